/*
 * Accepts only 17 digits followed by a digit or X in either case, then requires a strict date in
 * characters 6 to 13, then a last character matching the weighted sum of the first 17.
 */
package com.fenvatec.util;

/**
 * Checks a resident ID number: 18 characters, a valid birth date and the ISO 7064 check digit.
 */
public class IDCard {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK = "10X98765432";

	public static boolean IDCardValidate(String id) {
		if (id == null || !id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		try {
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
			// Non-lenient parsing rejects a day like 0230 instead of rolling it over into March.
			format.setLenient(false);
			format.parse(id.substring(6, 14));
		} catch (java.text.ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		// A sum leaving remainder 2 picks 'X', and upper-casing lets a lower-case x pass too.
		return Character.toUpperCase(id.charAt(17)) == CHECK.charAt(sum % 11);
	}
}

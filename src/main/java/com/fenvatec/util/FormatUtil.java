package com.fenvatec.util;

import com.alnonor.libirary.util.StringUtil;

/**
 * Texts made of the values the server sends.
 */
public class FormatUtil {
	/** "a-b"; one of them when the other is empty or both are the same; "" when both are empty. */
	public static String formatRange(String from, String to) {
		if (StringUtil.isEmpty(from) || StringUtil.isEmpty(to) || from.equals(to)) {
			return StringUtil.isEmpty(from) ? (to == null ? "" : to) : from;
		}
		return from + "-" + to;
	}

	/** A monthly pay range in yuan, or "面议" (to be agreed) without one. */
	public static String formatSalary(String from, String to) {
		String range = formatRange(from, to);
		return range.isEmpty() ? "面议" : range + "元";
	}

	/** A city's name as shown: without its trailing "市". */
	public static String toShowName(String name) {
		return name != null && name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
	}
}

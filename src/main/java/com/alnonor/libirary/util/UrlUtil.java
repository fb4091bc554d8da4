package com.alnonor.libirary.util;

/**
 * Names for what is downloaded from an address.
 */
public class UrlUtil {
	/** A file name for the address: the same address always gives the same name. */
	public static String toFileName(String url) {
		return Integer.toHexString(url.hashCode());
	}
}

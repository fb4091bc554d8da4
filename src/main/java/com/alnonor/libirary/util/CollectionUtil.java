package com.alnonor.libirary.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtil {
	/** True for null and an empty collection. */
	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}

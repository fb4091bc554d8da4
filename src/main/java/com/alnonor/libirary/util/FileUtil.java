/*
 * Tells whether a path names an existing file or folder, and treats null as not existing.
 */
package com.alnonor.libirary.util;

import java.io.File;

/**
 * File checks.
 */
public class FileUtil {
	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}
}

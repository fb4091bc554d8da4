package com.alnonor.libirary.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes pictures to files.
 */
public class BitmapUtil {
	/** Saves the picture at the path (its folders made as needed); false when it can't. */
	public static boolean save(Context context, Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			return bitmap != null && bitmap.compress(format, 100, out);
		} catch (IOException e) {
			return false;
		}
	}
}

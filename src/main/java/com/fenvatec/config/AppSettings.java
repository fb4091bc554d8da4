package com.fenvatec.config;

import android.os.Environment;

/**
 * Where the app keeps the pictures it downloads (the splash picture).
 */
public class AppSettings {
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/fenvatec/image/";
}

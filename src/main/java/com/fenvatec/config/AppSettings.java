package com.fenvatec.config;

import android.os.Environment;

/**
 * Where the app keeps the pictures it downloads (the splash picture) and saves (the QR code).
 */
public class AppSettings {
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() + "/fenvatec/image/";
	public static final String qrCodeName = IMAGE_DIR + "qcode.jpg";
}

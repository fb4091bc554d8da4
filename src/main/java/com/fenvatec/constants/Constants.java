package com.fenvatec.constants;

import android.os.Environment;

/**
 * Where the app keeps files it downloads.
 */
public class Constants {
    /** New versions of the app are downloaded here. */
    public static final String DOWNLOAD_APK_PATH = Environment.getExternalStorageDirectory().getPath() + "/fenvatec/apk/";
    /** The app's pictures to share (its logo) are kept here. */
    public static final String PHOTO_PATH = Environment.getExternalStorageDirectory().getPath() + "/fenvatec/photo/";
    public static final String EXTERNAL_PHOTO_PATH = PHOTO_PATH;
}

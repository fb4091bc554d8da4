package com.fenvatec.constants;

import android.os.Environment;

/**
 * Where the app keeps files it downloads.
 */
public class Constants {
    /** New versions of the app are downloaded here. */
    public static final String DOWNLOAD_APK_PATH = Environment.getExternalStorageDirectory().getPath() + "/fenvatec/apk/";
}

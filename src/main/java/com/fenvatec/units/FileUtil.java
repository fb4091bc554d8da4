/*
 * Static checks for external storage and its write permission, plus folder making and file
 * deletion by path.
 */
package com.fenvatec.units;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Files on the phone's external storage.
 */
public class FileUtil {
    public static boolean isSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isHasSDCardPermission(Context context) {
        // This is true only when WRITE_EXTERNAL_STORAGE has been granted to this process or its
        // caller.
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The folder at the path, made if it is missing. */
    public static File createDirFile(Context context, String path) {
        File dir = new File(path);
        // The File is returned whether or not mkdirs made the folder, and an existing folder is
        // kept.
        dir.mkdirs();
        return dir;
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}

package com.fenvatec.units;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * Hands a number, a message or a downloaded app to the phone's dialer, messaging app or installer.
 */
public class IntentUtil {
    /** Opens the dialer with the number; false when there is none. */
    public static boolean intentToDIAL(Activity activity, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        return true;
    }

    /** Opens a new message with the text; false when there is none. */
    public static boolean intentToSMS(Activity activity, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text));
        return true;
    }

    /** Opens the installer on a downloaded APK. */
    public static void OpenApkFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(context, "com.clsys.activity.fileprovider", file), "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}

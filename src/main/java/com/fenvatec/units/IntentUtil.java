package com.fenvatec.units;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands a number or a message to the phone's dialer or messaging app.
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
}

package com.fenvatec.units;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenvatec.activity.LoginActivity;

/**
 * Helpers the screens share: the app's preferences, the token, toasts, shares and popups.
 */
public class Util {
    public static final String PREFERENCES = "zhiduoduo_app";
    /** What the server answers when a call's token is missing or no longer valid. */
    public static final String RELOGIN = "登录已失效，请重新登录";

    public static SharedPreferences getSharePreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Lays the screen under a transparent status bar; with {@code hideNavigation} the
     * navigation bar is hidden too.
     */
    public static void NavigationBarStatusBar(Activity activity, boolean hideNavigation) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideNavigation) {
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static String getStringSharePreData(Context context, String key) {
        return getSharePreferences(context).getString(key, "");
    }

    public static String getToken(Context context) {
        return getSharePreferences(context).getString("token", "");
    }

    public static void saveToken(Context context, String token) {
        getSharePreferences(context).edit().putString("token", token).apply();
    }

    /**
     * Shows why a call failed; when the server refused the token, the token is dropped and the
     * login screen opens.
     */
    public static void loginAgain(String info, Activity activity) {
        showToast(activity, info);
        if (RELOGIN.equals(info)) {
            getSharePreferences(activity).edit().remove("token").apply();
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast from any thread. */
    public static void ThreadShowToast(Activity activity, String text) {
        activity.runOnUiThread(() -> showToast(activity, text));
    }
}

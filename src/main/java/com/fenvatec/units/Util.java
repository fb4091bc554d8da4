package com.fenvatec.units;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

/**
 * Helpers the screens share: the app's preferences, the token, toasts, shares and popups.
 */
public class Util {
    public static final String PREFERENCES = "zhiduoduo_app";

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
}

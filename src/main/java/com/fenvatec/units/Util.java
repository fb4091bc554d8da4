/*
 * Static helpers, with no state of their own, shared by the screens. The token and SpUtil's values
 * live together in one preferences file. WeChat shares build a WXMediaMessage and go out through
 * send. QQ shares go through a new Tencent instance each time. The picture helpers download,
 * decode, downscale and encode images, and their network callbacks come back to the main thread
 * through a main-looper Handler.
 */
package com.fenvatec.units;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.fenvatec.InfoActivity;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.contract.GetFilePath;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers the screens share: the app's preferences, the token, toasts, shares and popups.
 */
public class Util {
    /**
     * SpUtil uses this same file, so its clearAll also drops the token.
     */
    public static final String PREFERENCES = "zhiduoduo_app";
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    /** The mini-program that "recommend a friend" and invitations share. */
    private static final String MINI_PROGRAM = "gh_zhiduoduo";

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
        // This flag must be on for setStatusBarColor to take effect, and both calls need API 21 or
        // later.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        // These flags let content draw under the status bar while its layout insets stay fixed.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (hideNavigation) {
            // With IMMERSIVE_STICKY, a swipe shows the navigation bar only for a moment before it
            // hides again.
            flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static String getStringSharePreData(Context context, String key) {
        // A missing key reads as "", never null, so callers can test for emptiness.
        return getSharePreferences(context).getString(key, "");
    }

    public static String getToken(Context context) {
        // "" means no token is saved.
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
        // Only an exact match with RELOGIN logs the user out; other failure messages just show a
        // toast.
        if (RELOGIN.equals(info)) {
            // Only the token key is removed, and the other saved values stay.
            getSharePreferences(activity).edit().remove("token").apply();
            // The login screen opens on top, and the current screen is not finished.
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast from any thread. */
    public static void ThreadShowToast(Activity activity, String text) {
        // runOnUiThread runs the toast at once when the caller is already on the main thread.
        activity.runOnUiThread(() -> showToast(activity, text));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values. For example, 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** A tap on the popup's shaded area closes it. */
    public static void cancelView(View view, PopupWindow popupWindow) {
        // This replaces any click listener the view already had.
        view.setOnClickListener(v -> popupWindow.dismiss());
    }

    /** Shows a full-height popup under its anchor, sized to the space left below it. */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int x, int y) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        // This is the space from the anchor's visible bottom edge to the screen's bottom. On a
        // 1920-pixel screen with the anchor ending at 400, the popup is 1520 high.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
        // When the anchor is at or below the bottom edge, the popup keeps the height it already
        // had.
        if (height > 0) {
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public static void changScreenDark(Activity activity) {
        // Dimming stays until changScreenLight is called, for example when the popup closes.
        setAlpha(activity, 0.6f);
    }

    public static void changScreenLight(Activity activity) {
        setAlpha(activity, 1f);
    }

    private static void setAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed attributes must be set back on the window for the new alpha to apply.
        activity.getWindow().setAttributes(params);
    }

    /**
     * Asks an uncertified store to certify: "sure" opens the certification page; with
     * {@code finish} set, "cancel" also closes the screen.
     */
    public static void certification(boolean finish, Activity activity, View root, String sure, String cancel, String message) {
        // The dialog stays cancelable, so a back press or an outside tap closes it without
        // finishing the screen, even when finish is set.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(sure, (dialog, which) -> activity.startActivity(
                        new Intent(activity, InfoActivity.class).putExtra("url", "/android_asset/main/myauth.html")))
                .setNegativeButton(cancel, (dialog, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static IWXAPI getApi(Context context) {
        // Each call creates and registers a new API object with signature checking on.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WEIXIN_APP_ID, true);
        api.registerApp(WEIXIN_APP_ID);
        return api;
    }

    public static boolean isWeixinAvilible(Context context) {
        try {
            // A NameNotFoundException means the WeChat package is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Shares an order's page to a WeChat chat; the link carries the sharing store. */
    public static void shareWeixinFriend(String url, String title, String content, String mendianid, Activity activity, IWXAPI api) {
        WXWebpageObject page = new WXWebpageObject();
        // The store id is appended with "&" when the link already has a query, so "page?x=1"
        // becomes "page?x=1&mendianid=7", and it is appended with "?" otherwise.
        page.webpageUrl = url + (url.contains("?") ? "&" : "?") + "mendianid=" + mendianid;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        send(api, message, false);
    }

    /** Shares the recommend-a-friend card of the mini-program. */
    public static void shareToSmallProgress(int mendianuserid, Activity activity, IWXAPI api) {
        shareMiniProgram(api, "pages/index/index?mendianuserid=" + mendianuserid, "推荐好友");
    }

    /** Shares a joint sign-up (拼单) invitation through the mini-program. */
    public static void shareToInvite(int userId, int pinId, Activity activity, IWXAPI api) {
        shareMiniProgram(api, "pages/pin/detail?userid=" + userId + "&id=" + pinId, "邀请您一起报名");
    }

    private static void shareMiniProgram(IWXAPI api, String path, String title) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // WeChat opens this page where it cannot open the mini-program.
        program.webpageUrl = Net.BASE_URL;
        // WeChat finds the mini-program by this original ID, and path picks the page and its query
        // inside it.
        program.userName = MINI_PROGRAM;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        send(api, message, false);
    }

    /** Shares a saved image to a WeChat chat, or with {@code timeline} to the moments. */
    public static void wxShareImp(String path, IWXAPI api, boolean timeline) {
        // The whole image is decoded at full size from the saved file.
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(BitmapFactory.decodeFile(path)));
        send(api, message, timeline);
    }

    private static void send(IWXAPI api, WXMediaMessage message, boolean timeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat sends the transaction back with its response, and the current time makes it
        // distinct for requests in different milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // The timeline scene posts to moments, and the session scene sends to a chat.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /** Shares a saved image to QQ, or with {@code qzone} to the QQ zone. */
    public static void qqShareImg(Activity activity, String path, boolean qzone) {
        Bundle params = new Bundle();
        // QQ and Qzone get the same bundle: the local image path and the app name.
        params.putString(QzoneShare.SHARE_TO_QQ_IMAGE_URL, path);
        params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, activity.getString(com.fenvatec.R.string.app_name));
        IUiListener listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                showToast(activity, "分享成功");
            }

            @Override
            public void onError(UiError error) {
                showToast(activity, "分享失败");
            }

            @Override
            public void onCancel() {
                showToast(activity, "分享取消");
            }
        };
        // A new Tencent instance is made for every share.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, activity.getApplicationContext());
        if (qzone) {
            tencent.shareToQzone(activity, params, listener);
        } else {
            tencent.shareToQQ(activity, params, listener);
        }
    }

    /**
     * Saves an image from the server into the app's pictures and hands its path to the
     * callback on the main thread.
     */
    public static void downloadImg(String url, Context context, GetFilePath callback) {
        // This is the app's own pictures folder, and getExternalFilesDir returns null when
        // external storage is not available.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // The name comes from the URL's hash, so the same URL always maps to the same file and a
        // repeat download overwrites it.
        File file = new File(dir, url.hashCode() + ".png");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its worker thread, so toasts go through a main-looper
                // Handler.
                new Handler(Looper.getMainLooper()).post(() -> showToast(context, "图片下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed so that its connection is released when the body is
                    // not read.
                    response.close();
                    new Handler(Looper.getMainLooper()).post(() -> showToast(context, "图片下载失败"));
                    return;
                }
                dir.mkdirs();
                // An I/O error while writing leaves onResponse by exception, so neither the toast
                // nor the callback runs.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                // The callback gets the path only after the streams have closed and the file is
                // complete.
                new Handler(Looper.getMainLooper()).post(() -> callback.sendFilePath(file.getAbsolutePath()));
            }
        });
    }

    /** Tells the gallery of a saved picture. */
    public static void notifyPic(Context context, String path) {
        // The media scanner broadcast makes the gallery index the file at this path.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static boolean isQQClientAvailable(Context context) {
        // QQ or TIM both count, and the first installed one ends the search.
        for (String name : new String[]{"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not this one
            }
        }
        return false;
    }

    public static String getCurrentVerName() {
        try {
            // The version comes from the app's own package info through the static context in
            // com.fenvatec.app, and it is "" if that lookup fails.
            return com.fenvatec.app.mContext.getPackageManager().getPackageInfo(com.fenvatec.app.mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // After a recycle the caller must not use the bitmap again.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** A picture as base64 JPEG: the bitmap, or the file at the path when there is no bitmap. */
    public static String imgToBase64(String path, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(path);
        }
        if (bitmap == null) {
            // "" is returned when there is no bitmap and the file at the path does not decode.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        return getBitmapFormUri(activity, uri, 800, 800);
    }

    /** Decodes a picture, scaled down by a power of two until it fits the given size. */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri, int height, int width) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // The sample doubles while half the current scale still reaches the target in either
        // dimension. For 3000x2000 with an 800x800 target, it stops at 2 and gives 1500x1000. A
        // zero or negative target leaves the sample at 1.
        while (height > 0 && width > 0 && (options.outHeight / (sample * 2) >= height || options.outWidth / (sample * 2) >= width)) {
            sample *= 2;
        }
        // New options clear inJustDecodeBounds, and the stream is opened again because the first
        // one was used up.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The file behind a file or media content address. */
    public static String getRealFilePath(Activity activity, Uri uri) {
        // A null URI gives null, and a file URI or one without a scheme gives its path as it is.
        if (uri == null || "file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri == null ? null : uri.getPath();
        }
        // Only the DATA column of the media row is read, and null comes back when no row is found.
        // try-with-resources skips the close when the query returns null.
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}

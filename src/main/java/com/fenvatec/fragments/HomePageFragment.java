/*
 * Hosts a WebView page and exposes a JavaScript bridge named "android" through which the page
 * reaches native features: stored key-value data, toasts, a loading dialog, date and time pickers,
 * picker activities for city, job and salary, sharing to WeChat and QQ, phone calls, SMS,
 * location, photo cropping and upload, and ID-card recognition. Most bridge calls start an
 * activity for result or a permission request. onActivityResult then dispatches on the request
 * code and answers the page by loading a javascript: URL that calls a page function such as
 * getfilename, getidcardresult or getlocation, or a callback name the page supplied. Work that
 * spans a launch and its result is carried in fields: the crop size and category, the crop and
 * camera output URIs, and the shop id used after a QQ share. Bridge methods and network callbacks
 * run off the UI thread, so replies to the page are posted to the WebView.
 */
package com.fenvatec.fragments;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;

import com.alibaba.cloudapi.sdk.SdkConstant;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenvatec.BaseFragment;
import com.fenvatec.InfoActivity;
import com.fenvatec.R;
import com.fenvatec.activity.City2Activity;
import com.fenvatec.activity.CityActivity;
import com.fenvatec.activity.GangweiActivity;
import com.fenvatec.activity.HomeFilterActivity;
import com.fenvatec.activity.PhotoActivity;
import com.fenvatec.activity.RegisterActivity;
import com.fenvatec.activity.SarlayActivity;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.units.AsyncApiClient;
import com.alnonor.libirary.utils.EmptyUtil;
import com.fenvatec.units.IntentUtil;
import com.fenvatec.units.LogUtil;
import com.fenvatec.units.Net;
import com.fenvatec.units.SpUtil;
import com.fenvatec.units.TimeUtil;
import com.fenvatec.units.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.feezu.liuli.timeselector.TimeSelector;
import org.json.JSONObject;

public class HomePageFragment extends BaseFragment {
    public final static String TAG = HomePageFragment.class.getSimpleName();
    /**
     * Root view returned by inflatView; init looks up the WebView inside it, so inflatView must
     * have run before init is reached.
     */
    private View inflateView;
    /**
     * The single page view; every reply to the page goes through its loadUrl with a javascript:
     * URL, and replies built on other threads are posted to it first.
     */
    private WebView webView;
    /**
     * Output URI of the current crop, written by CutForPhoto or CutForCamera and read when the
     * crop result (request code 2) arrives and again by sendMultipart to find the file to upload.
     */
    private Uri mCutUri;

    /**
     * WeChat API handle, created and registered in init; the three WeChat share bridge methods
     * send their requests through it.
     */
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Listener handed to Tencent.onActivityResultData for every activity result, so a finished QQ
     * share reaches BaseUiListener.onComplete and from there sharePoint.
     */
    private BaseUiListener mIUiListener;
    /**
     * Crop size and upload category from the last picture request. showChoosePicDialog and
     * showChoosePicDialog1 set them before launching the album or camera, and the later results
     * read them: CutForPhoto and CutForCamera use them as aspect ratio and output size,
     * GetBase64Photo as the target size, and both uploads send zoomCategory.
     */
    private int zoomWidth = 0;
    private int zoomHeight = 0;
    private String zoomCategory = "";
    /**
     * Client for the ID-card recognition request made in getidcard.
     */
    private AsyncApiClient asyncClient = new AsyncApiClient();
    /**
     * Camera output URI for the ID-card path, stored before the capture starts because the result
     * for request code 4 is read from this file rather than from the returned intent.
     */
    private Uri idcardUri;

    /**
     * Shop id from the last QQ or QQ Zone share, read by sharePoint after the share completes; the
     * value "0" makes sharePoint skip the points request.
     */
    private String m_id;

    /**
     * Location client, created anew by each getLocation call.
     */
    private LocationClient mLocationClient;

    /**
     * Built without a looper argument, so it handles messages on the thread that builds the
     * fragment. Message 1 replaces the current page with the bundled 404 page; onReceivedError
     * sends it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Stops whatever load is still running so the error page does not race with it.
                webView.stopLoading();
                webView.loadUrl("file:///android_asset/404.html");
            }
        }
    };

    /**
     * Dialog opened by the bridge call loading and closed by closeload; each loading call replaces
     * the field with a new dialog.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Camera output URI for the base64 upload path, stored before the capture and read when
     * request code 10 returns.
     */
    private Uri imageuri_const;

    @Override
    public View inflatView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the view is returned for the fragment to attach instead of
        // being added to container here.
        inflateView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        return inflateView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Page used when the fragment has no arguments.
        String url = "file:///android_asset/demo.html";
        // InfoActivity hands the page it shows as the "url" argument; the page reaches the server
        // that the server_url setting names through its "server" parameter.
        if (getArguments() != null) {
            url = "file://" + getArguments().getString("url").trim();
            url += (url.contains("?") ? "&" : "?") + "server=" + Net.BASE_URL;
        }
        // init sets up the WebView and loads this URL. It also creates the WeChat and QQ handles
        // that the share bridge methods use.
        init(url);
    }

    @Override
    public void setListener() {

    }

    private void init(String url) {
        webView = (WebView) inflateView.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setSupportMultipleWindows(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
        // JavaScript must be enabled for the page to call the bridge registered below.
        settings.setJavaScriptEnabled(true); // 设置可以执行Javascript
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // Registered before the first loadUrl, so the first page already sees window.android; each
        // method marked @JavascriptInterface in JavaScriptinterface becomes callable from it.
        webView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        webView.loadUrl(url);
        // HelloWebViewClient decides where each navigation goes and swaps in the 404 page when a
        // load fails.
        webView.setWebViewClient(new HelloWebViewClient());

        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WEIXIN_APP_ID", false);
        // Registration must happen before the share methods call sendReq on this handle.
        api.registerApp("YOUR_WEIXIN_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        // Kept in a field so onActivityResult can pass it to Tencent; the share calls themselves
        // hand a fresh BaseUiListener to shareToQQ.
        mIUiListener = new BaseUiListener();
    }

    /**
     * Returns true for every URL, so the WebView never navigates on its own: tel links dial, file
     * links are loaded into this same view, and all other links are handed to an outside app.
     */
    public class HelloWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.indexOf("tel://") == 0) {
                String mobile = url.replace("tel://", "");
                HomePageFragment.this.callmobile(mobile);

                return true;
            } else if (url.startsWith("file://")) {
                LogUtil.i("HelloWebViewClient", "shouldOverrideUrlLoading url:" + url);
                // Loading it here, instead of returning false, keeps the page in this WebView with
                // the same settings and bridge.
                view.loadUrl(url);
                return true;
            } else {
                // Only the app's own pages get the bridge; another site opens outside the app.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no application can handle this link
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.i("HelloWebViewClient", "onPageFinished url:" + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            //  断网或者网络连接超时
            view.stopLoading();  // 停止加载
            view.clearView();
            // The 404 page is requested through the handler, so its load is queued to run after
            // this callback has returned and the stop and clear above have been applied.
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessage(message);
            LogUtil.i("javascript", "url" + failingUrl);
        }
    }

    /**
     * Object exposed to the page as window.android. Its methods run on a WebView background thread
     * rather than the UI thread, which is why replies to the page are posted to webView; context
     * is the hosting activity passed from init.
     */
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Util.showToast(context, toast);
        }

        @JavascriptInterface
        public String outstring(String toast) {
            // Echo helper: outstring("abc") returns "msg:abc".
            return "msg:" + toast;
        }

        @JavascriptInterface
        public void savedata(String key, String value) {
            // Stores page data in the app's preferences through SpUtil, so values outlive the
            // page; getdata reads the same key back.
            SpUtil.putString(context, key, value);
        }

        @JavascriptInterface
        public String getdata(String key) {
            // Passes "" as the default for a key that was never saved, so the page can test for
            // the empty string.
            String value = SpUtil.getString(context, key, "");
            return value;
        }

        @JavascriptInterface
        public void cleardata() {
            SpUtil.clearAll(context);
        }

        @JavascriptInterface
        public void log(String message) {
            LogUtil.i("javascript", message);
        }

        @JavascriptInterface
        public void sendmsg(String smDescription) {
            // Defers to sendMsg, which checks or requests the SEND_SMS permission before opening
            // the SMS screen.
            HomePageFragment.this.sendMsg(smDescription);
        }

        @JavascriptInterface
        public void mendianPay(int idMendian, int idUser, String nameMendian) {
            // Saves the shop id, user id and shop name in the "zhiduoduo_app" preferences, then
            // opens RegisterActivity with isPay true. apply updates the in-memory preferences at
            // once and writes to disk later, so the started activity can read the three values.
            SharedPreferences sp = getActivity().getSharedPreferences("zhiduoduo_app", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("id_mendian", idMendian);
            editor.putInt("id_user", idUser);
            editor.putString("name_mendian", nameMendian);
            editor.apply();
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            intent.putExtra("isPay", true);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareWeixinTextFriend(String shareText) {
            // Sends only when WeChat is installed; otherwise a toast asks the user to install it.
            if (Util.isWeixinAvilible(context)) {
                WXTextObject textObj = new WXTextObject();
                textObj.text = shareText;
                WXMediaMessage msg = new WXMediaMessage(textObj);
                msg.description = shareText;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // buildTransaction("text") gives "text" followed by the current time in
                // milliseconds.
                req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
                req.message = msg;
                // WXSceneSession sends to a single chat; shareWeixinFriends uses WXSceneTimeline
                // instead.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            } else {
                Util.showToast(context, "请先安装微信");
            }
        }

        @JavascriptInterface
        public void shareWeixinFriend(String shareUrl, String shareTitle, String shareDescription, String mendianid) {
            Log.i("mendianid", String.valueOf(mendianid));
            if (Util.isWeixinAvilible(context)) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareDescription;
                // The app logo is scaled to 120 by 120 pixels for the thumbnail, and the source
                // bitmap is recycled once the scaled copy exists.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                Bitmap bmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(bmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // This replaces the transaction built a few lines above, so the request carries
                // the shop id as its transaction string.
                req.transaction = String.valueOf(mendianid);
                api.sendReq(req);
            } else {
                Util.showToast(context, "请先安装微信");
            }
        }

        @JavascriptInterface
        public void shareWeixinFriends(String shareUrl, String shareTitle, String shareDescription, String mendianid) {
            // Builds the same webpage message as shareWeixinFriend; the only difference is the
            // timeline scene instead of a single chat.
            if (Util.isWeixinAvilible(context)) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareTitle;
                msg.description = shareDescription;
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                Bitmap bmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                thumb.recycle();
                msg.thumbData = Util.bmpToByteArray(bmp, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                req.transaction = String.valueOf(mendianid);
                api.sendReq(req);
            } else {
                Util.showToast(context, "请先安装微信");
            }
        }

        @JavascriptInterface
        public void shareToQQ(String shareUrl, String shareTitle, String shareDescription, String shareImgurl, String mendianid) {
            if (Util.isQQClientAvailable(context)) {
                // m_id is stored before the share starts because the result arrives later through
                // BaseUiListener, which calls sharePoint with it.
                m_id = mendianid;
                Bundle params = new Bundle();
                params.putInt("req_type", 1); //设置分享的消息类型
                params.putString("title", shareTitle);  //必填
                params.putString("summary", shareDescription); //选填
                params.putString("targetUrl", shareUrl); //必填
                params.putString("imageUrl", shareImgurl); //必填
                params.putString("appName", "职多多"); // 选填
                // This method and shareToQQZone build identical parameters and differ only in the
                // cflag value, 2 here and 1 there.
                params.putInt("cflag", 2);
                // A fresh listener is passed here; the share result is delivered through
                // onActivityResult, which forwards it to Tencent together with mIUiListener.
                mTencent.shareToQQ(getActivity(), params, new BaseUiListener());
            } else {
                Util.showToast(context, "请先安装QQ");
            }
        }

        @JavascriptInterface
        public void shareToQQZone(String shareUrl, String shareTitle, String shareDescription, String shareImgurl, String mendianid) {
            if (Util.isQQClientAvailable(context)) {
                m_id = mendianid;
                Bundle params = new Bundle();
                params.putInt("req_type", 1); //设置分享的消息类型
                params.putString("title", shareTitle);  //必填
                params.putString("summary", shareDescription); //选填
                params.putString("targetUrl", shareUrl); //必填
                params.putString("imageUrl", shareImgurl); //必填
                params.putString("appName", "职多多"); // 选填
                params.putInt("cflag", 1);
                mTencent.shareToQQ(getActivity(), params, new BaseUiListener());
            } else {
                Util.showToast(context, "请先安装QQ");
            }
        }

        @JavascriptInterface
        public void showChoosePic(int width, int height, String category) {
            // Crop path: after the permission gate and a choice of album or camera, the image is
            // cropped to width by height (request code 0 or 1, then 2) and uploaded by
            // sendMultipart. showChoosePicUpload instead scales the image and sends it as base64
            // (request code 9 or 10).
            showChoose(context, width, height, category);
        }

        @JavascriptInterface
        public void showChoosePicUpload(int width, int height, String category) {

            showChoose1(context, width, height, category);
        }

        @JavascriptInterface
        public void getlocation() {
            // Passes 1 so a permanent denial opens the settings dialog; the location reaches the
            // page later through its getlocation function, not as a return value here.
            getLocationPermession(1);
        }

        @JavascriptInterface
        public String getlocationhome() {
            // Reads what getLocation last stored; both values are "" before the first fix or after
            // a failed one.
            String lat = SpUtil.getString(context, "lat", "");
            String lng = SpUtil.getString(context, "long", "");
            // Example: lat "30.5" and long "114.3" give {'lat':'30.5','long':'114.3'}, written
            // with single quotes, which JSON.parse does not accept.
            String locationJson = "{'lat':'" + lat + "','long':'" + lng + "'}";
            return locationJson;
        }

        @JavascriptInterface
        public void showChooseIdcard() {
            // Leads through the permission gate and a choice dialog to request code 3 or 4, and
            // finally to getidcard, which answers through the page function getidcardresult.
            showIdcard(context);
        }

        @JavascriptInterface
        public void showweb(String url) {
            // Opens the url in InfoActivity without waiting for a result, unlike showwebback.
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showwebback(String url) {
            // An empty url does nothing. Request code 11 makes onActivityResult call the page's
            // refreshme() once InfoActivity returns RESULT_OK.
            if (!EmptyUtil.isEmpty(url)) {
                Intent intent = new Intent(context, InfoActivity.class);
                intent.putExtra("url", url);
                startActivityForResult(intent, 11);
            }
        }

        @JavascriptInterface
        public void loading() {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.show();
        }

        @JavascriptInterface
        public void closeload() {
            // Does nothing when no dialog was created or the last one is already closed.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }

        @JavascriptInterface
        public void setdate(int paramYear, int paramMonth, int paramDay, String minDate, String maxDate, final String callback) {
            final Calendar c = Calendar.getInstance();
            // Year, month and day from the page are used only when positive; 0 or less falls back
            // to today's value for that field.
            if (paramYear > 0) {
                mYear = paramYear;
            } else {
                mYear = c.get(Calendar.YEAR);
            }
            if (paramMonth > 0) {
                // The page sends a 1-based month while DatePickerDialog wants a 0-based one, so 3
                // (March) becomes 2.
                mMonth = paramMonth - 1;
            } else {
                mMonth = c.get(Calendar.MONTH);
            }
            if (paramDay > 0) {
                mDay = paramDay;
            } else {
                mDay = c.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    context,
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int paramYear, int paramMonth, int paramDay) {
                            mYear = paramYear;
                            mMonth = paramMonth;
                            mDay = paramDay;
                            // Converts back to a 1-based month without zero padding: year Y, month
                            // index 2 and day 5 give "Y-3-5".
                            final String dateString = new StringBuffer().append(mYear).append("-")
                                    .append(mMonth + 1).append("-").append(mDay).toString();
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Calls the page function whose name the page passed as
                                    // callback, with the date as a single-quoted string argument.
                                    webView.loadUrl("javascript:" + callback + "('" + dateString + "')");
                                }
                            });
                            LogUtil.i("date", dateString);
                        }
                    },
                    mYear, mMonth, mDay);
            DatePicker dp = datePickerDialog.getDatePicker();
            if (!TextUtils.isEmpty(minDate)) {
                // Each bound is set only when given, parsed with the yyyy-MM-dd pattern into the
                // millisecond timestamp DatePicker expects.
                long timestampMin = TimeUtil.getTimeStamp(minDate, "yyyy-MM-dd");
                dp.setMinDate(timestampMin);
            }
            if (!TextUtils.isEmpty(maxDate)) {
                long timestampMax = TimeUtil.getTimeStamp(maxDate, "yyyy-MM-dd");
                dp.setMaxDate(timestampMax);
            }

            datePickerDialog.show();
        }

        @JavascriptInterface
        public void setdatetime(final String callback, String minDatetime, String maxDatetime) {
            // The min and max strings go to TimeSelector as given, and the chosen time string is
            // passed unchanged to the page function named by callback.
            TimeSelector timeSelector = new TimeSelector(context, new TimeSelector.ResultHandler() {
                @Override
                public void handle(final String time) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + callback + "('" + time + "')");
                        }
                    });
                }
            }, minDatetime, maxDatetime);
            timeSelector.show();
        }

        @JavascriptInterface
        public void setcity(String callback) {
            // The callback name travels in the intent and is read back from the result's
            // "callback" extra in onActivityResult. Request codes: 5 here, 8 for setcity2, 6 for
            // setgangwei and 7 for setsalary.
            Intent intent = new Intent(context, CityActivity.class);
            intent.putExtra("callback", callback);
            startActivityForResult(intent, 5);
        }

        @JavascriptInterface
        public void setcity2(String callback) {
            Intent intent = new Intent(context, City2Activity.class);
            intent.putExtra("callback", callback);
            startActivityForResult(intent, 8);
        }

        @JavascriptInterface
        public void setgangwei(String callback) {
            Intent intent = new Intent(context, GangweiActivity.class);
            intent.putExtra("callback", callback);
            startActivityForResult(intent, 6);
        }

        @JavascriptInterface
        public void setsalary(String callback) {
            Intent intent = new Intent(context, SarlayActivity.class);
            intent.putExtra("callback", callback);
            startActivityForResult(intent, 7);
        }

        @JavascriptInterface
        public String getversionname() {
            return Util.getCurrentVerName();
        }

        @JavascriptInterface
        public void showfilter(String type, String methodName) {
            // Started without a result; type and methodName are passed on to HomeFilterActivity as
            // given.
            Intent intent = new Intent(context, HomeFilterActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("methodName", methodName);
            startActivity(intent);
        }

        @JavascriptInterface
        public void showphoto(String imgs, int current) {
            Intent intent = new Intent(context, PhotoActivity.class);
            // The comma-separated list becomes an array, so "a.jpg,b.jpg" gives two entries;
            // current is the index of the image to show first.
            intent.putExtra("imgs", imgs.split(","));
            intent.putExtra("current", current);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toReg() {
            Intent intent = new Intent(getActivity(), RegisterActivity.class);
            // isPay is false here, whereas mendianPay passes true after saving the shop data.
            intent.putExtra("isPay", false);
            startActivity(intent);
        }

        private String buildTransaction(String type) {
            // A null type gives only the millisecond time; otherwise the type is prefixed, for
            // example "webpage" followed by the time.
            return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
        }
    }

    /**
     * Dials at once when CALL_PHONE is held, otherwise requests it and dials from the success
     * callback. A false return from IntentUtil.intentToDIAL is reported as an empty number.
     */
    private void callmobile(final String mobile) {
        if (AndPermission.hasPermission(getActivity(), "android.permission.CALL_PHONE")) {
            LogUtil.i("CallMobile", "有权限，拨打电话开始");
            if (!IntentUtil.intentToDIAL(getActivity(), mobile)) {
                LogUtil.i("CallMobile", "拨打电话为空");
                Util.showToast(getActivity(), "电话号码不能为空");
            }
            LogUtil.i("CallMobile", "有权限，拨打电话结束");
        } else {
            LogUtil.i("CallMobile", "没有拨打电话权限");
            // Every permission request in this class uses request code 200, and each callback
            // checks that code before acting.
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission("android.permission.CALL_PHONE")
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                LogUtil.i("CallMobile", "申请权限，拨打电话开始");
                                if (!IntentUtil.intentToDIAL(getActivity(), mobile)) {
                                    LogUtil.i("CallMobile", "拨打电话为空");
                                    Util.showToast(getActivity(), "电话号码不能为空");
                                }
                                LogUtil.i("CallMobile", "申请权限，拨打电话结束");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("CallMobile", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(getActivity(), 1)
                                            .setTitle("权限申请")
                                            .setMessage("我们需要的'拨打电话'权限被您拒绝，请您到设置页面手动授权！")
                                            .setPositiveButton("去设置")
                                            .show();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Same pattern as callmobile but with SEND_SMS; a false return from IntentUtil.intentToSMS is
     * reported as empty message text.
     */
    private void sendMsg(final String smDescription) {
        if (AndPermission.hasPermission(getActivity(), "android.permission.SEND_SMS")) {
            LogUtil.i("sendMsg", "有权限，发送短信开始");
            if (!IntentUtil.intentToSMS(getActivity(), smDescription)) {
                LogUtil.i("sendMsg", "拨打电话为空");
                Util.showToast(getActivity(), "短信内容不能为空");
            }
            LogUtil.i("sendMsg", "有权限，拨打电话结束");
        } else {
            LogUtil.i("sendMsg", "没有拨打电话权限");
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission("android.permission.SEND_SMS")
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                LogUtil.i("sendMsg", "申请权限，拨打电话开始");
                                if (!IntentUtil.intentToSMS(getActivity(), smDescription)) {
                                    LogUtil.i("CallMobile", "拨打电话为空");
                                    Util.showToast(getActivity(), "短信内容不能为空");
                                }
                                LogUtil.i("sendMsg", "申请权限，拨打电话结束");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("sendMsg", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(getActivity(), 1)
                                            .setTitle("权限申请")
                                            .setMessage("我们需要的'发送短信'权限被您拒绝，请您到设置页面手动授权！")
                                            .setPositiveButton("去设置")
                                            .show();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onactivityresult");
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        if (resultCode == getActivity().RESULT_OK) {
            System.out.println("activityresult:resultCode:" + resultCode);
            // Request code 10100 skips the switch.
            if (requestCode != 10100) {
                switch (requestCode) {
                    case 11: // 返回后刷新
                        System.out.println("activityresult:GOBACK_REFRESH");
                        // refreshme() is a page function, called after a page opened by
                        // showwebback returns.
                        webView.loadUrl("javascript:refreshme()");
                        break;
                    case 0: // 从相册选择
                        System.out.println("activityresult:CHOOSE_PICTURE");
                        // Album pick on the crop path: the picked image goes to a crop activity
                        // whose output comes back as request code 2, and a null intent from
                        // CutForPhoto skips the crop.
                        Intent cutPhoto = CutForPhoto(data.getData());
                        if (cutPhoto != null) {
                            startActivityForResult(cutPhoto, 2);
                        }
                        break;
                    case 1: // 相机拍照
                        // The camera wrote to output.png in the external cache, the file
                        // showChoosePicDialog created, so this name must stay in step with that
                        // dialog.
                        Intent cutCamera = CutForCamera(getActivity().getExternalCacheDir().getPath(), "output.png");
                        if (cutCamera != null) {
                            startActivityForResult(cutCamera, 2);
                        }
                        break;
                    case 2: // 裁剪完成
                        try {
                            // The decoded bitmap is not kept. Opening the stream checks that the
                            // cropped file can be read, and a FileNotFoundException skips the
                            // upload.
                            BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(mCutUri));
                            System.out.println("mCuturl:" + mCutUri);
                            //需要图片上传
                            sendMultipart();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3: // 身份证，从相册选择
                        Uri data_pic = data.getData();
                        // Album pick on the ID-card path; the image URI comes in the returned
                        // intent.
                        GetIdcardPhoto(data_pic);
                        break;
                    case 4: // 身份证，相机拍照
                        // The camera wrote to the file chosen before capture, so the stored
                        // idcardUri is used instead of the returned intent.
                        GetIdcardPhoto(idcardUri);
                        break;
                    case 5: // 选择城市
                        String fname = data.getStringExtra("fname");
                        String sname = data.getStringExtra("sname");
                        String tname = data.getStringExtra("tname");

                        int fid = data.getIntExtra("parent_id", 0);
                        int sid = data.getIntExtra("son_id", 0);
                        int tid = data.getIntExtra("area_id", 0);
                        String callbackc = data.getStringExtra("callback");
                        // Example: fid 1, sid 2 and tid 3 with names A, B and C give
                        // {'fid':'1','sid':'2','tid':'3','fname':'A','sname':'B','tname':'C'}.
                        // toJsString wraps the whole text as one quoted JS string, so the callback
                        // receives a string, not an object. Missing int extras become 0.
                        String str_city = "{'fid':'" + String.valueOf(fid) + "','sid':'" + String.valueOf(sid) + "','tid':'" + String.valueOf(tid) + "','fname':'" + fname + "','sname':'" + sname + "','tname':'" + tname + "'" + "}";
                        webView.loadUrl("javascript:" + callbackc + "(" + toJsString(str_city) + ")");
                        break;
                    case 6: // 选择岗位
                        String fname2 = data.getStringExtra("fname");
                        String sname2 = data.getStringExtra("sname");
                        String tname2 = data.getStringExtra("tname");

                        int fid2 = data.getIntExtra("parent_id", 0);
                        int sid2 = data.getIntExtra("son_id", 0);
                        int tid2 = data.getIntExtra("area_id", 0);
                        String callbackc2 = data.getStringExtra("callback");
                        // Same shape as case 5, filled from the job picker's result.
                        String str_city2 = "{'fid':'" + String.valueOf(fid2) + "','sid':'" + String.valueOf(sid2) + "','tid':'" + String.valueOf(tid2) + "','fname':'" + fname2 + "','sname':'" + sname2 + "','tname':'" + tname2 + "'" + "}";
                        webView.loadUrl("javascript:" + callbackc2 + "(" + toJsString(str_city2) + ")");
                        break;
                    case 7: // 选择薪资
                        String name = data.getStringExtra("name");
                        String callbackg = data.getStringExtra("callback");
                        // The salary picker returns only a name, which is passed on as a quoted
                        // string.
                        webView.loadUrl("javascript:" + callbackg + "(" + toJsString(name) + ")");
                        break;
                    case 8: // 选择城市（两级）
                        String fname_c2 = data.getStringExtra("fname");
                        String sname_c2 = data.getStringExtra("sname");
                        int fid_c2 = data.getIntExtra("parent_id", 0);
                        int sid_c2 = data.getIntExtra("son_id", 0);
                        String callbackCity2 = data.getStringExtra("callback");
                        // Two-level variant: only fid, sid, fname and sname, with no tid or tname.
                        String str_city_two = "{'fid':'" + String.valueOf(fid_c2) + "','sid':'" + String.valueOf(sid_c2) + "','fname':'" + fname_c2 + "','sname':'" + sname_c2 + "'" + "}";
                        webView.loadUrl("javascript:" + callbackCity2 + "(" + toJsString(str_city_two) + ")");
                        break;
                    case 9: // 上传图片，从相册选择
                        System.out.println("activityresult:CHOOSE_PICTURE_UPLOAD");
                        Uri data_pic_upload = data.getData();
                        // Upload path without cropping: the picked image is scaled and sent as
                        // base64 by GetBase64Photo.
                        GetBase64Photo(data_pic_upload);
                        break;
                    case 10: // 上传图片，相机拍照
                        // Camera variant of case 9, reading the file stored in imageuri_const
                        // before capture.
                        GetBase64Photo(imageuri_const);
                        break;
                }
            } else if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, mIUiListener);
            }
        }
    }

    /**
     * 照片裁剪
     *
     * @param uri :剪裁的是进行哪张照片
     */
    private Intent CutForPhoto(Uri uri) {
        // Builds a crop intent for an image already on the device; returns null when the output
        // file cannot be created.
        try {
            //直接裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            //设置裁剪之后的图片路径文件
            File cutFile = new File(
                    Environment.getExternalStorageDirectory().getPath(),
                    "cutcamera.png");
            // The output file cutcamera.png in the external storage root is deleted and recreated
            // for every crop, so each crop overwrites the previous output.
            if (cutFile.exists()) { //如果已经存在，则先删除
                cutFile.delete();
            }
            cutFile.createNewFile();
            System.out.println("CutForPhoto: " + cutFile);
            //初始化 uri
            Uri cutUri = Uri.fromFile(cutFile);
            // Saved in the field because the request code 2 result and sendMultipart read the crop
            // output through it.
            mCutUri = cutUri;
            System.out.println("mCameraUri: " + mCutUri);
            intent.putExtra("crop", true);
            // Width and height serve as both ratio and output size: 300 by 200 gives an aspect of
            // 300:200 and a 300 by 200 pixel result.
            intent.putExtra("aspectX", zoomWidth); //x方向上的比例
            intent.putExtra("aspectY", zoomHeight); //y方向上的比例
            intent.putExtra("outputX", zoomWidth); //裁剪区的宽
            intent.putExtra("outputY", zoomHeight); //裁剪区的高
            intent.putExtra("scale", true);
            // With return-data false and EXTRA_OUTPUT set, the crop activity is asked to write the
            // image to cutUri instead of returning a bitmap in the intent.
            intent.putExtra("return-data", false); //是否将数据返回
            if (uri != null) {
                intent.setDataAndType(uri, "image/*"); //设置输入源
            }
            if (cutUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the image, encodes it as base64 with an empty prefix and passes it to getidcard. A
     * null URI only shows a toast, and an IOException is logged with no reply to the page.
     */
    private void GetIdcardPhoto(Uri uri) {
        Bitmap photo = null;
        if (uri != null) {
            try {
                photo = Util.getBitmapFormUri(getActivity(), uri);
                // The encoding has to happen before the recycle below, which frees the bitmap's
                // pixels.
                String img = Util.imgToBase64("", photo);
                if (photo != null && !photo.isRecycled()) {
                    // 回收
                    photo.recycle();
                }
                System.gc();
                getidcard(img);
            } catch (IOException e) {
                LogUtil.e("idcard", e.getMessage());
            }
        } else {
            Util.showToast(getActivity(), "没有找到图片");
        }
    }

    private void getidcard(String img) {
        String image = img;
        if (!TextUtils.isEmpty(image)) {
            // The image goes in as dataValue, and the configure entry's dataValue is itself an
            // escaped JSON string asking for the face side; both entries use the same dataType
            // value.
            String requestBody = "{\"inputs\": [ {\"image\": {\"dataType\": 50,\"dataValue\": \"" + image + "\"},\"configure\": {\"dataType\": 50,\"dataValue\": \"{\\\"side\\\":\\\"face\\\"}\"}}]}";
            // The body is sent as bytes in SdkConstant.CLOUDAPI_ENCODING. Both callbacks run on
            // OkHttp threads, so each posts its reply to the WebView.
            asyncClient.postIDCARD(requestBody.getBytes(SdkConstant.CLOUDAPI_ENCODING), new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String json = e.getMessage();
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            // On a network failure the page receives code 400 and an empty string;
                            // this 400 is set here, not received from a server.
                            webView.loadUrl("javascript:getidcardresult(400, '')");
                        }
                    });
                    System.out.println(json);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is parsed before posting, and the HTTP code is passed as it is, so
                    // a non-200 response reaches the page with whatever getIdcardString made of
                    // the body.
                    final String json = getIdcardString(response.body().string());
                    final int code = response.code();
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getidcardresult(" + code + "," + toJsString(json) + ")");
                        }
                    });
                    System.out.println(json);
                }
            });
        } else {
            LogUtil.i("idcard", "img empty");
        }
    }

    /**
     * 组装字符串
     *
     * @param response 身份证识别接口返回的内容
     * @return 姓名、号码、民族、住址，以逗号分隔；解析失败时为错误信息
     */
    private static String getIdcardString(String response) {
        String str = "";
        try {
            // 获取json对象
            JSONObject jsonObject = new JSONObject(response);
            LogUtil.i("json", jsonObject.getString("outputs"));
            // The answer sits at outputs[0].outputValue, whose dataValue is a JSON document
            // encoded as a string, hence the second parse below.
            JSONObject outputValue = jsonObject.getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue");
            LogUtil.i("json", outputValue.getString("dataType"));
            str = outputValue.getString("dataValue");
            LogUtil.i("json", str);
            JSONObject jsonValue = new JSONObject(str);
            LogUtil.i("json", jsonValue.getString("name"));
            LogUtil.i("json", jsonValue.getString("num"));
            LogUtil.i("json", jsonValue.getString("nationality"));
            LogUtil.i("json", jsonValue.getString("address"));
            // Example: name A, num N, nationality X and address D give "A,N,X,D"; commas inside a
            // field are not escaped.
            str = jsonValue.getString("name") + "," + jsonValue.getString("num") + "," + jsonValue.getString("nationality") + "," + jsonValue.getString("address");
        } catch (Exception e) {
            LogUtil.i("json", "error JSON");
            // A missing key or malformed JSON ends here, and the exception message becomes the
            // result passed on to the page.
            str = e.getMessage();
        }
        return str;
    }

    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    /**
     * Builds a readable report of the code, the X-Ca-Error-Message header (added only for codes
     * other than 200) and the body decoded in CLOUDAPI_ENCODING. Reading the body consumes it, so
     * the body cannot be read again afterwards.
     */
    private static String getResultString(Response response) throws IOException {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("【服务器返回结果为】");
        sbuilder.append("\n");
        sbuilder.append("\n");
        sbuilder.append("ResultCode:");
        sbuilder.append("\n");
        sbuilder.append(response.code());
        sbuilder.append("\n");
        sbuilder.append("\n");
        if (response.code() != 200) {
            sbuilder.append("错误原因：");
            sbuilder.append(response.header("X-Ca-Error-Message"));
            sbuilder.append("\n");
            sbuilder.append("\n");
        }
        sbuilder.append("ResultBody:");
        sbuilder.append("\n");
        sbuilder.append(new String(response.body().bytes(), SdkConstant.CLOUDAPI_ENCODING));
        return sbuilder.toString();
    }

    /**
     * Scales the image through Util.getBitmapFormUri, passing zoomHeight then zoomWidth, encodes
     * it as base64 and uploads it with sendMultipart1.
     */
    private void GetBase64Photo(Uri uri) {
        Bitmap photo = null;
        if (uri != null) {
            try {
                photo = Util.getBitmapFormUri(getActivity(), uri, zoomHeight, zoomWidth);
                String img = Util.imgToBase64("", photo);
                if (photo != null && !photo.isRecycled()) {
                    // 回收
                    photo.recycle();
                }
                System.gc();
                sendMultipart1(img);
            } catch (IOException e) {
                LogUtil.e("idcard", e.getMessage());
            }
        } else {
            Util.showToast(getActivity(), "uri null");
        }
    }

    /**
     * Posts the base64 image and the stored category as form fields, then passes the raw response
     * body to the page function getfilename. Each call builds its own client with a 10 MiB
     * (10,485,760 byte) cache in the external cache directory and 60-second write and read
     * timeouts. A failure is only logged, so the page gets no reply.
     */
    public void sendMultipart1(String image) {
        System.out.println("sendmultipart1");
        File cacheDir = getActivity().getExternalCacheDir();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir.getAbsoluteFile(), 10 * 1024 * 1024))
                .build();

        MultipartBody.Builder mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        mbody.addFormDataPart("img", image);
        mbody.addFormDataPart("category", zoomCategory);
        MultipartBody requestBody = mbody.build();
        Request req = new Request.Builder()
                .addHeader("X-UA", "android")
                .url(Net.BASE_URL + "/api/common/uploadfile_base64")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(req);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("InfoMSG", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                System.out.println(str);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getfilename(" + toJsString(str) + ")");
                    }
                });
                Log.i("InfoMSG", str);
            }
        });
    }

    /**
     * 剪裁相机拍摄的photo
     *
     * @param imgPath  图片路径
     * @param fileName 图片名字
     */
    private Intent CutForCamera(String imgPath, String fileName) {
        try {
            File cutFile = new File(
                    Environment.getExternalStorageDirectory().getPath(),
                    "cutcamera.png");
            if (cutFile.exists()) {
                cutFile.delete();
            }
            cutFile.createNewFile();

            Intent intent = new Intent("com.android.camera.action.CROP");
            Uri uri = null;

            //将原始图片的uri和新建的用于存储获取的图片的uri做为剪切的输入和输出
            File file = new File(imgPath, fileName);
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(getActivity(), "com.clsys.activity.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            Uri imageUri = uri;
            Uri cutUri = Uri.fromFile(cutFile);
            mCutUri = cutUri;
            //设置裁剪之后的图片路径文件
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", zoomWidth); //x方向上的比例
            intent.putExtra("aspectY", zoomHeight); //y方向上的比例
            intent.putExtra("outputX", zoomWidth); //裁剪区的宽
            intent.putExtra("outputY", zoomHeight); //裁剪区的高
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false); //是否将数据返回
            if (imageUri != null) {
                intent.setDataAndType(imageUri, "image/*"); //设置输入源
            }
            if (cutUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cutUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uploads the cropped file that mCutUri points to as a PNG form part, with the category in the
     * query string, and hands the response body to getfilename. Timeouts are 20 seconds here,
     * against 60 in sendMultipart1, and a failure is only logged.
     */
    public void sendMultipart() {
        System.out.println("sendmultipart");
        File cacheDir = getActivity().getExternalCacheDir();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(cacheDir.getAbsoluteFile(), 10 * 1024 * 1024))
                .build();

        MultipartBody.Builder mbody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        System.out.println("sendmultipart:" + mCutUri.toString());
        List<File> files = new ArrayList<File>();
        // Util.getRealFilePath turns the crop URI back into a file path.
        String url = Util.getRealFilePath(getActivity(), mCutUri);
        System.out.println("sendmultipart:url" + url);
        files.add(new File(url));
        // Parts are named image0, image1 and so on, and the index advances only for files that
        // exist; with the single file here the part is image0.
        int idx = 0;
        for (File file : files) {
            if (file.exists()) {
                Log.i("imageName:", file.getName());
                mbody.addFormDataPart("image" + idx, file.getName(), RequestBody.create(MediaType.parse("image/png"), file));
                idx++;
            }
        }
        MultipartBody requestBody = mbody.build();
        Request req = new Request.Builder()
                .addHeader("X-UA", "android")
                .url(Net.BASE_URL + "/api/common/uploadfile?category=" + zoomCategory)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(req);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("InfoMSG", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getfilename(" + toJsString(str) + ")");
                    }
                });
                Log.i("InfoMSG", str);
            }
        });
    }

    /**
     * onComplete casts the QQ response to a JSONObject and requests share points through
     * sharePoint; errors and cancels are ignored.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            doComplete((JSONObject) response);
        }

        public void doComplete(JSONObject values) {
            sharePoint();
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Sends a GET to getpointshare with the stored shop id, only after a completed QQ share. A
     * network failure shows a toast through Util.ThreadShowToast because the callback is not on
     * the UI thread, and a success is only logged.
     */
    private void sharePoint() {
        if (m_id.equals("0")) {
            return;
        }
        String url = Net.BASE_URL + "/api/common/getpointshare" + "?mendianid=" + m_id;
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Util.ThreadShowToast(getActivity(), "网络错误");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-success code throws inside the OkHttp callback rather than being shown
                    // to the user.
                    throw new IOException("Unexpected code " + response.code());
                } else {
                    Log.i("share", "分享积分接口调用成功");
                }
            }
        });
    }

    /**
     * Runs getLocation at once when all three permissions are held, otherwise requests them and
     * runs it on success. isPermession 1 lets a permanent denial open the settings dialog; any
     * other value skips it.
     */
    private void getLocationPermession(final int isPermession) {
        List<String> permissionTarget = new ArrayList<>();
        permissionTarget.add("android.permission.READ_PHONE_STATE");
        permissionTarget.add("android.permission.ACCESS_COARSE_LOCATION");
        permissionTarget.add("android.permission.ACCESS_FINE_LOCATION");

        if (AndPermission.hasPermission(getActivity(), permissionTarget)) {
            getLocation();
        } else {
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                HomePageFragment.this.getLocation();
                                LogUtil.i("location", "申请权限，成功");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("location", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (isPermession == 1) {
                                    if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                        AndPermission.defaultSettingDialog(getActivity(), 1)
                                                .setTitle("权限申请")
                                                .setMessage("我们需要'获取地理位置'权限被您拒绝，请您到设置页面手动授权！")
                                                .setPositiveButton("去设置")
                                                .show();
                                    }
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Checks camera and storage permissions, then opens the album-or-camera dialog for the crop
     * path; width, height and category are final so the permission callback can pass them on.
     */
    private void showChoose(Context context, final int width, final int height, final String category) {
        List<String> permissionTarget = new ArrayList<>();
        permissionTarget.add("android.permission.CAMERA");
        permissionTarget.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionTarget.add("android.permission.READ_EXTERNAL_STORAGE");
        if (AndPermission.hasPermission(context, permissionTarget)) {
            showChoosePicDialog(width, height, category);
        } else {
            LogUtil.i("pic", "没有权限");
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                HomePageFragment.this.showChoosePicDialog(width, height, category);
                                LogUtil.i("pic", "申请权限");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("CallMobile", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(getActivity(), 1)
                                            .setTitle("权限申请")
                                            .setMessage("我们需要的'读取相册、拍照'权限被您拒绝，请您到设置页面手动授权！")
                                            .setPositiveButton("去设置")
                                            .show();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Same permission gate as showChoose, leading to the ID-card dialog instead.
     */
    private void showIdcard(Context context) {
        List<String> permissionTarget = new ArrayList<>();
        permissionTarget.add("android.permission.CAMERA");
        permissionTarget.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionTarget.add("android.permission.READ_EXTERNAL_STORAGE");
        if (AndPermission.hasPermission(context, permissionTarget)) {
            showChooseIdcardDialog();
        } else {
            LogUtil.i("pic", "没有权限");
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                HomePageFragment.this.showChooseIdcardDialog();
                                LogUtil.i("pic", "申请权限");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("CallMobile", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(getActivity(), 1)
                                            .setTitle("权限申请")
                                            .setMessage("我们需要的'读取相册、拍照'权限被您拒绝，请您到设置页面手动授权！")
                                            .setPositiveButton("去设置")
                                            .show();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * Offers album or camera. Both branches store width, height and category in the zoom fields
     * before launching, because the handlers for request codes 0 and 1 and the crop that follows
     * read them there.
     */
    private void showChoosePicDialog(final int width, final int height, final String category) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("上传图片");
        String[] items = {"从相册中选择", "使用相机拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 从相册中选择
                        zoomWidth = width;
                        zoomHeight = height;
                        zoomCategory = category;
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(openAlbumIntent, 0);
                        break;
                    case 1: // 使用相机拍照
                        // The camera writes to output.png in the external cache, recreated empty
                        // each time; CutForCamera reads the same name when request code 1 returns.
                        File file = new File(getActivity().getExternalCacheDir(), "output.png");
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //通过FileProvider创建一个content类型的Uri
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.clsys.activity.fileprovider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        zoomWidth = width;
                        zoomHeight = height;
                        zoomCategory = category;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // Width and height are also passed as extras on the camera intent.
                        openCameraIntent.putExtra("width", width);
                        openCameraIntent.putExtra("height", height);
                        startActivityForResult(openCameraIntent, 1);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * An album result arrives as request code 3 with the URI in the intent; a camera result
     * arrives as 4 and is read through idcardUri.
     */
    private void showChooseIdcardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("身份证识别");
        String[] items = {"从相册中选择", "使用相机拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 从相册中选择
                        LogUtil.i("idcard", "start choose");
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(openAlbumIntent, 3);
                        break;
                    case 1: // 使用相机拍照
                        LogUtil.i("idcard", "start tack picture");
                        // output1.png is also the camera file of showChoosePicDialog1, so a
                        // capture on either path overwrites the other's file.
                        File file = new File(getActivity().getExternalCacheDir(), "output1.png");
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //通过FileProvider创建一个content类型的Uri
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.clsys.activity.fileprovider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        idcardUri = imageUri;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(openCameraIntent, 4);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Same permission gate as showChoose, leading to showChoosePicDialog1 for the base64 upload
     * path.
     */
    private void showChoose1(Context context, final int width, final int height, final String category) {
        List<String> permissionTarget = new ArrayList<>();
        permissionTarget.add("android.permission.CAMERA");
        permissionTarget.add("android.permission.WRITE_EXTERNAL_STORAGE");
        permissionTarget.add("android.permission.READ_EXTERNAL_STORAGE");
        if (AndPermission.hasPermission(context, permissionTarget)) {
            showChoosePicDialog1(width, height, category);
        } else {
            LogUtil.i("pic", "没有权限");
            AndPermission.with(getActivity())
                    .requestCode(200)
                    .permission(
                            "android.permission.CAMERA",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.READ_EXTERNAL_STORAGE"
                    )
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, List<String> grantedPermissions) {
                            // 权限申请成功回调。
                            if (requestCode == 200) {
                                HomePageFragment.this.showChoosePicDialog1(width, height, category);
                                LogUtil.i("pic", "申请权限");
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, List<String> deniedPermissions) {
                            // 权限申请失败回调。
                            if (requestCode == 200) {
                                LogUtil.i("CallMobile", "拒绝权限");
                                // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                                if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                                    AndPermission.defaultSettingDialog(getActivity(), 1)
                                            .setTitle("权限申请")
                                            .setMessage("我们需要的'读取相册、拍照'权限被您拒绝，请您到设置页面手动授权！")
                                            .setPositiveButton("去设置")
                                            .show();
                                }
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * An album pick returns as request code 9 and a camera capture as 10; both end in
     * GetBase64Photo, which scales by the zoom fields set here and uploads without cropping.
     */
    private void showChoosePicDialog1(final int width, final int height, final String category) {
        System.out.println("category:" + category);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("上传图片");
        String[] items = {"从相册中选择", "使用相机拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: // 从相册中选择
                        zoomWidth = width;
                        zoomHeight = height;
                        zoomCategory = category;
                        System.out.println("CHOOSE_PICTURE_UPLOAD");
                        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(openAlbumIntent, 9);
                        break;
                    case 1: // 使用相机拍照
                        LogUtil.i("idcard", "start tack picture");
                        File file = new File(getActivity().getExternalCacheDir(), "output1.png");
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //通过FileProvider创建一个content类型的Uri
                        Uri imageUri = null;
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(getActivity(), "com.clsys.activity.fileprovider", file);
                        } else {
                            imageUri = Uri.fromFile(file);
                        }
                        zoomWidth = width;
                        zoomHeight = height;
                        zoomCategory = category;
                        // The request code 10 handler reads the captured image from this stored
                        // URI.
                        imageuri_const = imageUri;
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(openCameraIntent, 10);
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * 百度定位
     */
    private void getLocation() {
        //初始化client
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        //注册定位回调
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                double latitude = bdLocation.getLatitude();    //获取纬度信息
                double longitude = bdLocation.getLongitude();    //获取经度信息
                bdLocation.getRadius();    //获取定位精度，默认值为0.0f

                //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                String coorType = bdLocation.getCoorType();
                int errorCode = bdLocation.getLocType();
                // Example: latitude 30.5, longitude 114.3, type bd09ll and code 161 give
                // {'lat':'30.5','long':'114.3','coortype':'bd09ll','errorcode':'161'}, which
                // toJsString then quotes so the page's getlocation receives one string.
                final String locationJson = "{'lat':'" + String.valueOf(latitude) + "','long':'" + String.valueOf(longitude) + "','coortype':'" + coorType + "','errorcode':'" + String.valueOf(errorCode) + "'}";
                // Coordinates are stored for getlocationhome only when the location type is 161 or
                // 61; any other type blanks both, so getlocationhome does not return an old fix
                // after a failed attempt.
                if (errorCode == 161 || errorCode == 61) {
                    SpUtil.putString(getActivity(), "lat", String.valueOf(latitude));
                    SpUtil.putString(getActivity(), "long", String.valueOf(longitude));
                } else {
                    SpUtil.putString(getActivity(), "lat", "");
                    SpUtil.putString(getActivity(), "long", "");
                }
                // Posted so the page call runs on the WebView's thread; the page's getlocation
                // receives failures as well as successes, with the type in errorcode.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:getlocation(" + toJsString(locationJson) + ")");
                    }
                });
                LogUtil.i("location", locationJson);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // bd09ll sets the coordinate type that getCoorType reports back in the reply.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);
        // Options are applied before start; each getLocation call builds, configures and starts a
        // new client.
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Current date of the setdate picker: setdate fills these from the page or from today, and the
     * dialog's listener overwrites them with the user's choice.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
}

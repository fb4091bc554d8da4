/*
 * Shows one job post in a WebView and offers enrollment, favoriting and sharing for it.
 * initContent reads the post id and title from the launching intent, asks the server for the
 * favorite state, and loads the post page. The WebViewClient drives mLayoutContent between
 * loading, content and error views. Enrollment and favoriting both need a stored token; without
 * one the screen routes to another activity and, for favoriting and info completion, resumes the
 * action in onActivityResult. Page scripts can open a company or another post through the
 * URLInterface bridge.
 */
package com.fenvatec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.ParentDialog;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.share.Share;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.SDSimpleTitleView;
import com.fenvatec.view.SharePopupWindow;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 职位详情
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener,
        SharePopupWindow.OnShareClickListener, ContentLayout.OnTryAgainClickListener {


    private WebView mWebView;
    private SharePopupWindow mPopupWindow;
    private LinearLayout mLayoutShare;
    private Button mBtnEnroll;
    /**
     * Switches among a loading view, the page content and an error view; its retry button calls
     * onTry.
     */
    private ContentLayout mLayoutContent;
    private boolean colorChanged = false;
    /**
     * Passed unchanged to every SharePopupWindow this screen creates.
     */
    private boolean isShow = false;
    /**
     * Set when the current page load reports an error, so onPageFinished does not replace the
     * error view with content.
     */
    private boolean pageError = false;
    /**
     * Both come from the launching intent's "postid" and "title" extras in initContent; postId
     * builds the page, share and enroll requests.
     */
    private String postId, title;
    private LoadingDialog mLoadingDialog;
    /**
     * Alert shown after a successful enrollment whose response has is_night equal to 1.
     */
    private ParentDialog mDialogNight;
    private ImageView mIvFav;

    @Override
    protected int getContentView() {
        return R.layout.activity_postdetail;
    }

    @Override
    protected void initViews() {
        mLayoutShare = (LinearLayout) findViewById(R.id.postdetail_layout_share);
        mLayoutContent = (ContentLayout) findViewById(R.id.postdetail_layout_content);
        mBtnEnroll = (Button) findViewById(R.id.postdetail_btn_enroll);
        mWebView = (WebView) findViewById(R.id.postdetail_webview);
        mIvFav = (ImageView) findViewById(R.id.favimg);
    }

    @Override
    protected void setListener() {
        mBtnEnroll.setOnClickListener(this);
        mLoadingDialog = new LoadingDialog(this);
        mLayoutShare.setOnClickListener(this);
        findViewById(R.id.post_layout_shouchang).setOnClickListener(this);
        mLayoutContent.setOnTryAgainClickListener(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Links on the same host as server_url (compared case-insensitively) stay in this
                // WebView; a URL with no host gives null, which never matches, so it goes to an
                // external app.
                if (Uri.parse(getString(R.string.server_url)).getHost().equalsIgnoreCase(uri.getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        // no application can handle this link
                    }
                }
                // Returning true tells the WebView this method has handled the URL, so it does not
                // load it a second time.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            	// Each new load clears the previous error so a successful retry can show content
            	// again.
            	pageError = false;
            	mLayoutContent.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            	// onPageFinished also fires after a failed load, so without this check the error
            	// view would be hidden.
            	if (!pageError) {
            		mLayoutContent.showContent();
            	}
            }
            
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            	super.onReceivedError(view, errorCode, description, failingUrl);
            	pageError = true;
            	mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
            }
        });
    }

    /**
     * Only a response with state 1 changes the icon, filled when is_fav is 1 and empty otherwise;
     * any other state leaves the icon unchanged.
     */
    private void getFavState() {
        mRequestManager.getFavState(postId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                if (response.optInt("state") == 1) {
                    if (response.optInt("is_fav") == 1) {
                        mIvFav.setImageResource(R.drawable.ic_collect_already);
                    } else {
                        mIvFav.setImageResource(R.drawable.ic_collect);
                    }
                }
            }

            @Override
            public void onReLogin() {

            }

            @Override
            public void onError() {
                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initContent() {
        mTitle.setTitle("找工作详情");
        mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                finish();
            }
        }, null);
        mTitle.setRightButtonImage(R.drawable.ic_action_search, new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {
                Intent intent = new Intent(PostDetailActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        }, null);

        Intent intent = getIntent();
        postId = intent.getStringExtra("postid");
        title = intent.getStringExtra("title");
        mDialogNight = new ParentDialog(this);
        // Runs on every launch, so the icon reflects the server's favorite state before the user
        // taps it.
        getFavState();
        // Configured once here and reused by toEnroll, whose success text is added to it before it
        // is shown.
        mDialogNight.setAlert(true);
        mDialogNight.setRightBtn(0, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogNight.dismiss();
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page JavaScript reaches the URLInterface methods through the global object name
        // "postdetail".
        mWebView.addJavascriptInterface(new URLInterface(), "postdetail");
        mWebView.loadUrl(getString(R.string.server_url) + "/seeker/wap/index/zhaopininfoapp?id=" + postId);
    }

    /**
     * Request code 2 comes from CompleteInfoActivity, opened when enrollment returns state -6; on
     * RESULT_OK the enrollment is sent again. Request code 4 comes from LoginActivity, opened by
     * the favorite button; the favorite is sent only when the result is RESULT_OK and the data
     * carries logsuc equal to 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            toEnroll();
        }
        if (requestCode == 4 && data != null && data.getIntExtra("logsuc", 0) == 1) {
            if (resultCode == Activity.RESULT_OK) {
                fav();
            }
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.postdetail_btn_enroll:
                // 报名
                String token = SharedPreferenceUtil.getSharedStringData(this,
                        "sp_token");
                // Without a token the user goes to EnrollYzmActivity with the post id instead;
                // that activity is not started for a result, so nothing resumes here.
                if (EmptyUtil.isEmpty(token)) {
                    Intent intent = new Intent(this, EnrollYzmActivity.class);
                    intent.putExtra("postid", postId);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(context, "postdetail_btn_enroll", postId);
                    toEnroll();
                }
                break;
            case R.id.postdetail_layout_share:
                // A new popup is built on each tap and kept in mPopupWindow so onShare can dismiss
                // it.
                mPopupWindow = new SharePopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, isShow);
                mPopupWindow.setOnShareClickListener(this);
                mPopupWindow.showAtLocation((View) findViewById(R.id.postdetail_layout_whole),
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.post_layout_shouchang:
                String token_2 = SharedPreferenceUtil.getSharedStringData(this,
                        "sp_token");
                // Without a token the user must log in first; request code 4 lets onActivityResult
                // finish the favorite.
                if (EmptyUtil.isEmpty(token_2)) {
                    Intent intent = new Intent(this, LoginActivity.class).putExtra("from", "PostDetailActivity");
                    startActivityForResult(intent, 4);
                } else {
                    fav();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the favorite request with the post id read from the launching intent and the value 1.
     * State 1 fills the icon; the server message is shown in every result case. The loading dialog
     * is dismissed on every callback path.
     */
    void fav() {
        mLoadingDialog.show();
        RequestManager.getInstance(context).fav(getIntent().getStringExtra("postid"), 1, new RequestCallBack<JSONObject>() {

            @Override
            public void onResult(JSONObject response) {
                mLoadingDialog.dismiss();
                if (response.optInt("state") == 1) {
                    mIvFav.setImageResource(R.drawable.ic_collect_already);
                }
                Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError() {
                Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReLogin() {
                onRelogin();
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onShare(SharePopupWindow.ShareType type) {
        // Concatenating with an empty string always yields a String, even when the title extra was
        // absent.
        String title = "" + this.title;
        String summary = "职多多——100%真工作，100%真赔付！";
        String targetUrl = "http://wap.jobsite.example/index/zhaopininfo?id=" + postId;

        switch (type) {
            case QQ:
                Share.shareToQQ(this, title, summary, targetUrl, null);
                break;
            case QQZONE:
                Share.shareToQQzone(this, title, summary, targetUrl, null);
                break;
            case WECHAT:
                Share.shareToWxWeb(this, false, title, summary, targetUrl, "postdetail");
                break;
            case WECHAT_CIRCLE:
                Share.shareToWxWeb(this, true, title, summary, targetUrl, "postdetail");
                break;

            default:
                break;
        }
        // Runs for every share type, including ones with no case, so the popup always closes after
        // a choice.
        mPopupWindow.dismiss();
    }

    /**
     * Submits the enrollment with the value 1 and the post id. State 1 shows the server message,
     * then either the night alert (is_night 1) or EnrollFeedBackActivity with the returned
     * baomingid. State -6 means the profile is incomplete. The returned truename and idcard are
     * sent to CompleteInfoActivity under request code 2, and onActivityResult retries after
     * RESULT_OK. Any other state only shows the message.
     */
    private void toEnroll() {
        mLoadingDialog.show();
        RequestManager.getInstance(this).toEnroll(1, postId,
                new RequestCallBack<JSONObject>() {

                    @Override
                    public void onResult(JSONObject response) {
                        mLoadingDialog.dismiss();
                        if (response.optInt("state") == 1) {
                            Toast.makeText(PostDetailActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                            if (response.optInt("is_night") == 1) {
                                TextView tv = (TextView) LayoutInflater.from(PostDetailActivity.this).inflate(R.layout.textview_dialog_add, null);
                                tv.setText("报名成功，请耐心等待经纪人为您服务");
                                mDialogNight.addView(tv, true);
                                mDialogNight.show();
                            } else {
                                Intent intent = new Intent(PostDetailActivity.this, EnrollFeedBackActivity.class);
                                intent.putExtra("id", response.optInt("baomingid"));
                                startActivity(intent);
                            }
                            //报名成功

                        } else if (response.optInt("state") == -6) {
                            JSONObject items = response.optJSONObject("items");
                            String truename = items.optString("truename");
                            String idcard = items.optString("idcard");
                            Intent intent = new Intent(PostDetailActivity.this, CompleteInfoActivity.class);
                            intent.putExtra("truename", truename);
                            intent.putExtra("idcard", idcard);
                            startActivityForResult(intent, 2);
                        } else
                            Toast.makeText(PostDetailActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError() {
                        mLoadingDialog.dismiss();
                        Toast.makeText(PostDetailActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        onRelogin();
                        mLoadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onTry() {
        // Reloads the same page URL that initContent built; onPageStarted resets the error flag
        // and shows loading.
        mWebView.loadUrl(getString(R.string.server_url) + "/seeker/wap/index/zhaopininfoapp?id=" + postId);
    }

    /**
     * Its methods are called from page JavaScript on the WebView's bridge thread rather than the
     * UI thread; both only start activities.
     */
    public class URLInterface {
        @JavascriptInterface
        public void toCompany(String id) {
            Intent intent = new Intent(PostDetailActivity.this, CompanyDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void changePost(String id, String jobtitle) {
            // Opens another instance of this screen for the chosen post, stacked above the current
            // one, passing the same extras that initContent reads.
            Intent intent = new Intent(PostDetailActivity.this, PostDetailActivity.class);
            intent.putExtra("postid", id);
            intent.putExtra("title", jobtitle);
            startActivity(intent);
        }
    }

}

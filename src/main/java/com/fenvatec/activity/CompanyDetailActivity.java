/*
 * Shows a company's web page for the "id" extra and keeps a favorite icon in the title bar in step
 * with the server. A tap on the icon favorites the company. With no stored token, LoginActivity is
 * started with request code 4, and a successful return retries the favorite through
 * onActivityResult. The page can open a job post via the JavaScript bridge named postdetail, while
 * links to other hosts leave the app.
 */
package com.fenvatec.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import org.json.JSONObject;

public class CompanyDetailActivity extends BaseActivity {

	private ImageView mIvFav;
	private WebView mWebView;
	private ContentLayout mLayoutContent;

	/**
	 * Company id from the "id" extra; it is used in the page URL and in both the state and the
	 * favorite requests.
	 */
	private String comId;

	@Override
	protected int getContentView() {
		return R.layout.activity_companydetail;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("企业详情");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				finish();
			}
		}, null);
		// The inflated layout becomes the title's right area, and a click anywhere on it starts
		// doFav.
		View v = mInflater.inflate(R.layout.include_layout_collect, null);
		mIvFav = (ImageView) v.findViewById(R.id.favimg);
		mTitle.setRightLayout(v, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doFav();
			}
		});
		mWebView = (WebView) findViewById(R.id.companydetail_webview);
		mLayoutContent = (ContentLayout) findViewById(R.id.companydetail_layout_content);
	}

	@Override
	protected void setListener() {
	}

	/**
	 * The icon changes only when state is 1. An is_fav of 1 shows the already-collected image and
	 * any other value shows the other image. Network failures only toast.
	 */
	private void getFavState() {
		mRequestManager.getComFavState(comId, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					if (response.optInt("is_fav") == 1) {
						mIvFav.setImageResource(R.drawable.ic_collect_already);
					} else {
						mIvFav.setImageResource(R.drawable.ic_collected);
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

	@Override
	protected void initContent() {
		comId = getIntent().getStringExtra("id");
		// JavaScript and the bridge object are set up before loadUrl, because an injected object
		// only becomes visible to scripts on the next page load.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new URLInterface(), "postdetail");
		mWebView.loadUrl(getString(R.string.server_url) + "/seeker/wap/index/companyinfoapp?huangyeid=" + comId);
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Uri uri = Uri.parse(url);
				// Links with the same host as server_url (case-insensitive) stay in the WebView.
				// Any other link, including one with no host such as tel:, goes to an external
				// ACTION_VIEW handler and is silently dropped if no app can take it.
				if (Uri.parse(getString(R.string.server_url)).getHost().equalsIgnoreCase(uri.getHost())) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					} catch (ActivityNotFoundException e) {
						// no application available to open this link
					}
				}
				// Returning true stops the WebView from loading the URL itself as well, since each
				// branch has already handled it.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// The loading overlay covers each page load, including in-app link navigations,
				// until onPageFinished shows the content.
				mLayoutContent.showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mLayoutContent.showContent();
			}
		});
		getFavState();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 4 is the request code doFav uses for login, so only a successful login resumes the
		// favorite.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			executeFav();
		}
	}

	private void doFav() {
		// Only the presence of a stored token decides whether the user must log in first.
		String token = SharedPreferenceUtil.getSharedStringData(this, "sp_token");
		if (EmptyUtil.isEmpty(token)) {
			Intent intent = new Intent(this, LoginActivity.class).putExtra("from", "CompanyDetailActivity");
			startActivityForResult(intent, 4);
		} else {
			executeFav();
		}
	}

	private void executeFav() {
		mLoadingDialog.show();
		// The dialog is dismissed in every callback. The server's message is toasted whatever the
		// outcome, and the icon is set to collected only when state is 1.
		RequestManager.getInstance(context).fav(comId, 3, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				mLoadingDialog.dismiss();
				Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
				if (response.optInt("state") == 1) {
					mIvFav.setImageResource(R.drawable.ic_collect_already);
				}
			}

			@Override
			public void onError() {
				mLoadingDialog.dismiss();
			}

			@Override
			public void onReLogin() {
				onRelogin();
				mLoadingDialog.dismiss();
			}
		});
	}

	public class URLInterface {
		/**
		 * Only methods with this annotation are callable from page scripts. The call arrives off
		 * the UI thread and opens PostDetailActivity with the post id and title.
		 */
		@JavascriptInterface
		public void changePost(String id, String title) {
			Intent intent = new Intent(CompanyDetailActivity.this, PostDetailActivity.class);
			intent.putExtra("postid", id);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	}
}

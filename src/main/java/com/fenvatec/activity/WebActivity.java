/*
 * Shows a web page whose title and address come from the launching intent's "title" and "url"
 * extras. The page sits inside a ContentLayout that switches between loading, content and error
 * views. The WebViewClient callbacks drive those views through the shared mLoadFailed flag. The
 * system back key and the title's left button both step back through the WebView history before
 * closing the screen. The try-again button reloads the stored url. initViews assigns
 * mLayoutContent and mWvDisplay, so setListener and initContent depend on it having run first.
 */
package com.fenvatec.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.SDSimpleTitleView;

public class WebActivity extends BaseActivity implements View.OnClickListener,
		ContentLayout.OnTryAgainClickListener {

	private ContentLayout mLayoutContent;
	private WebView mWvDisplay;

	// title
	private TextView mTvTitle;
	private ImageView mIvBack;
	private String url;
	/**
	 * Reset at every page start and set by onReceivedError, so onPageFinished can tell whether the
	 * load it ends had failed.
	 */
	private boolean mLoadFailed;

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_web;
	}

	@Override
	protected void setListener() {
		mLayoutContent.setOnTryAgainClickListener(this);
		// 这部分的setting还有这个webviewclient很是基础，而且很重要，基本上功能的实现就在这里面
		mWvDisplay.setWebViewClient(new WebViewClient() {
			// 重写这个方法是为了webview 在本view里面打开，如果不重写这个方法，打开的是系统默认的浏览器
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Clearing the flag here lets a retry that succeeds reach showContent instead of
				// staying on the error view.
				mLoadFailed = false;
				mLayoutContent.showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// onPageFinished can still arrive after an error; this check keeps the error view
				// up in that case.
				if (!mLoadFailed) {
					mLayoutContent.showContent();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				mLoadFailed = true;
				mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
			}

		});
	}

	@Override
	protected void initContent() {

		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				WebActivity.this.back();

			}
		}, null);

		String title = getIntent().getStringExtra("title");
		// Kept in a field so onTry can reload the same address later.
		url = getIntent().getStringExtra("url");

		// set title
		mTitle.setTitle(title);

		// 直接调用系统没有优化过的setting start
		WebSettings settings = mWvDisplay.getSettings();
		settings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load, retries included, fetch from the network instead of a
		// cached copy.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 直接调用系统没有优化过的setting end

		mWvDisplay.loadUrl(url);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onTry() {
		// Reloads the address from the intent, not whatever page the WebView had navigated to when
		// the error occurred.
		mWvDisplay.loadUrl(url);

	}

	@Override
	protected void initViews() {
		// loading & trying again
		mLayoutContent = (ContentLayout) findViewById(R.id.web_layout_content);

		// web view
		mWvDisplay = (WebView) findViewById(R.id.web_wv_display);

	}

	// 网页可以后退时后退，否则关闭页面
	private void back() {
		// Shared by onBackPressed and the title's left button, so both behave the same way.
		if (mWvDisplay.canGoBack()) {
			mWvDisplay.goBack();
		} else {
			finish();
		}
	}
}

/*
 * Hosts the lottery web page in a WebView and connects it to native screens and to QQ Zone and
 * WeChat sharing. initViews registers a broadcast receiver, and onDestroy unregisters it.
 * setListener installs a WebViewClient that keeps links to the server host inside the WebView and
 * switches the ContentLayout between its loading, content and error states. initContent sets up
 * the title bar, the result dialog and the JavaScript bridge, then loads the page with the current
 * token. A completed QQ Zone share or the received broadcast both end in shareSuccess, which
 * reloads the page, reports the share to the server and shows the reply in a dialog.
 */
package com.fenvatec.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.ParentDialog;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.manager.DataManager;
import com.fenvatec.share.Share;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.SDSimpleTitleView;
import com.fenvatec.view.SharePopupWindow;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

public class LotteryCenterActivity extends BaseActivity implements View.OnClickListener, SharePopupWindow.OnShareClickListener, ContentLayout.OnTryAgainClickListener
{
	private android.webkit.WebView mWebView;

	private ParentDialog mShareDialog;

	private ContentLayout mContentLayout;

	private LoadingDialog mLoadingDialog;

	private SharePopupWindow mPopupWindow;

	private String postId = "1";

	/**
	 * Created with the activity, so the instance registered in initViews is the same one
	 * unregistered in onDestroy.
	 */
	private AfterShareBroadCast broadCast = new AfterShareBroadCast();

	private SharePopupWindow.OnShareClickListener mOnShareClickListener;

	@Override
	protected int getContentView()
	{
		return R.layout.lotterycenter;
	}

	@Override
	protected void initViews()
	{
		mContentLayout = (ContentLayout) findViewById(R.id.lottercenter_layout_content);
		mWebView = (android.webkit.WebView) findViewById(R.id.lotterycenter_webview);
		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2.addAction("com.fenvatec.newversion.Action");
		// Each broadcast with this action reaches AfterShareBroadCast, which reports a share of
		// type 1.
		registerReceiver(broadCast, intentFilter2);
	}

	@Override
	protected void setListener()
	{
		mContentLayout.setOnClickListener(this);
		mLoadingDialog = new LoadingDialog(this);

		mWebView.setWebViewClient(new WebViewClient()
		{
			// Set on error and checked in onPageFinished, so a failed load keeps the error view
			// instead of switching to content.
			private boolean mLoadError;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Uri uri = Uri.parse(url);
				// Only hosts are compared, ignoring case, against the configured server URL. A
				// link to that host with any path stays in the WebView. A link with another host,
				// or with no host (equalsIgnoreCase(null) is false), is sent to other apps through
				// ACTION_VIEW.
				if (Uri.parse(getString(R.string.server_url)).getHost().equalsIgnoreCase(uri.getHost()))
				{
					view.loadUrl(url);
				}
				else
				{
					try
					{
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
					catch (ActivityNotFoundException e)
					{
						// no application can handle this link
					}
				}
				// Returning true in both branches tells the WebView that the app has handled the
				// URL itself.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				super.onPageStarted(view, url, favicon);

				// Reset at every page start, so an error from an earlier page does not block the
				// content view of the next one.
				mLoadError = false;
				mContentLayout.showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);

				if (!mLoadError)
				{
					mContentLayout.showContent();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl)
			{
				super.onReceivedError(view, errorCode, description,
						failingUrl);
				mLoadError = true;
				mContentLayout.showLoadingError(ContentLayout.Type.ERROR);
			}
		});
	}

	@Override
	protected void initContent()
	{
		mTitle.setTitle("抽奖中心");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener()
		{

			@Override
			public void onLeftBtnClick(View button)
			{
				finish();
			}
		}, null);
		mTitle.setRightButtonImage(R.drawable.ic_share, new SDSimpleTitleView.OnRightButtonClickListener()
		{
			@Override
			public void onRightBtnClick(View button)
			{
				// A new popup is built on every tap, and onShare dismisses it through this field,
				// so onShare depends on this assignment having run.
				mPopupWindow = new SharePopupWindow(LotteryCenterActivity.this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, isShow);
				mPopupWindow.setOnShareClickListener(LotteryCenterActivity.this);
				mPopupWindow.showAtLocation((View) findViewById(R.id.lotterycenter_w), Gravity.BOTTOM, 0, 0);

			}
		}, null);
		// One alert dialog is reused for every share result, and its only button just dismisses
		// it.
		mShareDialog = new ParentDialog(context);
		mShareDialog.setAlert(true);
		mShareDialog.setRightBtn(0, "确定", new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mShareDialog.dismiss();
			}
		});

		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// With LOAD_NO_CACHE every load, including the reload in shareSuccess, goes to the
		// network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Page script reaches the @JavascriptInterface methods below through the global name
		// "lottery".
		mWebView.addJavascriptInterface(new LotteryUrlInterface(), "lottery");

		// The session token is sent as a query parameter, and onTry builds this same URL when
		// retrying.
		mWebView.loadUrl(getString(R.string.server_url) + "/seeker/tm/choujiang/indexandroid?token=" + DataManager.getInstance().mToken);
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	protected void onDestroy()
	{
		unregisterReceiver(broadCast);
		super.onDestroy();
	}

	/**
	 * Methods called from page script: three open HomeActivity (with a boolean extra) or
	 * PostActivity and then finish this screen, two start a share, and one stores a flag.
	 */
	public class LotteryUrlInterface
	{
		private String title;

		@JavascriptInterface
		public void toQiuZhi()
		{
			Intent intent = new Intent(context, HomeActivity.class);
			intent.putExtra("toqiuzhi", true);
			context.startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public void toBaoMing()
		{
			Intent intent = new Intent(context, HomeActivity.class);
			intent.putExtra("tobaoming", true);
			context.startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public void goToBaoMing()
		{
			Intent intent = new Intent(context, PostActivity.class);
			context.startActivity(intent);
			finish();
		}

		@JavascriptInterface
		public void shareQQ(int style)
		{
			String title;
			String summary;
			// Style 1 selects the first title and summary. Any other value selects the second
			// pair, which is the same text onShare uses.
			if (style == 1)
			{
				title = "报名抽iPhone6【职多多";
				summary = "100%中奖！我已经验证过了，你也来试试!";
			} else
			{
				title = "流量/现金/iphone6等你拿";
				summary = "我正在【职多多】报名抽奖，据说100%中奖，快来试试吧";
			}
			String targetUrl = "http://tm.jobs.example/choujiang/index";
			// A null image list makes shareToQQzone fall back to its single default image URL.
			shareToQQzone(LotteryCenterActivity.this, title, summary, targetUrl, null);
		}

		@JavascriptInterface
		public void shareWX(int style)
		{
			String title;
			String summary;
			if (style == 1)
			{
				title = "报名抽iPhone6【职多多";
				summary = "100%中奖！我已经验证过了，你也来试试!";
			} else
			{
				title = "流量/现金/iphone6等你拿";
				summary = "我正在【职多多】报名抽奖，据说100%中奖，快来试试吧";
			}
			String targetUrl = "http://tm.jobs.example/choujiang/index";
			// Same arguments as the WECHAT_CIRCLE branch of onShare, except that the title and
			// summary depend on style.
			Share.shareToWxWeb(LotteryCenterActivity.this, true, title, summary, targetUrl, "lottery");
		}

		@JavascriptInterface
		public void isOpen(int open)
		{
			// Saves the value from the page under "islotteryopen", replacing any earlier value.
			SharedPreferenceUtil.setSharedIntData(LotteryCenterActivity.this, "islotteryopen", open);
		}
	}

	private String title;

	private boolean isShow = true;

	public void setOnShareClickListener(SharePopupWindow.OnShareClickListener onShareClickListener)
	{
		this.mOnShareClickListener = onShareClickListener;
	}

	@Override
	public void onShare(SharePopupWindow.ShareType type)
	{
		String title = "流量/现金/iphone6等你拿";
		String summary = "我正在【职多多】报名抽奖，据说100%中奖，快来试试吧";
		String targetUrl = "http://tm.jobs.example/choujiang/index";
		// Only QQZONE and WECHAT_CIRCLE start a share. Any other type only closes the popup.
		switch (type)
		{
		case QQZONE:
			shareToQQzone(this, title, summary, targetUrl, null);
			break;
		case WECHAT_CIRCLE:
			Share.shareToWxWeb(LotteryCenterActivity.this, true, title, summary, targetUrl, "lottery");
			break;
		default:
			break;
		}
		mPopupWindow.dismiss();
	}

	private void shareToQQzone(final Context context, String title, String summary, String targetUrl, ArrayList<String> imageUrls)
	{
		// A Tencent instance is created on every call, using the given context.
		Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);

		Bundle params = new Bundle();
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);// 标题
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);// 摘要
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);// 内容地址
		params.putString(QzoneShare.SHARE_TO_QQ_APP_NAME, context.getResources().getString(R.string.app_name));// 应用名称
		// Every shown caller passes null, so the list of one default image URL is what gets
		// shared.
		if (EmptyUtil.isEmpty(imageUrls))
		{
			ArrayList<String> defaultImageUrls = new ArrayList<String>();
			defaultImageUrls.add("http://images.jobs.example/images/favicon.ico");
			params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, defaultImageUrls);
		} else
		{
			params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);// 分享的图片URL
		}

		// The cast requires an Activity; both callers pass this activity.
		mTencent.shareToQzone((Activity) context, params, new IUiListener()
		{
			@Override
			public void onError(UiError error)
			{
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object result)
			{

				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
				// Only a completed QQ Zone share reports with type 0. A cancel or an error shows a
				// toast and reports nothing.
				shareSuccess(0);
			}

			@Override
			public void onCancel()
			{
				Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void shareSuccess(int sharetype)
	{
		// The page reloads at once, without waiting for the server reply. The loading dialog stays
		// up until one of the three callbacks dismisses it.
		mWebView.reload();
		mLoadingDialog.show();

		mRequestManager.getLotteryCenterSuccess(sharetype, new RequestCallBack<JSONObject>()
		{
			@Override
			public void onResult(JSONObject response)
			{
				mLoadingDialog.dismiss();
				// A new TextView is inflated for each reply and added to the shared dialog.
				TextView mTv = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_dialog_add, null);
				mTv.setTextSize(14);
				mTv.setGravity(Gravity.CENTER);
				// optInt returns 0 for a missing key. When isbox is 1, the prize text is shown.
				// Otherwise a dialog appears only if a token exists, with its text chosen by
				// getchance. With no token and isbox not 1, nothing is shown.
				if (response.optInt("isbox") == 1)
				{
					mTv.setText("亲，恭喜您分享成功，奖品到手！工作人员将在3-5个工作日内联系您发奖哦，有问题请拨打\n400-000-0000");
					mShareDialog.addView(mTv);
					mShareDialog.show();
				} else if (DataManager.getInstance().mToken != null)
				{
					if (response.optInt("getchance") == 1)
					{
						mTv.setText("您获得了一次抽奖机会  赶紧去抽奖吧");
					} else
					{
						mTv.setText("分享成功");
					}
					mShareDialog.addView(mTv);
					mShareDialog.show();
				}
			}

			@Override
			public void onReLogin()
			{
				// On re-login or error, only the loading dialog is closed and no message is shown.
				mLoadingDialog.dismiss();
			}

			@Override
			public void onError()
			{
				mLoadingDialog.dismiss();
			}
		});
	}

	/**
	 * 收到分享完成的广播后，上报分享结果
	 * */
	private class AfterShareBroadCast extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			shareSuccess(1);
		}
	}

	@Override
	public void onTry()
	{
		// A retry always loads the start page with the current token, not the URL that failed.
		mWebView.loadUrl(getString(R.string.server_url) + "/seeker/tm/choujiang/indexandroid?token=" + DataManager.getInstance().mToken);
	}
}

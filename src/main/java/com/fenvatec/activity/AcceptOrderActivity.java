/*
 * Shows the details of one service record and lets the user favourite it, call the contact, and
 * then submit a score. initContent reads the "mendianid" extra and passes it to initData, which
 * loads the record and fills the views. A successful load also stores the phone number and
 * installs the favourite button, which calls fav(). Tapping the call view opens the dialer and
 * sets iscallphone. When the activity restarts after that call, pingfen() shows a score dialog
 * whose submission is sent with the separate "id" extra.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.DialogOnPingfen;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.CircularImageView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 接单详情
 * 
 */

public class AcceptOrderActivity extends BaseActivity {

	private TextView mTvtishi;
	private TextView mTvjingjiren;
	private TextView mTvpoint;
	private TextView mTvanzhi;
	private TextView mTvfuwu;
	private TextView mTvlevel;
	private TextView mTvbianhao;

	private RatingBar mRbar;
	private CircularImageView mCimageView;

	/**
	 * Id read from the intent in initContent (0 if the extra is absent); both the detail request
	 * and fav() send it.
	 */
	private int mendianid;
	/**
	 * Stays null until a successful load fills it, so the call button shows a notice instead of
	 * dialing before data arrives.
	 */
	private String phone;
	/**
	 * Set just before the dialer starts and cleared in onRestart, so the score dialog appears once
	 * per call.
	 */
	private boolean iscallphone;

	@Override
	protected int getContentView() {
		return R.layout.activity_acceptorder;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("求职反馈");
		mTitle.setLeftButtonImage(R.drawable.ic_back, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View v) {
				finish();
			}
		}, null);
		mTvtishi = (TextView) findViewById(R.id.tishi);
		mTvjingjiren = (TextView) findViewById(R.id.jignjiren);
		mTvpoint = (TextView) findViewById(R.id.acceptor_bar_fen);
		mTvanzhi = (TextView) findViewById(R.id.anzhirenshu);
		mTvfuwu = (TextView) findViewById(R.id.fuwu);
		mTvlevel = (TextView) findViewById(R.id.level);
		mTvbianhao = (TextView) findViewById(R.id.bianhao);
		mRbar = (RatingBar) findViewById(R.id.acceptor_dingdanBarTop);
		mCimageView = (CircularImageView) findViewById(R.id.activity_head_iv);
	}

	/**
	 * 获取门店信息
	 * 
	 * @param mendianid
	 */
	void initData(int mendianid) {
		// Every callback below dismisses this dialog, so no outcome leaves it on screen.
		mLoadingDialog.show();
		mRequestManager.getMendianById(mendianid, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject json) {
				mLoadingDialog.dismiss();
				// A state of 1 means success; any other value only shows the server's msg text and
				// leaves the views empty.
				if (json.optInt("state") == 1) {
					JSONObject items = json.optJSONObject("items");
					mTvtishi.setText("你好,经纪人 “" + items.optString("truename") + "” 将为你服务,等待他电话联系或主动打电话给他!");
					mTvjingjiren.setText(items.optString("mendian_name"));
					mTvpoint.setText(items.optString("mendian_point") + "分");
					// The rating reads mendian_point as a number; a missing or non-numeric value
					// gives 0.
					mRbar.setRating((float) items.optDouble("mendian_point", 0));
					mTvanzhi.setText(Html.fromHtml("安置人数  <font color='#c80000'>" + items.optString("anzhi") + " </font>人"));
					mTvfuwu.setText(Html.fromHtml("服务岗位  <font color='#c80000'>" + items.optString("fuwu") + " </font>个"));
					ImageManager.getInstance(context).ImageEvaluaHead(mCimageView, items.optString("face"));
					mTvlevel.setText(items.optString("level_name") + "  " + items.optString("child_level_name"));
					mTvbianhao.setText("服务编号:" + items.optString("bianhao"));
					phone = items.optString("mobile");
					// The click handler that calls fav() is attached only here, after a successful
					// load, so a favourite request always carries a loaded record's id.
					mTitle.setRightButtonImage(R.drawable.ic_collected, new SDSimpleTitleView.OnRightButtonClickListener() {
						@Override
						public void onRightBtnClick(View v) {
							fav();
						}
					}, null);
				} else {
					Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				mLoadingDialog.dismiss();
			}

			@Override
			public void onReLogin() {
				// A session-expired reply hands off to the base class's re-login handling before
				// the dialog closes.
				onRelogin();
				mLoadingDialog.dismiss();
			}
		});
	}

	void fav() {
		mLoadingDialog.show();
		RequestManager.getInstance(context).fav(mendianid, 2, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject json) {
				mLoadingDialog.dismiss();
				if (json.optInt("state") == 1) {
					// On success the icon changes and the click handler is replaced with null, so
					// this button cannot send a second favourite request.
					mTitle.setRightButtonImage(R.drawable.ic_collect_already, null, null);
				}
				// The server message is shown for both success and failure.
				Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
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

	@Override
	protected void setListener() {

		findViewById(R.id.phonecall).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {// 联系经纪人
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(context, "暂无电话", Toast.LENGTH_SHORT).show();
					return;
				}
				// The flag is set before the dialer opens so that onRestart, which runs when the
				// user comes back, knows a call was attempted.
				iscallphone = true;
				Intent intent = new Intent();
				// ACTION_DIAL opens the dialer with the number, which needs no permission.
				intent.setAction(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + phone));
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onRestart() {
		// onRestart runs on each return from a stopped state, so clearing the flag keeps later
		// returns, such as from another app, from reopening the dialog.
		if (iscallphone) {// 返回的时候弹出评分
			pingfen();
			iscallphone = false;
		}
		super.onRestart();
	}

	@Override
	protected void initContent() {
		// Must run before initData and before any fav() call, since both use this field.
		mendianid = getIntent().getIntExtra("mendianid", 0);
		initData(mendianid);
	}

	void pingfen() {
		final DialogOnPingfen pingfen = new DialogOnPingfen(context, true);
		pingfen.setTitle("服务评价");
		pingfen.setLeftBtn(0, "取消", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pingfen.dismiss();
			}
		});
		pingfen.setRightBtn(0, "提交", new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A score of 0 leaves the dialog open and sends nothing, so a submission always
				// carries a nonzero score.
				if (pingfen.getScore() == 0) {
					return;
				}
				pingfen.dismiss();
				mLoadingDialog.show();
				// The score is sent with the "id" extra, not with mendianid.
				RequestManager.getInstance(context).assess(pingfen.getScore(), getIntent().getIntExtra("id", 0), new RequestCallBack<JSONObject>() {

					@Override
					public void onReLogin() {
						onRelogin();
						mLoadingDialog.dismiss();
					}

					@Override
					public void onError() {
						mLoadingDialog.dismiss();
					}

					@Override
					public void onResult(JSONObject json) {
						mLoadingDialog.dismiss();
						Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
						// Only a successful submission closes the screen; on failure the user
						// stays here with the message shown.
						if (json.optInt("state") == 1) {
							finish();
						}
					}
				});
			}
		});
		pingfen.show();
	}
}

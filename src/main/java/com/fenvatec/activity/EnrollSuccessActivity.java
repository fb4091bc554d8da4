/*
 * Shows a waiting screen after a job enrollment and watches for a broker accepting it. Three
 * timers drive it: one counts elapsed seconds into mTvTime, one grows a random broker count shown
 * in mTvCount, and one asks the server every 10 seconds whether enrollment mId was accepted. An
 * ordered broadcast receiver, registered while the screen is resumed, catches acceptance pushes at
 * high priority. Whether the acceptance arrives by poll or by push, the screen opens
 * AcceptOrderActivity. After 10 minutes without acceptance, mHandler stops the two display timers
 * and asks the user to quit or wait again.
 */
package com.fenvatec.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.dialog.DialogOnTextView;
import com.fenvatec.manager.NotifyManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class EnrollSuccessActivity extends BaseActivity {

	/**
	 * Enrollment id from the launching intent (default 0), compared with pushed ids and sent in
	 * each poll.
	 */
	private int mId;
	private ImageView mIvRound1;
	private ImageView mIvRound2;
	private TextView mTvTime;
	private TextView mTvCount;

	private Timer mTimer;
	/**
	 * Elapsed seconds, increased on the mTimer thread and reset to 0 when the user chooses to keep
	 * waiting.
	 */
	private int mTime;
	private Timer mCountTimer;
	/**
	 * Broker count currently displayed, never above mTotalCount.
	 */
	private int mCount;

	private Receiver mReceiver = new Receiver();
	/**
	 * Intent value "second" (default 30), used only as the divisor for the count step.
	 */
	private int mSecond;
	private int mTotalCount;
	private Timer mRefreshTimer;

	@Override
	protected void onResume() {
		super.onResume();
		// 注册广播
		IntentFilter filter = new IntentFilter("com.fenvatec.AcceptOrder.Action");
		// Priority 1000 lets this receiver run before lower-priority receivers of the ordered
		// broadcast, which abortBroadcast then stops.
		filter.setPriority(1000);
		registerReceiver(mReceiver, filter);
		// startRefresh cancels any existing polling timer first, so this call and the one in
		// initContent leave only one poller running.
		startRefresh();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 取消广播注册
		unregisterReceiver(mReceiver);
		// 取消刷新
		if (mRefreshTimer != null) {
			mRefreshTimer.cancel();
			mRefreshTimer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mCountTimer != null) {
			mCountTimer.cancel();
			mCountTimer = null;
		}
		if (mRefreshTimer != null) {
			mRefreshTimer.cancel();
			mRefreshTimer = null;
		}
	}

	private class Receiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Consumes the broadcast so receivers with lower priority do not also handle it.
			abortBroadcast();
			boolean isNotificationClick = intent.getBooleanExtra("is_notification_click", false);
			int id = intent.getIntExtra("id", -1);
			int mendianid = intent.getIntExtra("mendianid", -1);
			String title = intent.getStringExtra("title");
			String content = intent.getStringExtra("content");
			// A notification tap always opens the accept screen, but this screen only closes when
			// the tapped order is its own.
			if (isNotificationClick) {
				// 点击了通知
				Intent i = new Intent(context, AcceptOrderActivity.class);
				i.putExtra("id", id);
				i.putExtra("mendianid", mendianid);
				i.putExtra("title", title);
				i.putExtra("content", content);
				EnrollSuccessActivity.this.startActivity(i);
				// 关闭页面
				if (mId == id) {
					EnrollSuccessActivity.this.finish();
				}
			} else {
				// For a live push, a matching id moves straight to the accept screen; other ids
				// become a notification.
				if (mId == id) {
					// 当前接受订单的请求
					Intent i = new Intent(context, AcceptOrderActivity.class);
					i.putExtra("id", id);
					i.putExtra("mendianid", mendianid);
					i.putExtra("title", title);
					i.putExtra("content", content);
					EnrollSuccessActivity.this.startActivity(i);
					EnrollSuccessActivity.this.finish();
				} else {
					// 其它接受订单的请求,显示通知
					NotifyManager.showAcceptOrder(context, id, mendianid, title, content);
				}
			}
		}

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_enrollsuccess;
	}

	@Override
	protected void initViews() {
		mTitle.setTitle("找工作-报名");
		mTitle.setLeftButtonImage(R.drawable.ic_back, new SDSimpleTitleView.OnLeftButtonClickListener() {

			@Override
			public void onLeftBtnClick(View button) {
				EnrollSuccessActivity.this.finish();
			}
		}, null);
		mTitle.setRightButtonImage(R.drawable.ic_action_search, new SDSimpleTitleView.OnRightButtonClickListener() {

			@Override
			public void onRightBtnClick(View button) {
				startActivity(new Intent(context, SearchActivity.class));
			}
		}, null);
		mIvRound1 = (ImageView) findViewById(R.id.enrollsuccess_iv_round1);
		mIvRound2 = (ImageView) findViewById(R.id.enrollsuccess_iv_round2);
		mTvTime = (TextView) findViewById(R.id.enrollsuccess_tv_time);
		mTvCount = (TextView) findViewById(R.id.enrollsuccess_tv_count);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initContent() {
		// Defaults give a count step of 150 / 30 = 5.
		mId = getIntent().getIntExtra("id", 0);
		mSecond = getIntent().getIntExtra("second", 30);
		mTotalCount = getIntent().getIntExtra("count", 150);

		mTvTime.setText("00:00");
		initCount();
		initAnimation();
		startTime();
		startCount();
		startRefresh();
	}

	/**
	 * 开始计时
	 */
	private void startTime() {
		// 计时器,10分钟后没人接单,显示对话框
		mTimer = new Timer();
		TimerTask mTask = new TimerTask() {

			@Override
			public void run() {
				// Formats elapsed time as zero-padded minutes and seconds, e.g. mTime 75 gives min
				// 1, se 15, "01:15".
				mTime++;
				int min = mTime / 60;
				int se = mTime % 60;
				StringBuffer buffer = new StringBuffer();
				buffer.append(min < 10 ? "0" + min : min);
				buffer.append(":");
				buffer.append(se < 10 ? "0" + se : se);
				// TextView updates must run on the UI thread, while TimerTask runs on the Timer's
				// own thread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mTvTime.setText(buffer.toString());
					}
				});
				// Fires once, at exactly 600 seconds; the handler then cancels this timer.
				if (mTime == 10 * 60) {
					mHandler.sendEmptyMessage(0);
				}
			}
		};
		mTimer.scheduleAtFixedRate(mTask, 1000, 1000);
	}

	/**
	 * 开始累加推送的经纪人数
	 */
	private void startCount() {
		// 计数器
		final int maxAddCount = mTotalCount / mSecond == 0 ? 3 : mTotalCount / mSecond;
		mCountTimer = new Timer();
		TimerTask mTask = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Adds 0 to maxAddCount - 1 each 2 seconds, e.g. 0..4 with the defaults,
						// then clamps at mTotalCount.
						int random = (int) (Math.random() * maxAddCount);
						mCount = mCount + random;
						mCount = mCount > mTotalCount ? mTotalCount : mCount;
						initCount();
					}
				});
			}
		};
		mCountTimer.scheduleAtFixedRate(mTask, 2000, 2000);
	}

	/**
	 * 定时刷新是否有人接单
	 */
	private void startRefresh() {
		if (mRefreshTimer != null) {
			mRefreshTimer.cancel();
			mRefreshTimer = null;
		}
		mRefreshTimer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				refresh();
			}
		};
		// First poll comes after 10 seconds, not immediately.
		mRefreshTimer.scheduleAtFixedRate(task, 10 * 1000, 10 * 1000);
	}

	/**
	 * 开启图片旋转动画
	 */
	private void initAnimation() {
		RotateAnimation operatingAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		operatingAnim.setRepeatMode(RotateAnimation.RESTART);
		operatingAnim.setRepeatCount(-1);
		operatingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		operatingAnim.setFillAfter(false);
		operatingAnim.setFillBefore(false);
		operatingAnim.setDuration(3000);
		mIvRound1.startAnimation(operatingAnim);

		RotateAnimation operatingAnim2 = new RotateAnimation(359, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Rotates in the opposite direction to the first ring, at constant speed.
		operatingAnim2.setRepeatMode(RotateAnimation.RELATIVE_TO_SELF);
		operatingAnim2.setRepeatCount(-1);
		operatingAnim2.setInterpolator(new LinearInterpolator());
		operatingAnim2.setFillAfter(false);
		operatingAnim2.setFillBefore(false);
		operatingAnim2.setDuration(3000);
		mIvRound2.startAnimation(operatingAnim2);
	}

	/**
	 * 显示已累计多少经纪人
	 */
	private void initCount() {
		String value = "已将您的报名信息推送" + mCount + "位经纪人";
		// The fixed prefix before the number is 10 characters and the suffix after it is 4, so the
		// span covers only the digits: mCount 25 gives a 16-character string and a span from 10 to
		// 12.
		int begin = 10;
		int end = value.length() - 4;
		SpannableString sp = new SpannableString(value);
		sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FB3333")), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(30, mScaledDensity)), begin, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvCount.setText(sp);
	}

	/**
	 * Receives message 0 from the mTimer thread at the 10-minute mark and shows the dialog on the
	 * main thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mTimer.cancel();
			mCountTimer.cancel();
			final DialogOnTextView dialog = new DialogOnTextView(EnrollSuccessActivity.this, true);
			dialog.setDialogMsg("经纪人繁忙,是否继续等待?\n后续有经纪人接受您的求职,会在求职记录中显示.");
			dialog.setLeftBtn(0, "取消", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 取消页面
					dialog.dismiss();
					EnrollSuccessActivity.this.finish();
				}
			});
			dialog.setRightBtn(0, "等待", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// 从新计数
					mTime = 0;
					mCount = 0;
					mTvTime.setText("00:00");
					initCount();
					startTime();
					startCount();
				}
			});
			dialog.show();
		}

	};

	/**
	 * 刷新当前的数据
	 */
	private void refresh() {
		RequestManager.getInstance(this).isAccept(mId, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				// Only state 1 with a nonzero mendianid counts as accepted; any other response
				// leaves the poller running.
				int state = response.optInt("state");
				if (state == 1) {
					int mendianid = response.optInt("mendianid");
					if (mendianid != 0) {
						Intent i = new Intent(EnrollSuccessActivity.this.context, AcceptOrderActivity.class);
						i.putExtra("id", mId);
						i.putExtra("mendianid", mendianid);
						// Polling carries no push text, so the accept screen gets empty title and
						// content.
						i.putExtra("title", "");
						i.putExtra("content", "");
						EnrollSuccessActivity.this.startActivity(i);
						EnrollSuccessActivity.this.finish();
					}
				}
			}

			@Override
			public void onError() {
			}

			@Override
			public void onReLogin() {
			}
		});
	}

}

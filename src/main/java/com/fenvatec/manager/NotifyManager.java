/*
 * Posts system notifications for four kinds of push message, each with its own fixed notification
 * id, and cancels them by id. Each show method replaces an empty title with the app name and an
 * empty message with a fixed default. It then builds an auto-cancelling notification with default
 * sound and vibration, reloads the saved token into DataManager, and picks the tap target from
 * that token. With no token, a tap opens LoginActivity. Otherwise a tap sends a broadcast for an
 * accepted order, or opens MessageCenterActivity for the other three kinds. Because each kind
 * reuses its id, a new message replaces the earlier one of the same kind that is still shown.
 */
package com.fenvatec.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenvatec.R;
import com.fenvatec.activity.LoginActivity;
import com.fenvatec.activity.MessageCenterActivity;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

public class NotifyManager {
	/**
	 * The show methods use these same numbers, 0 to 3, as their PendingIntent request codes. Pass
	 * one of these constants to cancel to remove that kind of notification.
	 */
	public static final int NOTIFY_ID_ACCETP = 0;// 接受订单
	public static final int NOTIFY_ID_REJECT = 1;// 拒绝订单
	public static final int NOTIFY_ID_ENROLL = 2;// 经纪人代报名
	public static final int NOTIFY_ID_OTHER = 3;// 其他消息（分享）

	/** 接受订单 */
	public static void showAcceptOrder(Context context, int id, int mendianid,
			String title, String message) {
		// title and message are reassigned locally, so the defaults reach both the notification
		// text and, for a logged-in user, the broadcast extras.
		if (EmptyUtil.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}
		if (EmptyUtil.isEmpty(message)) {
			message = "您的报名已分配到经纪人";
		}

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification mNotification = new Notification(R.drawable.icon, title,
				when);
		// flags is assigned, which replaces any earlier flags, while defaults is OR-ed so sound
		// and vibration both stay set.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 通知访问之后就取消
		mNotification.defaults |= Notification.DEFAULT_SOUND;// 播放默认声音
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 设置默认震动[需要加权限]

		// The token is read again from preferences, so the login check follows the saved state
		// even when DataManager has not been filled in this process. This also overwrites the
		// in-memory token.
		DataManager.getInstance().mToken = SharedPreferenceUtil
				.getSharedStringData(context, "sp_token");
		boolean needLogin = EmptyUtil.isEmpty(DataManager.getInstance().mToken);
		Intent intent = null;
		if (needLogin) {
			intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);// 最顶上打开登录界面
		} else {
			// Whatever receives this action gets the extras id, mendianid, title and content.
			intent = new Intent("com.fenvatec.AcceptOrder.Notification.Action");
			intent.putExtra("id", id);
			intent.putExtra("mendianid", mendianid);
			intent.putExtra("title", title);
			intent.putExtra("content", message);
		}
		// 未登录时打开登录界面，已登录时点击该通知发送广播
		PendingIntent contentIntent = needLogin
				? PendingIntent.getActivity(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getBroadcast(context, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		// With FLAG_UPDATE_CURRENT, a pending intent already held under request code 0 takes these
		// new extras instead of keeping the old ones.
		mNotification.setLatestEventInfo(context, title, message,
				contentIntent);
		mNotificationManager.notify(NOTIFY_ID_ACCETP, mNotification);
	}

	/** 拒绝订单 */
	public static void showRejectOrder(Context context, String title,
			String message) {
		if (EmptyUtil.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}
		if (EmptyUtil.isEmpty(message)) {
			message = "您的报名被拒绝";
		}

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification mNotification = new Notification(R.drawable.icon, title,
				when);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 通知访问之后就取消
		mNotification.defaults |= Notification.DEFAULT_SOUND;// 播放默认声音
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 设置默认震动[需要加权限]

		DataManager.getInstance().mToken = SharedPreferenceUtil
				.getSharedStringData(context, "sp_token");
		Intent intent = null;
		// Unlike showAcceptOrder, the logged-in case only opens MessageCenterActivity and passes
		// no extras.
		if (EmptyUtil.isEmpty(DataManager.getInstance().mToken)) {
			intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);// 最顶上打开登录界面
		} else {
			intent = new Intent(context, MessageCenterActivity.class);
		}
		// Request code 1 keeps this pending intent apart from the accept-order one, which uses 0.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 为该通知设置一个Activity，点击该通知时将会启动该Activity
		mNotification.setLatestEventInfo(context, title, message,
				contentIntent);
		mNotificationManager.notify(NOTIFY_ID_REJECT, mNotification);
	}
	
	/** 经纪人代报名 */
	public static void showEnroll(Context context, String title,
			String message) {
		if (EmptyUtil.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}
		if (EmptyUtil.isEmpty(message)) {
			message = "经纪人给你进行报名";
		}

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification mNotification = new Notification(R.drawable.icon, title,
				when);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 通知访问之后就取消
		mNotification.defaults |= Notification.DEFAULT_SOUND;// 播放默认声音
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 设置默认震动[需要加权限]

		DataManager.getInstance().mToken = SharedPreferenceUtil
				.getSharedStringData(context, "sp_token");
		Intent intent = null;
		if (EmptyUtil.isEmpty(DataManager.getInstance().mToken)) {
			intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);// 最顶上打开登录界面
		} else {
			intent = new Intent(context, MessageCenterActivity.class);
		}
		PendingIntent contentIntent = PendingIntent.getActivity(context, 2,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 为该通知设置一个Activity，点击该通知时将会启动该Activity
		mNotification.setLatestEventInfo(context, title, message,
				contentIntent);
		mNotificationManager.notify(NOTIFY_ID_ENROLL, mNotification);
	}
	
	/** 其他消息（分享） */
	public static void showOther(Context context, String title,
			String message) {
		if (EmptyUtil.isEmpty(title)) {
			title = context.getResources().getString(R.string.app_name);
		}
		if (EmptyUtil.isEmpty(message)) {
			// No default text is supplied for this kind; a missing message only becomes an empty
			// string, e.g. null becomes "".
			message = "";
		}

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification mNotification = new Notification(R.drawable.icon, title,
				when);
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;// 通知访问之后就取消
		mNotification.defaults |= Notification.DEFAULT_SOUND;// 播放默认声音
		mNotification.defaults |= Notification.DEFAULT_VIBRATE;// 设置默认震动[需要加权限]

		DataManager.getInstance().mToken = SharedPreferenceUtil
				.getSharedStringData(context, "sp_token");
		Intent intent = null;
		if (EmptyUtil.isEmpty(DataManager.getInstance().mToken)) {
			intent = new Intent(context, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);// 最顶上打开登录界面
		} else {
			intent = new Intent(context, MessageCenterActivity.class);
		}
		// Request code 3 matches NOTIFY_ID_OTHER, in line with the other kinds.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 3,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 为该通知设置一个Activity，点击该通知时将会启动该Activity
		mNotification.setLatestEventInfo(context, title, message,
				contentIntent);
		mNotificationManager.notify(NOTIFY_ID_OTHER, mNotification);
	}

	/**
	 * Pass one of the NOTIFY_ID_ constants. Cancelling an id with no notification showing has no
	 * effect.
	 */
	public static void cancel(Context context, int id) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
	}

}

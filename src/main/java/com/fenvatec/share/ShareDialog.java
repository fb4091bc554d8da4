/*
 * The popup inflates dialog_share and routes the taps of its five views to onClick. Cancel, or any
 * tap while no listener is set, closes the sheet. The other views map to a SharePlatform, and the
 * sheet stays open for the listener to close.
 */
package com.fenvatec.share;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvatec.R;

/**
 * The share sheet: WeChat friends, WeChat moments, QQ and Qzone; a tap tells the listener.
 */
public class ShareDialog extends PopupWindow implements View.OnClickListener {
	private ShareListener shareListener;

	public ShareDialog(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.dialog_share, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
		// Each of these views gets this popup as its click listener, and only these views reach
		// onClick.
		int[] ids = {R.id.share_layout_wechat, R.id.share_layout_wechat_circle, R.id.share_layout_qq,
				R.id.share_layout_qzone, R.id.share_tv_cancel};
		for (int id : ids) {
			getContentView().findViewById(id).setOnClickListener(this);
		}
	}

	public final void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Without a listener a platform tap closes the sheet as cancel does.
		if (id == R.id.share_tv_cancel || shareListener == null) {
			dismiss();
		} else {
			// Any id that is not one of the first three is treated as QQZONE, and of the
			// registered views only the Qzone one reaches that branch.
			shareListener.onShareSelected(id == R.id.share_layout_wechat ? SharePlatform.WECHAT
					: id == R.id.share_layout_wechat_circle ? SharePlatform.WECHAT_CIRCLE
					: id == R.id.share_layout_qq ? SharePlatform.QQ : SharePlatform.QQZONE);
		}
	}
}

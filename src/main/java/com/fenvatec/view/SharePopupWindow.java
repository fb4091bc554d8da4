/*
 * Inflates the share layout as a focusable popup and routes every option's click to onClick.
 * onClick maps the view id to a ShareType, or dismisses the popup when the cancel option is
 * clicked.
 */
package com.fenvatec.view;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.fenvatec.R;

/**
 * The share sheet: QQ, Qzone, WeChat and Moments; a pick goes to the listener. showHint shows
 * the line that a share earns a lottery chance.
 */
public class SharePopupWindow extends PopupWindow implements View.OnClickListener {
	private OnShareClickListener mOnShareClickListener;

	public SharePopupWindow(Activity activity, int width, int height, boolean showHint) {
		// The last argument makes the popup focusable.
		super(activity.getLayoutInflater().inflate(R.layout.popup_share, null), width, height, true);
		View content = getContentView();
		content.findViewById(R.id.share_tv_hint).setVisibility(showHint ? View.VISIBLE : View.GONE);
		// Cancel is wired to the same handler and maps to no type.
		int[] ids = { R.id.share_qq, R.id.share_qzone, R.id.share_wechat, R.id.share_wechat_circle, R.id.share_cancel };
		for (int id : ids) {
			content.findViewById(id).setOnClickListener(this);
		}
	}

	public void setOnShareClickListener(OnShareClickListener listener) {
		mOnShareClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Any id other than the four share options, which here means only cancel, gives null.
		ShareType type = id == R.id.share_qq ? ShareType.QQ : id == R.id.share_qzone ? ShareType.QQZONE
				: id == R.id.share_wechat ? ShareType.WECHAT : id == R.id.share_wechat_circle ? ShareType.WECHAT_CIRCLE : null;
		if (type == null) {
			dismiss();
		} else if (mOnShareClickListener != null) {
			mOnShareClickListener.onShare(type);
		}
	}

	public enum ShareType {
		QQ, QQZONE, WECHAT, WECHAT_CIRCLE
	}

	public interface OnShareClickListener {
		void onShare(ShareType type);
	}
}

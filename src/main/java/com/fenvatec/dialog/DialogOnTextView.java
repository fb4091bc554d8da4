package com.fenvatec.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * A message with two buttons, on ParentDialog; centered puts it in the middle of the screen.
 */
public class DialogOnTextView extends ParentDialog {
	private final TextView mTvMsg;

	public DialogOnTextView(Context context) {
		this(context, false);
	}

	public DialogOnTextView(Context context, boolean centered) {
		super(context);
		setTitleGone();
		mTvMsg = (TextView) getLayoutInflater().inflate(R.layout.textview_dialog_add, null);
		addView(mTvMsg, true);
		if (centered) {
			getWindow().setGravity(Gravity.CENTER);
		}
	}

	public void setDialogMsg(String msg) {
		mTvMsg.setText(msg);
	}
}

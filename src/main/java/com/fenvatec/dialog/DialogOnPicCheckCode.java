/*
 * Shows a dialog, built on the parent dialog frame, in which the user types the text of a picture
 * check code. The constructor inflates the input row and loads a code image from the request
 * manager into the image view. It also shows the bottom buttons. Tapping the image loads a fresh
 * image, and getCode returns whatever has been typed.
 */
package com.fenvatec.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvatec.R;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.manager.RequestManager;

public class DialogOnPicCheckCode extends ParentDialog implements View.OnClickListener {

	/** 图片验证码ImageView */
	private ImageView mIvYzm;
	/** 图片验证码editView */
	private EditText mEtYzm;

	private View rootView;

	public DialogOnPicCheckCode(Context context) {
		super(context);
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dialog_oncheck_code, null);
		mEtYzm = (EditText) rootView.findViewById(R.id.register_yzm_picture);
		mIvYzm = (ImageView) rootView.findViewById(R.id.register_get_yzm_iv);
		mIvYzm.setOnClickListener(this);
		setTitle("验证");
		ImageManager.getInstance(getContext()).showYzmImage(mIvYzm,
				RequestManager.getInstance(getContext()).getCodeImage());
		addView(rootView, true);
	}

	/**
	 * Returns the raw typed text without trimming it; this is an empty string when nothing was
	 * entered.
	 */
	public String getCode() {
		return mEtYzm.getText().toString();
	}

	@Override
	public void onClick(View v) {
		if (v == mIvYzm) {
			ImageManager.getInstance(getContext()).showYzmImage(mIvYzm,
					RequestManager.getInstance(getContext()).getCodeImage());
		}
	}

}

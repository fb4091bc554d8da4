package com.fenvatec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatec.R;

/**
 * Holds a screen's content and shows, in its place, a spinner while it loads or a note when
 * loading failed or found nothing; a tap on the note tries again.
 */
public class ContentLayout extends FrameLayout {
	private final ProgressBar mLoading;
	private final TextView mError;
	private OnTryAgainClickListener mOnTryAgainClickListener;

	public ContentLayout(Context context) {
		this(context, null);
	}

	public ContentLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLoading = new ProgressBar(context);
		mError = new TextView(context);
		mError.setGravity(Gravity.CENTER);
		mError.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnTryAgainClickListener != null) {
					mOnTryAgainClickListener.onTry();
				}
			}
		});
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		addView(mError, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		showContent();
	}

	public void setOnTryAgainClickListener(OnTryAgainClickListener listener) {
		mOnTryAgainClickListener = listener;
	}

	public void showLoading() {
		show(mLoading);
	}

	public void showContent() {
		show(null);
	}

	public void showLoadingError(Type type) {
		mError.setText(type == Type.EMPTY ? R.string.content_empty : R.string.content_error);
		show(mError);
	}

	/** Shows only the given state view, or the content when it is null. */
	private void show(View state) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			boolean isState = child == mLoading || child == mError;
			child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
		}
	}

	public enum Type {
		EMPTY, ERROR
	}

	public interface OnTryAgainClickListener {
		void onTry();
	}
}

/*
 * Shows a full-screen dialog with a title and a message that closes itself 3000 ms after being
 * shown. Empty text arguments leave the layout's own text in place, and each show restarts the
 * countdown.
 */
package com.fenvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvatec.R;

import java.util.Timer;
import java.util.TimerTask;

public class DialogOnToast extends Dialog {
	private Context context;
	private TextView txtView_Context;
	private TextView mTvTishi;
	private Timer timer;

	public DialogOnToast(Context context) {
		super(context);
		this.context = context;
		initView("", "");
	}

	public DialogOnToast(Context context, String title, String content) {
		super(context);
		this.context = context;
		initView(title, content);
	}

	public void initView(String title, String content) {
		setContentView(R.layout.toast_layout);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		mTvTishi = (TextView) findViewById(R.id.contentTishi);
		txtView_Context = (TextView) findViewById(R.id.txt_context);
		// Only non-empty values overwrite the views, so the no-argument constructor, which passes
		// empty strings, keeps the layout's default text. content goes to mTvTishi and title to
		// txtView_Context.
		if (!TextUtils.isEmpty(content)) {
			mTvTishi.setText(content);
		}
		if (!TextUtils.isEmpty(title)) {
			txtView_Context.setText(title);
		}

	}

	@Override
	public void show() {
		// Any earlier Timer is cancelled, so only the latest show schedules a dismiss after 3000 ms.
		if (timer != null) {
			timer.cancel();
		}
		final Timer current = new Timer();
		timer = current;
		current.schedule(new TimerTask() {
			@Override
			public void run() {
				// Cancelling the Timer inside its own task ends its background thread once this
				// single run finishes.
				current.cancel();
				DialogOnToast.this.dismiss();
			}
		}, 3000);
		super.show();
	}

}

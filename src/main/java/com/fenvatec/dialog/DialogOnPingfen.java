/*
 * Builds a rating dialog on the parent dialog frame, with a star bar whose value is echoed as a
 * text label. The two-argument constructor wires the bar and label and decides whether the bottom
 * buttons appear; getScore reads the bar.
 */
package com.fenvatec.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.R;

public class DialogOnPingfen extends ParentDialog {
	private View rootView;
	private RatingBar ratingBar;
	TextView mTvbar_fen;
	private Context context;

	public DialogOnPingfen(Context context) {
		super(context);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dialog_pingfen, null);
		addView(rootView);
	}

	public DialogOnPingfen(Context context, boolean mAddBottomBtn) {
		super(context);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.dialog_pingfen, null);
		ratingBar = (RatingBar) rootView.findViewById(R.id.evaluate_dingdanBar);
		mTvbar_fen = (TextView) rootView.findViewById(R.id.bar_fen);
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// Rebuilds the label on every change. For example, 3.5 stars gives "3.5分" and 4
				// stars gives "4.0分", because String.valueOf on a float always shows a decimal.
				mTvbar_fen
						.setText(new StringBuilder(String.valueOf(rating))
								.append("分").toString());
			}
		});
		addView(rootView, mAddBottomBtn);
	}

	public float getScore() {
		// An unrated bar yields 0 and a reminder toast, but the 0 is still returned, so callers
		// must test for it themselves.
		if (ratingBar.getRating() == 0) {
			Toast.makeText(context, "请先评分", Toast.LENGTH_SHORT).show();
		}
		return ratingBar.getRating();
	}

}

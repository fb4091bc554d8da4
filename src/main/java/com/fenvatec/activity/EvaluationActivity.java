/*
 * Shows an agent's photo, name and current score, and submits the user's rating for the record in
 * baomingid. When the "Qiuzhi" extra is true, the data comes from separate intent extras;
 * otherwise it comes from the MessageCenterInfo parcelable in "info". The lower rating bar's
 * listener keeps point current, and the submit button sends point with baomingid through assess.
 * State 1 shows the server message and closes the screen; any other state only shows the message.
 */
package com.fenvatec.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.info.MessageCenterInfo;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.view.CircularImageView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 评价
 */
public class EvaluationActivity extends BaseActivity implements
		OnClickListener {
	private CircularImageView mCIvFace;
	private TextView mTvName;
	private TextView mTvSoce;
	private TextView mTvPingjiaSoce;
	private RatingBar mRbarTop;
	private RatingBar mRbarDwon;
	private Button mBtEvalua;
	private MessageCenterInfo info;
	/**
	 * Set only by the lower bar's listener, so it stays 0 if the user never moves that bar.
	 */
	private float point;
	private String baomingid;

	@Override
	protected int getContentView() {
		return R.layout.activity_evaluation;
	}

	@Override
	protected void initViews() {
		mCIvFace = (CircularImageView) findViewById(R.id.head_iv);
		mTvName = (TextView) findViewById(R.id.ev_jingjirenName);
		mTvSoce = (TextView) findViewById(R.id.evalua_bar_fen);
		mRbarTop = (RatingBar) findViewById(R.id.evaluate_dingdanBarTop);

		mRbarDwon = (RatingBar) findViewById(R.id.evaluate_dingdanBar);
		mBtEvalua = (Button) findViewById(R.id.activity_pingjiaBtn);
		// Read here but used only in the non-Qiuzhi branch of initContent.
		info = (MessageCenterInfo) getIntent().getParcelableExtra("info");
		mTvPingjiaSoce = (TextView) findViewById(R.id.evalua_bar_fen1);
		
		mRbarDwon.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				point = ratingBar.getRating();
				// The label shows the rating with one decimal, for example 3.5 becomes "3.5分".
				mTvPingjiaSoce.setText(String.valueOf(rating) + "分");
			}
		});
	}

	@Override
	protected void setListener() {
		mBtEvalua.setOnClickListener(this);
		mRbarTop.setOnClickListener(this);
	};

	@Override
	protected void initContent() {
		mTitle.setTitle("评价");
		// Picks the data source; the score string must parse as a float in either branch, or
		// parseFloat throws.
		if(getIntent().getBooleanExtra("Qiuzhi", false)){
			mTvSoce.setText(getIntent().getStringExtra("score"));
			mRbarTop.setRating(Float.parseFloat(getIntent().getStringExtra("score")));
			mTvName.setText("经纪人  " + getIntent().getStringExtra("truename"));
			ImageManager.getInstance(context).ImageEvaluaHead(mCIvFace,
					getIntent().getStringExtra("faceUrl")); 
			baomingid = getIntent().getStringExtra("baomingid");
			
		}else{
			mTvSoce.setText(info.getScore()); 
			mRbarTop.setRating(Float.parseFloat(info.getScore()));
			mTvName.setText("经纪人   " + info.getTitle());
			ImageManager.getInstance(context).ImageEvaluaHead(mCIvFace,
					info.getFaceUrl());
			baomingid = info.getBaomingid();
			
		}
		mTitle.setLeftButtonImage(-1,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						finish();
					}
				}, null);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button's id starts a request; any other id falls through and does
		// nothing.
		switch (v.getId()) {
		case R.id.activity_pingjiaBtn:
			initdata();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交评价
	 */
	private void initdata() {
		// Sends the current point value, which is 0 when it was never set, together with
		// baomingid.
		mRequestManager.assess(point,baomingid , new RequestCallBack<JSONObject>() {

			@Override
			public void onReLogin() {
				mLoadingDialog.dismiss();
			}

			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					Toast.makeText(context, response.optString("msg"),
							Toast.LENGTH_SHORT).show();
					finish();

				}else{  
					Toast.makeText(context, response.optString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				// On a request error, onRelogin from the base class runs first, and then the
				// loading dialog is dismissed.
				onRelogin();
				mLoadingDialog.dismiss();
			}
		});
	}
}

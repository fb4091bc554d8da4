/*
 * Offers six fixed enroll entries, each opening WorkDetailActivity for one job id. initData loads
 * an optional JSON array of ids saved in preferences under special_ids. onClick uses the clicked
 * layout's position (0 to 5) to pick an id from that array, or a built-in fallback id when none is
 * stored. It then launches the detail screen with the id and a fixed special value.
 */
package com.fenvatec.activity.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.activity.WorkDetailActivity;
import com.alnonor.libirary.util.PreferenceUtil;
import com.alnonor.libirary.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class SpecialActivity extends BaseFragmentActivity implements View.OnClickListener {
	private LinearLayout enrollLayout1, enrollLayout2, enrollLayout3,
			enrollLayout4, enrollLayout5, enrollLayout6;

	/**
	 * Null when the preference is empty or not valid JSON; onClick then uses the fallback for
	 * every entry.
	 */
	private JSONArray enrollIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special);
	}

	@Override
	protected final void initViews() {
		enrollLayout1 = (LinearLayout) findViewById(R.id.special_layout_enroll_1);
		enrollLayout2 = (LinearLayout) findViewById(R.id.special_layout_enroll_2);
		enrollLayout3 = (LinearLayout) findViewById(R.id.special_layout_enroll_3);
		enrollLayout4 = (LinearLayout) findViewById(R.id.special_layout_enroll_4);
		enrollLayout5 = (LinearLayout) findViewById(R.id.special_layout_enroll_5);
		enrollLayout6 = (LinearLayout) findViewById(R.id.special_layout_enroll_6);
	}

	@Override
	protected final void bindListeners() {
		enrollLayout1.setOnClickListener(this);
		enrollLayout2.setOnClickListener(this);
		enrollLayout3.setOnClickListener(this);
		enrollLayout4.setOnClickListener(this);
		enrollLayout5.setOnClickListener(this);
		enrollLayout6.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		String ids = PreferenceUtil.getString(this, "special_ids");
		// A parse failure is caught and leaves enrollIds null instead of failing startup.
		if (!StringUtil.isEmpty(ids))
			try {
				enrollIds = new JSONArray(ids);
			} catch (JSONException e) {
				enrollIds = null;
			}
	}

	@Override
	public void onClick(View v) {
		// 没有配置的 id 时使用默认职位 id
		int id = 0;
		// optInt returns the fallback when the array has no element at that position or the
		// element is not a number. For example, a stored [10,20] gives 10 for the first layout and
		// the fallback for the third.
		switch (v.getId()) {
		case R.id.special_layout_enroll_1:
			if (enrollIds != null)
				id = enrollIds.optInt(0, 1786);
			else
				id = 1786;
			break;

		case R.id.special_layout_enroll_2:
			if (enrollIds != null)
				id = enrollIds.optInt(1, 1790);
			else
				id = 1790;
			break;

		case R.id.special_layout_enroll_3:
			if (enrollIds != null)
				id = enrollIds.optInt(2, 1789);
			else
				id = 1789;
			break;

		case R.id.special_layout_enroll_4:
			if (enrollIds != null)
				id = enrollIds.optInt(3, 919);
			else
				id = 919;
			break;

		case R.id.special_layout_enroll_5:
			if (enrollIds != null)
				id = enrollIds.optInt(4, 1767);
			else
				id = 1767;
			break;

		case R.id.special_layout_enroll_6:
			if (enrollIds != null)
				id = enrollIds.optInt(5, 1163);
			else
				id = 1163;
			break;
		}

		// The special extra becomes WorkDetailActivity's special field, which it passes on to its
		// enroll screen.
		Intent intent = new Intent(SpecialActivity.this,
				WorkDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("special", "fanfei");
		startActivity(intent);
	}
}

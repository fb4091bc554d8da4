/*
 * Shows one job's detail screen: header views for the job's fields plus four tab fragments stacked
 * in one container, with only the fragment for currentTab visible. initData reads the job id from
 * the launching intent, builds the fragments from the not-yet-loaded detail bean, and adds them.
 * It then requests the detail over the network through WorkDetailCallback. refreshDetail copies
 * the bean into the header views and asks each fragment to update. Tab clicks change currentTab
 * and call refreshTabs, the enroll button forwards job fields to EnrollActivity, and the share
 * dialog calls back onShareSelected.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatec.BaseFragmentActivity;
import com.fenvatec.R;
import com.fenvatec.bean.JobInfo;
import com.fenvatec.bean.WorkDetailBean;
import com.fenvatec.fragment.CompanyFragment;
import com.fenvatec.fragment.ConsultFragment;
import com.fenvatec.fragment.EnvironmentFragment;
import com.fenvatec.fragment.WorkDescriptionFragment;
import com.fenvatec.manager.ImageManager;
import com.fenvatec.manager.NetworkManager;
import com.fenvatec.share.ShareDialog;
import com.fenvatec.share.ShareListener;
import com.fenvatec.share.SharePlatform;
import com.fenvatec.share.Share;
import com.fenvatec.util.FormatUtil;
import com.alnonor.libirary.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, ShareListener {
	private ImageView backButton;
	private LinearLayout shareLayout;
	private FragmentManager fragmentManager;
	WorkDescriptionFragment descriptionFragment;
	CompanyFragment companyFragment;
	EnvironmentFragment environmentFragment;
	ConsultFragment consultFragment;

	ImageView picView;
	TextView titleView, moneyView, placeView, educationView, genderView,
			ageView, peopleNeedView, peopleEnrollView;

	private TextView postTab, companyTab, environmentTab, consultTab;
	/**
	 * Holds the four tab fragments in the order initData adds them; refreshTabs treats a
	 * fragment's position here as the tab index, so this order must match Tab.getIndex().
	 */
	private List fragments = new ArrayList<Fragment>();

	/**
	 * Starts on the post tab, so the description fragment is the one visible after initData's
	 * first refreshTabs.
	 */
	private Tab currentTab = Tab.POST;

	private LinearLayout enrollLayout;

	/**
	 * Created empty so initData can hand its parts to the fragments before any network result
	 * arrives.
	 */
	WorkDetailBean detail = new WorkDetailBean();

	/**
	 * Static and given the activity as a parameter, so it can be called without an instance
	 * context.
	 */
	static void showToast(WorkDetailActivity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	// 用加载到的详情刷新界面和各个 fragment
	static void refreshDetail(WorkDetailActivity activity) {
		// Every view and fragment touched below must already exist, so this only works after
		// initViews and initData have run.
		JobInfo job = activity.detail.getJob();
		ImageManager.getInstance(activity).showImage(activity.picView, job.getPic());
		activity.titleView.setText(job.getTitle());
		// Salary shows as a fixed prefix character followed by the min/max range from
		// FormatUtil.formatRange.
		activity.moneyView.setText("\uffe5"
				+ FormatUtil.formatRange(job.getMinSalary(), job.getMaxSalary()));
		activity.placeView.setText(FormatUtil.formatRange(job.getProvince(), job.getCity()));
		activity.educationView.setText(job.getEducation());
		activity.genderView.setText(job.getGender());
		activity.ageView.setText(FormatUtil.formatRange(job.getMinAge(), job.getMaxAge())
				+ "\u5c81");
		// An empty count string displays as 0, so "" becomes "0" plus the suffix character; any
		// other value is shown as is.
		activity.peopleNeedView.setText((StringUtil.isEmpty(job.getNeedCount()) ? 0
				: job.getNeedCount()) + "\u4eba");
		activity.peopleEnrollView.setText((StringUtil.isEmpty(job.getEnrollCount()) ? 0
				: job.getEnrollCount()) + "\u4eba");
		// Description, environment and consult fragments only refresh the data they got in
		// initData, while the company fragment is handed its name and company object again.
		activity.descriptionFragment.refresh();
		activity.companyFragment.updateData(job.getCompanyName(), activity.detail.getCompany());
		activity.environmentFragment.refresh();
		activity.consultFragment.refresh();
	}

	/**
	 * Restyles the four tab labels so only the current one gets the checked background and white
	 * text, then swaps the visible fragment.
	 */
	private void refreshTabs() {
		postTab.setBackgroundResource(currentTab == Tab.POST ? R.drawable.leftcheck
				: R.drawable.leftnormal);
		postTab.setTextColor(currentTab == Tab.POST ? Color.WHITE : getResources().getColor(R.color.bg_red));

		companyTab.setBackgroundResource(currentTab == Tab.COMPANY ? R.drawable.middlecheck
				: R.drawable.middlenormal);
		companyTab.setTextColor(currentTab == Tab.COMPANY ? Color.WHITE
				: getResources().getColor(R.color.bg_red));

		environmentTab
				.setBackgroundResource(currentTab == Tab.ENVIRONMENT ? R.drawable.middlecheck
						: R.drawable.middlenormal);
		environmentTab
				.setTextColor(currentTab == Tab.ENVIRONMENT ? Color.WHITE
						: getResources().getColor(R.color.bg_red));

		consultTab.setBackgroundResource(currentTab == Tab.CONSULT ? R.drawable.rightcheck
				: R.drawable.rightnormal);
		consultTab.setTextColor(currentTab == Tab.CONSULT ? Color.WHITE
				: getResources().getColor(R.color.bg_red));
		// 切换fragment
		FragmentTransaction trans = getSupportFragmentManager()
				.beginTransaction();
		// Exactly one fragment stays visible, the one whose list position equals currentTab's
		// index; all others are hidden.
		for (int i = 0; i < fragments.size(); i++) {
			if (currentTab.getIndex() == i) {
				trans.show((Fragment) fragments.get(i));
			} else {
				trans.hide((Fragment) fragments.get(i));
			}
		}
		trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		trans.addToBackStack(null);
		trans.commit();
	}

	/**
	 * Read from the launching intent; 0 when the id extra is absent.
	 */
	private int jobId;
	/**
	 * Passed through unchanged to EnrollActivity; SpecialActivity sets it when it opens this
	 * screen.
	 */
	private String special;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks its views up in this layout, so the layout has to be set first.
		setContentView(R.layout.activity_workdetail);
	}

	@Override
	public void onBackPressed() {
		// Closes the screen directly without calling super, so the tab transactions that
		// refreshTabs pushes on the back stack are never popped by the back key.
		finish();
	}

	@Override
	protected final void initViews() {
		backButton = (ImageView) findViewById(R.id.workdetail_iv_back);
		shareLayout = (LinearLayout) findViewById(R.id.workdetail_layout_share);

		picView = (ImageView) findViewById(R.id.workdetail_iv_pic);
		titleView = (TextView) findViewById(R.id.workdetail_tv_title);
		moneyView = (TextView) findViewById(R.id.workdetail_tv_money);
		placeView = (TextView) findViewById(R.id.workdetail_tv_place);
		educationView = (TextView) findViewById(R.id.workdetail_tv_education);
		genderView = (TextView) findViewById(R.id.workdetail_tv_gender);
		ageView = (TextView) findViewById(R.id.workdetail_tv_age);
		peopleNeedView = (TextView) findViewById(R.id.workdetail_tv_peopleneed);
		peopleEnrollView = (TextView) findViewById(R.id.workdetail_tv_peopleenroll);

		postTab = (TextView) findViewById(R.id.workdetail_tv_post_text);
		companyTab = (TextView) findViewById(R.id.workdetail_tv_company_text);
		environmentTab = (TextView) findViewById(R.id.workdetail_tv_environmentalbum);
		consultTab = (TextView) findViewById(R.id.workdetail_tv_consult);

		enrollLayout = (LinearLayout) findViewById(R.id.workdetail_layout_enroll);
	}

	@Override
	protected final void bindListeners() {
		backButton.setOnClickListener(this);
		shareLayout.setOnClickListener(this);

		postTab.setOnClickListener(this);
		companyTab.setOnClickListener(this);
		environmentTab.setOnClickListener(this);
		consultTab.setOnClickListener(this);

		enrollLayout.setOnClickListener(this);
	}

	@Override
	protected final void initData() {
		Intent intent = getIntent();
		jobId = intent.getIntExtra("id", 0);
		special = intent.getStringExtra("special");

		fragmentManager = getSupportFragmentManager();
		// Each fragment gets its slice of detail before loading; refreshDetail redraws them once
		// the data is in.
		descriptionFragment = new WorkDescriptionFragment();
		descriptionFragment.setData(detail.getPostInfo());
		fragments.add(descriptionFragment);
		companyFragment = new CompanyFragment();
		companyFragment.setData(detail.getJob().getCompanyName(), detail.getCompany());
		fragments.add(companyFragment);
		environmentFragment = new EnvironmentFragment();
		environmentFragment.setData(detail.getEnvironment());
		fragments.add(environmentFragment);
		consultFragment = new ConsultFragment();
		consultFragment.setData(jobId, detail);
		fragments.add(consultFragment);

		// All four fragments share one container and sit on top of each other; refreshTabs decides
		// which one shows.
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.add(R.id.workdetail_layout_container, descriptionFragment);
		trans.add(R.id.workdetail_layout_container, companyFragment);
		trans.add(R.id.workdetail_layout_container, environmentFragment);
		trans.add(R.id.workdetail_layout_container, consultFragment);
		trans.commit();

		// This second transaction is committed after the add above, and fragment transactions run
		// in commit order, so show and hide act on fragments that are already added.
		refreshTabs();

		showLoading();
		// The loading indicator is shown before the request, and the callback receives this
		// activity to apply the result.
		NetworkManager.getInstance(this).getWorkDetail(jobId, new WorkDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.workdetail_iv_back:
			finish();
			break;

		case R.id.workdetail_layout_share:
			// A new dialog is built on each click and kept in sharePopup so onShareSelected can
			// dismiss it.
			sharePopup = new ShareDialog(this);
			sharePopup.setShareListener(this);
			sharePopup.showAtLocation(
					(View) findViewById(R.id.workdetail_activity_whole), Gravity.BOTTOM, 0, 0);
			break;

		case R.id.workdetail_tv_post_text:
			// Clicking the tab that is already selected does nothing, which avoids pushing another
			// transaction.
			if (currentTab != Tab.POST) {
				currentTab = Tab.POST;
				refreshTabs();
			}
			break;

		case R.id.workdetail_tv_company_text:
			if (currentTab != Tab.COMPANY) {
				currentTab = Tab.COMPANY;
				refreshTabs();
			}
			break;

		case R.id.workdetail_tv_environmentalbum:
			if (currentTab != Tab.ENVIRONMENT) {
				currentTab = Tab.ENVIRONMENT;
				refreshTabs();
			}
			break;

		case R.id.workdetail_tv_consult:
			if (currentTab != Tab.CONSULT) {
				currentTab = Tab.CONSULT;
				refreshTabs();
			}
			break;

		case R.id.workdetail_layout_enroll:
			// Forwards the job's fields from detail along with the special value read at startup.
			Intent intent = new Intent();
			intent.putExtra("isfromtuan", true);
			intent.putExtra("enroll_type", detail.getJob().getEnrollType());
			intent.putExtra("special", special);
			intent.putExtra("jobid", detail.getJob().getJobId());
			intent.putExtra("title", detail.getJob().getTitle());
			intent.putExtra("gongzi1", detail.getJob().getMinSalary());
			intent.putExtra("gongzi2", detail.getJob().getMaxSalary());
			intent.putExtra("updatetime", detail.getJob().getUpdateTime());
			intent.putExtra("companyname", detail.getJob().getCompanyName());
			intent.setClass(this, EnrollActivity.class);
			startActivity(intent);
			break;
		}
	}

	private ShareDialog sharePopup;

	@Override
	public final void onShareSelected(SharePlatform platform) {
		String title = detail.getJob().getTitle();
		String description = null;
		// Content longer than 40 characters is cut to its first 40 plus "...", so 55 characters
		// become 40 plus the ellipsis; 40 or fewer pass through unchanged.
		if (detail.getPostInfo().getContent().length() > 40) {
			description = detail.getPostInfo().getContent().substring(0, 40) + "...";
		} else {
			description = detail.getPostInfo().getContent();
		}
		// The link is a fixed base with jobId appended, so it uses the id from the intent, not the
		// loaded job's id.
		String url = "http://m.recruit.example/tuaninfo/"
				+ jobId;
		// The two chat cases use the same web share call and differ only in the boolean flag;
		// every case passes null as the last argument.
		switch (platform) {
		case WECHAT:
			Share.shareToWxWeb(WorkDetailActivity.this, false, title,
					description, url, null);
			break;

		case WECHAT_CIRCLE:
			Share.shareToWxWeb(WorkDetailActivity.this, true, title,
					description, url, null);
			break;

		case QQ:
			Share.shareToQQ(WorkDetailActivity.this, title,
					description, url, null);
			break;

		case QQZONE:
			Share.shareToQQzone(WorkDetailActivity.this, title,
					description, url, null);
			break;
		}
		// Runs after the switch whatever platform was chosen.
		sharePopup.dismiss();
	}

}

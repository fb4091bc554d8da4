/*
 * Shows a paged list of nearby job posts for the device's current coordinates, filtered by a job
 * tab and a salary tab. A first load, refresh or retry asks LocationManager for a position, and
 * its callback stores the coordinates and calls getNearList. Filter changes skip that step and
 * reload with the stored coordinates. getNearList sends the city id, both filter ids, the
 * coordinates and the page, then merges the response into mPostList, which mAdapter displays. The
 * fields page, isRefresh, isGetting and isSuccess are shared by the scroll, refresh and response
 * paths; they decide whether a load may start, which page it asks for, and whether the list is
 * replaced.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.NearPostAdapter;
import com.fenvatec.fragment.PostTabFragment;
import com.fenvatec.info.PostInfo;
import com.fenvatec.info.SingleChioceInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.LocationManager;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.FilterLinearlayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearPostActivity extends BaseActivity implements RefreshListView.OnRefreshListener,
		HandyListView.OnScrollToBottomListener, ContentLayout.OnTryAgainClickListener,
		android.view.View.OnClickListener {

	private RefreshListView mLvDisplay;
	private NearPostAdapter mAdapter;
	/**
	 * Backing list shared with mAdapter; it is cleared only when a page-1 response succeeds, and
	 * PostInfo.getDatas appends to it otherwise.
	 */
	private ArrayList<PostInfo> mPostList = new ArrayList<PostInfo>();
	private int firstItemHeight;
	private ContentLayout mLayoutContent;
	private TextView mTvPostCount, mTvPost;
	private FilterLinearlayout mLayoutTab;
	private ArrayList<SingleChioceInfo> mListGws = new ArrayList<SingleChioceInfo>();
	private ArrayList<SingleChioceInfo> mListSalary = new ArrayList<SingleChioceInfo>();
	/**
	 * Job filter id sent with every request; "0" matches the first option built in initFragments,
	 * and the job tab replaces it with the chosen id.
	 */
	private String jobid = "0";
	/**
	 * Salary filter id; it stays null until a salary option is picked and is passed to getNearList
	 * as is.
	 */
	private String gongziID;
	private double mLatitude, mLongitude;
	/**
	 * Item count from the last successful response; onScrollToBottom stops loading once mPostList
	 * reaches it.
	 */
	private int total;
	private int page = 1, pageSize = 20;
	/**
	 * isRefresh marks a pending pull-to-refresh, isGetting blocks overlapping scroll loads, and
	 * isSuccess records whether the last request succeeded.
	 */
	private boolean isRefresh = false;
	private boolean isGetting = false;
	private boolean isSuccess = false;
	private ImageView mIvFootLoading;
	private View mVFoot;
	/**
	 * When false, the next onRefresh reuses the stored coordinates; onRefresh sets it back to
	 * true, so only filter-driven reloads skip locating.
	 */
	private boolean needLocation = true;

	@Override
	protected void initViews() {
		mTitle.setTitle("附近工作列表");
		mTitle.setLeftButtonImage(-1,
				new SDSimpleTitleView.OnLeftButtonClickListener() {

					@Override
					public void onLeftBtnClick(View button) {
						onBackPressed();
					}
				}, null);
		mTitle.setRightButtonImage(R.drawable.ic_action_search,
				new SDSimpleTitleView.OnRightButtonClickListener() {

					@Override
					public void onRightBtnClick(View button) {
						Intent intent=new Intent(NearPostActivity.this,SearchActivity.class);
						startActivity(intent);
					}
				}, null);
		mLvDisplay = (RefreshListView) findViewById(R.id.nearpost_lv_display);
		mLayoutTab = (FilterLinearlayout) findViewById(R.id.nearpost_layout_tab);
		mTvPost = (TextView) findViewById(R.id.nearpost_postTv);
		mTvPostCount = (TextView) findViewById(R.id.nearpost_postCount);
		// The footer is inflated once and attached or detached as needed; initContent starts its
		// loading animation.
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mIvFootLoading = (ImageView) mVFoot.findViewById(R.id.foot_iv_loading);
		mLayoutContent = (ContentLayout) findViewById(R.id.nearpost_layout_content);
	}

	@Override
	protected void setListener() {
		mLvDisplay.setOnRefreshListener(this);
		mLvDisplay.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
		findViewById(R.id.totopImg).setOnClickListener(this);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_nearpost;
	}

	@Override
	protected void initContent() {
		String msg = "";
		for (int i = 0; i < 3; i++) {
			msg += "恭喜手机用户100***0000获得iPhone6" + "  ";
		}
		mAdapter = new NearPostAdapter(context, R.layout.listitem_nearpost,
				mPostList);
		mLvDisplay.setAdapter(mAdapter);
		// salaryFragment is built in initFragments while mListSalary is still empty; that same
		// list is filled in place when the first non-refresh page-1 response arrives.
		initData();
		initFragments();
		// 初始化底部加载动画
		Animation mFootAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading);
		mIvFootLoading.startAnimation(mFootAnimation);
	}

	@Override
	public void onRefresh() {
		if (mLvDisplay.getFooterViewsCount() > 0) {
			mLvDisplay.removeFooterView(mVFoot);
		}
		isRefresh = true;
		// Resetting to page 1 makes the success handler replace the list instead of appending.
		page = 1;
		if (needLocation) {
			initData();
		} else {
			getNearList();
		}
		needLocation = true;
	}

	@Override
	public void onScrollToBottom() {
		// Loads only when no refresh or request is pending and items remain. The page advances
		// only after a success, so a failed page is requested again. Example: total 45 and page 2
		// loaded 40 items, so a scroll asks for page 3; if that fails, the next scroll asks for
		// page 3 again.
		if (!isRefresh && !isGetting && mPostList.size() < total) {
			if (isSuccess) {
				page++;
			}
			getNearList();
		}

	}

	private void getNearList() {
		// Every branch of onResult and onError clears this flag, so scroll loads can start again.
		isGetting = true;
		int cityid = SharedPreferenceUtil.getSharedIntData(context, "city_id",
				4226);
		// The location string puts longitude first, for example "113.2,23.1".
		String location = mLongitude + "," + mLatitude;
		mRequestManager.getNearList(cityid, jobid, location, gongziID, page,
				pageSize, new RequestCallBack<JSONObject>() {

					@Override
					public void onResult(JSONObject response) {
						if (response.optInt("state") == 1) {
							isGetting = false;
							isSuccess = true;
							total = response.optInt("total");
							mTvPostCount.setText(Html.fromHtml("共找到<font color='#c80000'>"
									+ response.optInt("total") + "</font>个"));
							// Salary options are rebuilt only on a first load, not on
							// pull-to-refresh. Each option's id is its array index as a string,
							// and the first one is preselected: three titles give ids "0", "1" and
							// "2".
							if (page == 1) {
								mPostList.clear();
								if (!isRefresh) {
									try {
										JSONArray arraySalary = response
												.optJSONArray("gongzilist");
										mListSalary.clear();
										for (int i = 0; i < arraySalary
												.length(); i++) {
											mListSalary.add(new SingleChioceInfo(i == 0, i+"",
													arraySalary
															.optJSONObject(i)
															.optString("title")));
										}
									} catch (Exception e) {
									}

								} else {
									isRefresh = false;
									mLvDisplay.onRefreshComplete();
								}
							}
							if (mLvDisplay.getFooterViewsCount() > 0) {
								mLvDisplay.removeFooterView(mVFoot);
							}
							// Detaching before attaching keeps exactly one footer. It is detached
							// again once every item has loaded: with total 45, the page that
							// brings the list to 45 removes it.
							mLvDisplay.addFooterView(mVFoot);
							new PostInfo().getDatas(response, mPostList, false,
									"items");
							if (mPostList.size() >= total
									&& mLvDisplay.getFooterViewsCount() > 0) {
								mLvDisplay.removeFooterView(mVFoot);
							}
							// A successful page 1 with no items shows the empty state instead of
							// the list.
							if (EmptyUtil.isEmpty(mPostList)) {
								mLayoutContent
										.showLoadingError(ContentLayout.Type.EMPTY);
							} else {
								mLayoutContent.showContent();
							}
							mAdapter.notifyDataSetChanged();
						} else {
							isGetting = false;
							isSuccess = false;
							if (isRefresh) {
								isRefresh = false;
								mLvDisplay.onRefreshComplete();
							}
							// Only a failed first page replaces the content with the error view; a
							// failed later page keeps the list and only shows the message.
							if (page == 1) {
								mLayoutContent
										.showLoadingError(ContentLayout.Type.ERROR);
							}
							Toast.makeText(NearPostActivity.this,
									response.optString("msg"),
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onReLogin() {

					}

					@Override
					public void onError() {
						mLoadingDialog.dismiss();
						// A network error on page 1 shows the error view, while later pages only
						// show a toast so loaded items stay visible.
						if (page == 1) {
							mLayoutContent
									.showLoadingError(ContentLayout.Type.ERROR);
						} else {
							Toast.makeText(NearPostActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
						}
						isGetting = false;
						isSuccess = false;
						if (isRefresh) {
							isRefresh = false;
							mLvDisplay.onRefreshComplete();
						}
					}
				});
	}

	private void initData() {
		// The full-screen loading state appears only on a non-refresh first load; pull-to-refresh
		// relies on the list's own indicator.
		if (page == 1 && !isRefresh) {
			mLayoutContent.showLoading();
		}
		LocationManager.getInstance().location(this,
				new LocationManager.OnLocationListener() {

					@Override
					public void onReceiveLocation(BDLocation location) {
						// The coordinates are stored so filter-driven reloads can call getNearList
						// without locating again.
						mLatitude = location.getLatitude();
						mLongitude = location.getLongitude();
						getNearList();
					}
				});

	}

	private void initFragments() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Job options are rebuilt: the entry with id "0" comes first and is selected when jobid is
		// "0", then both DataManager lists follow in order. The clicked view's tag is used as an
		// index into this list.
		mListGws.clear();
		if (jobid.equals("0")) {
			mListGws.add(new SingleChioceInfo(true, "0", "不限"));
		} else {
			mListGws.add(new SingleChioceInfo(false, "0", "不限"));
		}
		for (int i = 0; i < DataManager.getInstance().mZhizaogws.size(); i++) {
			mListGws.add(new SingleChioceInfo(false, DataManager.getInstance()
					.mZhizaogws.get(i).getId()
					+ "", DataManager.getInstance().mZhizaogws.get(i).getName()));
		}
		for (int i = 0; i < DataManager.getInstance().mFuwugws.size(); i++) {
			mListGws.add(new SingleChioceInfo(false, DataManager.getInstance()
					.mFuwugws.get(i).getId()
					+ "", DataManager.getInstance().mFuwugws.get(i).getName()));
		}
		PostTabFragment postFragment = new PostTabFragment(mListGws,
				new PostTabFragment.OnRvcClickListener() {

					@Override
					public void onRvcClick(View v, String result, String id) {
						// A null view only closes the open tab without changing any filter.
						if (v != null) {
							jobid = id;
							mLayoutTab.setName(mListGws.get(
									(Integer) v.getTag()).getContent());
							// Choosing the first option resets the tab and header to their default
							// labels instead of showing the option text.
							if(result.contains("不限")){
								mLayoutTab.setName("职位");
								mTvPost.setText("所有岗位");
							}else{
								mLayoutTab.setName(result);
								mTvPost.setText(result);
							}
							
							// needLocation is cleared so that, when this manual refresh reaches
							// onRefresh, it reloads with the stored coordinates.
							needLocation = false;
							mLvDisplay.onManualRefresh();
						}
						mLayoutTab.closeAllFragment();
					}
				});
		PostTabFragment salaryFragment = new PostTabFragment(mListSalary,
				new PostTabFragment.OnRvcClickListener() {

					@Override
					public void onRvcClick(View v, String result, String id) {
						if (v != null) {
							// The id here is the index string assigned when mListSalary was built
							// from the response.
							gongziID = id;
							mLayoutTab.setName(mListSalary.get(
									(Integer) v.getTag()).getContent());
							needLocation = false;
							mLvDisplay.onManualRefresh();
						}
						mLayoutTab.closeAllFragment();
					}
				});
		mLayoutTab.addSonView(postFragment, "职位", true);
		mLayoutTab.addSonView(salaryFragment, "薪资", false);
		// Both fragments are added to the same container and hidden in one transaction.
		transaction.add(R.id.nearpost_layout_container, postFragment);
		transaction.add(R.id.nearpost_layout_container, salaryFragment);
		transaction.hide(postFragment);
		transaction.hide(salaryFragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.totopImg:
			mLvDisplay.setSelection(0);
			break;
		default:
			break;
		}
	}
	@Override
	public void onTry() {
		if (mLvDisplay.getFooterViewsCount() > 0) {
			mLvDisplay.removeFooterView(mVFoot);
		}
		// Retry restarts from page 1 and relocates; isRefresh is left alone, so initData shows the
		// full loading state.
		page = 1;
		initData();
	}

}

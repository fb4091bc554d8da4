/*
 * Shows a paged job-post list that can be narrowed by area, job, salary and welfare. initContent
 * reads the job id, keyword and tag from the launching Intent and the city id from shared
 * preferences, builds the four filter panels, then calls initData. Picking a filter, pulling to
 * refresh or tapping retry resets page to 1 and clears mArrayList; reaching the bottom advances
 * page. Each of these calls initData, which sends every current filter to getPostList. A
 * first-page response also rebuilds the welfare, salary and city option lists. requestSeq lets
 * only the newest request's callback touch the UI.
 */
package com.fenvatec.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.PostAdapter;
import com.fenvatec.fragment.FragmentArea;
import com.fenvatec.fragment.PostTabFragment;
import com.fenvatec.info.MenuItem;
import com.fenvatec.info.PostInfo;
import com.fenvatec.info.SingleChioceInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.FilterLinearlayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostActivity extends BaseActivity implements View.OnClickListener,RefreshListView.OnRefreshListener,
		HandyListView.OnScrollToBottomListener ,ContentLayout.OnTryAgainClickListener
{
	private RefreshListView mLvDisplay;
	private PostAdapter mAdapter;
	/**
	 * Backing list handed to mAdapter; it is cleared in place, never replaced, so the adapter
	 * keeps seeing the same list.
	 */
	private ArrayList<PostInfo> mArrayList = new ArrayList<PostInfo>();
	/**
	 * Job filter built from the Intent's integer extra; "0" means no job chosen.
	 */
	private String jobid;
	private String keyword;
	private String secondid;
	/**
	 * Area sub-id from the area panel; starts as "0".
	 */
	private String thirdid = "0";
	private FilterLinearlayout mLayoutTab;
	private TextView mTvpost, mTvpostCount;
	private int page = 1;
	private int page_size = 20;
	private View mVFoot ;
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	/**
	 * Option lists handed to the filter panels; listFuli and listsalary are filled in place from a
	 * first-page response.
	 */
	ArrayList<SingleChioceInfo> list  = new ArrayList<SingleChioceInfo>();
	ArrayList<SingleChioceInfo> listFuli  = new ArrayList<SingleChioceInfo>();
	ArrayList<SingleChioceInfo> listsalary  = new ArrayList<SingleChioceInfo>();
	FragmentArea area;
	
	/**
	 * Server-reported match count; compared with mArrayList.size() to decide whether more pages
	 * exist.
	 */
	private int total;
	
	private boolean isRefresh = false;
	/**
	 * True while a request is in flight; blocks extra loads from scrolling.
	 */
	private boolean isGetting = false;
	/**
	 * False after a failed load, so the next scroll asks for the same page again instead of
	 * skipping it.
	 */
	private boolean isSuccess = false;
	/**
	 * Bumped for every request; a callback whose captured number differs from it is ignored.
	 */
	private int requestSeq = 0;
	private String tag;
	private String gongzi1;
	private ContentLayout mLayoutContent;
	
	@Override
	protected int getContentView()
	{
		return R.layout.activity_post;
	}
	
	@Override
	protected void initViews()
	{
	    mTitle.setTitle("找工作");
	    mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener() {
            @Override
            public void onLeftBtnClick(View button) {
                onBackPressed();
            }
        }, null);
	    mTitle.setRightButtonImage(R.drawable.ic_action_search, new SDSimpleTitleView.OnRightButtonClickListener() {
            @Override
            public void onRightBtnClick(View button) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        }, null);
		mLvDisplay = (RefreshListView) findViewById(R.id.post_lv_display);
		mLayoutTab = (FilterLinearlayout)findViewById(R.id.post_layout_tab);
		mTvpost = (TextView)findViewById(R.id.postTv);
		mTvpostCount = (TextView)findViewById(R.id.postCount);
		// Footer inflated once; it is attached while more pages remain and detached once
		// everything is loaded.
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mLayoutContent = (ContentLayout) findViewById(R.id.nearpost_layout_content);
	}
	
	private void initFragment()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		area = new FragmentArea(menuItems);
		// An area pick stores the sub-id in thirdid and restarts the query from page 1.
		area.setMenuViewOnSelectListener(new CascadingMenuViewOnSelectListener() {
			
			@Override
			public void getValue(MenuItem menuItem) {
				thirdid = menuItem.getId();
				mLayoutTab.setName(menuItem.getName());
				mLayoutTab.closeAllFragment();
				page = 1;
				mArrayList.clear();
				initData();
			}
		});
		
		// Default tab label; it is replaced by the job name whose id matches jobid.
		String zhiweiName = "岗位";
		//设置岗位列表
		if (jobid.equals("0")) {
			list.add(new SingleChioceInfo(true, "0", "不限"));
		}else {
			list.add(new SingleChioceInfo(false, "0", "不限"));
		}
		// Walks both job groups; the entry whose id matches jobid is checked and its name goes to
		// the header. A match in the first group also resets the count text to 0.
		for (int i = 0; i < DataManager.getInstance().mZhizaogws.size(); i++) {
			
			if ((DataManager.getInstance().mZhizaogws.get(i).getId()+"").equals(jobid)) {
				 zhiweiName = DataManager.getInstance().mZhizaogws.get(i).getName();
				 mTvpost.setText(zhiweiName);
				 mTvpostCount.setText(Html.fromHtml("共找到<font color='#c80000'>" + "0" + "</font>个"));
				 
				list.add(new SingleChioceInfo(true, DataManager.getInstance().mZhizaogws.get(i).getId()+"", DataManager.getInstance().mZhizaogws.get(i).getName()));
			}else {
				
				list.add(new SingleChioceInfo(false, DataManager.getInstance().mZhizaogws.get(i).getId()+"", DataManager.getInstance().mZhizaogws.get(i).getName()));
			}
		}
		
		for (int i = 0; i < DataManager.getInstance().mFuwugws.size(); i++) {
			if ((DataManager.getInstance().mFuwugws.get(i).getId()+"").equals(jobid)) {
				 zhiweiName = DataManager.getInstance().mFuwugws.get(i).getName();
				 mTvpost.setText(zhiweiName);
				 list.add(new SingleChioceInfo(true, DataManager.getInstance().mFuwugws.get(i).getId()+"", DataManager.getInstance().mFuwugws.get(i).getName()));
			}else {
				
				list.add(new SingleChioceInfo(false, DataManager.getInstance().mFuwugws.get(i).getId()+"", DataManager.getInstance().mFuwugws.get(i).getName()));
			}
		}
		PostTabFragment postFragment = new PostTabFragment(list, new PostTabFragment.OnRvcClickListener() {
				@Override
				public void onRvcClick(View v, String result, String id) {
					// A filter is applied only when v is non-null; in both cases the open panels
					// are closed.
					if (v != null) {
						jobid = id;
						// Any label containing "不限" counts as unrestricted and puts back the
						// generic tab and header text.
						if(result.contains("不限"))
						{
							mLayoutTab.setName("职位");
							mTvpost.setText("所有岗位");
						}
						else
						{
							mLayoutTab.setName(result);
							mTvpost.setText(result);
						}
						page = 1;
						mArrayList.clear();
						initData();
					}
					mLayoutTab.closeAllFragment();
				}
		});
		
		PostTabFragment fuliFragment = new PostTabFragment(listFuli, new PostTabFragment.OnRvcClickListener() {
			
			@Override
			public void onRvcClick(View v, String result, String id) {
				if (v != null) {
					// The welfare filter sends the option's text, not its id; initData URL-encodes
					// it.
					tag = result;
					if (result.contains("不限")) {
						mLayoutTab.setName("福利");
					}else {
						mLayoutTab.setName(result);
					}
					page = 1;
					mArrayList.clear();
					initData();
				}
				mLayoutTab.closeAllFragment();
			}
		});
		
		PostTabFragment salaryFragment = new PostTabFragment(listsalary, new PostTabFragment.OnRvcClickListener() {
			
			@Override
			public void onRvcClick(View v, String result, String id) {
				if (v != null) {
					// Salary options carry their list index as id (see initData), so gongzi1 holds
					// that index as a string.
					gongzi1 = id;
					if (result.contains("不限")) {
						mLayoutTab.setName("薪资");
					}else {
						mLayoutTab.setName(result);
					}
					page = 1;
					mArrayList.clear();
					initData();
				}
				mLayoutTab.closeAllFragment();
			}
		});
		
		
		// The order of addSonView fixes the tab indexes 0 to 3 that setName(index, ...) uses
		// below.
		mLayoutTab.addSonView(area, "区域",true);
		mLayoutTab.addSonView(postFragment, "职位",true);
		mLayoutTab.addSonView(salaryFragment, "薪资",true);
		mLayoutTab.addSonView(fuliFragment, "福利",false);

		fragmentTransaction.add(R.id.post_layout_container, area);
		fragmentTransaction.add(R.id.post_layout_container, postFragment);
		fragmentTransaction.add(R.id.post_layout_container, salaryFragment);
		fragmentTransaction.add(R.id.post_layout_container, fuliFragment);
		
		fragmentTransaction.hide(area);
		fragmentTransaction.hide(postFragment);
		fragmentTransaction.hide(salaryFragment);
		fragmentTransaction.hide(fuliFragment);
		fragmentTransaction.commit();
		// Tab 0 shows the saved city name, tab 1 the job name, and tab 3 shows the welfare tag
		// when one was passed in.
		mLayoutTab.setName(0, SharedPreferenceUtil.getSharedStringData(context, "city_name"));
		mLayoutTab.setName(1, zhiweiName);
	    if(!TextUtils.isEmpty(tag))
			mLayoutTab.setName(3, tag);

	}
	
	
	
	@Override
	protected void setListener()
	{
		mLvDisplay.setOnRefreshListener(this);
		mLvDisplay.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
		// Tapping the content area reloads through onClick, which calls onRefresh.
		mLayoutContent.setOnClickListener(this);
		findViewById(R.id.totopImg).setOnClickListener(this);
	}
	
	@Override
	protected void initContent()
	{
		mAdapter = new PostAdapter(context, R.layout.listitem_post, mArrayList);
		mLvDisplay.setAdapter(mAdapter);
		// A missing "gwid" extra becomes "0".
		jobid = getIntent().getIntExtra("gwid", 0)+"";
		// The keyword is read only when no job id was given.
		if(getIntent().getIntExtra("gwid", 0)==0)
			keyword = getIntent().getStringExtra("keyword");
		// tag is made "" rather than null, so the tag.equals call in initData has a non-null
		// receiver.
		tag = TextUtils.isEmpty(getIntent().getStringExtra("tag")) ? "" : getIntent().getStringExtra("tag");
		secondid = SharedPreferenceUtil.getSharedIntData(context, "city_id")+"";
		// initFragment reads jobid and tag, so it must run after they are set. initData comes
		// after it because a response calls area.setMenuItems.
		initFragment();
		initData();
	}
	private void initData()
	{
		isGetting = true;
		// Example: request A gets 1, then a filter change sends B with 2; when A answers, 1 != 2,
		// so it returns without touching the list.
		final int currentSeq = ++requestSeq;
		// The full-screen loading view appears only for a first page that is not a
		// pull-to-refresh.
		if(page==1&&!isRefresh)
			mLayoutContent.showLoading();
		
		// An empty keyword or tag is sent as ""; otherwise the value is URL-encoded.
		mRequestManager.getPostList(thirdid,secondid, jobid, TextUtils.isEmpty(keyword)?"":URLEncoder.encode(keyword),gongzi1,TextUtils.isEmpty(tag)?"":URLEncoder.encode(tag),page, page_size, new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				if(currentSeq != requestSeq)
					return;
				if(response.optInt("state") == 1){
					mLvDisplay.onRefreshComplete();
					isRefresh = false;
					isGetting = false;
					isSuccess = true;
					total = response.optInt("total");
					mTvpostCount.setText(Html.fromHtml("共找到<font color='#c80000'>" + response.optInt("total") + "</font>个"));;
					new PostInfo().getDatas(response, mArrayList, false, "items");
					// Filter options are rebuilt only from first-page responses.
					if(page==1)
					{
						try
						{
							listFuli.clear();
							JSONArray arrayTag = response.optJSONArray("taglist");
							// Welfare entry 0 is checked by default. Example: if tag equals entry
							// 2, entry 2 is checked and entry 0 is then unchecked; if tag equals
							// entry 0, it stays checked.
							for (int i = 0; i < arrayTag.length(); i++) {
								if(tag.equals(arrayTag.optString(i)))
								{
									listFuli.add(new SingleChioceInfo(true, i+"", arrayTag.optString(i)));
									if(i!=0)
										listFuli.get(0).setFlag(false);
								}
								else 
									listFuli.add(new SingleChioceInfo(i==0, i+"", arrayTag.optString(i)));
							}
							JSONArray arraySalary = response.optJSONArray("gongzilist");
							listsalary.clear();
							// Salary options use their index as id, and the first one is checked.
							for (int i = 0; i < arraySalary.length(); i++) 
								listsalary.add(new SingleChioceInfo(i==0, i+"", arraySalary.optJSONObject(i).optString("title")));
							
							// The area menu starts with an "不限" parent (id "0") holding one "不限"
							// child; each city then becomes a parent whose children come from its
							// "sublist".
							JSONArray array = response.optJSONArray("citylist");
							menuItems.clear();
							ArrayList<MenuItem> tempMenuItems = new ArrayList<MenuItem>();
							tempMenuItems.add(new MenuItem(false, "不限", "0", null));
							menuItems.add(new MenuItem(true, "不限", "0", tempMenuItems));
							for (int i = 0; i < array.length(); i++)
							{
								tempMenuItems = new ArrayList<MenuItem>();
								JSONArray arrayItems = array.optJSONObject(i).optJSONArray("sublist");
								for (int j = 0; j < arrayItems.length(); j++)
									tempMenuItems.add(new MenuItem(false, arrayItems.optJSONObject(j).optString("name"), arrayItems.optJSONObject(j).optString("id"), null));
								
								menuItems.add(new MenuItem(true, array.optJSONObject(i).optString("name"), array.optJSONObject(i).optString("id"), tempMenuItems));
							}
							
							area.setMenuItems(menuItems);
						}
						catch (Exception e) 
						{
						}
					}
					// Removing before adding keeps at most one footer. Example: total 45,
					// page_size 20: after page 3 the list holds 45 >= 45, so the footer is
					// removed.
					if(mLvDisplay.getFooterViewsCount()>0)
						mLvDisplay.removeFooterView(mVFoot);
					mLvDisplay.addFooterView(mVFoot);
					if (mArrayList.size() >=total && mLvDisplay.getFooterViewsCount() > 0) {
						mLvDisplay.removeFooterView(mVFoot);
					}
					// A successful but empty result shows the EMPTY state instead of the list.
					if(EmptyUtil.isEmpty(mArrayList))
					mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
					else 
						mLayoutContent.showContent();
					mAdapter.notifyDataSetChanged();
				}else {
					// When state is not 1, the error view and the server's "msg" are shown, and
					// the page is not counted as loaded.
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
					Toast.makeText(context, response.optString("msg"), Toast.LENGTH_SHORT).show();
					isGetting = false;
					isSuccess = false;
					if(isRefresh)
					{
						isRefresh = false;
						mLvDisplay.onRefreshComplete();
					}
				}
			}
			
			@Override
			public void onError() {
				if(currentSeq != requestSeq)
					return;
				// A failed first page shows the error screen; a failed later page keeps the rows
				// already shown and only toasts.
				if(page==1)
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
				else
					Toast.makeText(context, "网络错误", Toast.LENGTH_SHORT).show();	
				isGetting = false;
				isSuccess = false;
				if(isRefresh)
				{
					isRefresh = false;
					mLvDisplay.onRefreshComplete();
				}
			}

			@Override
			public void onReLogin() {
				onRelogin();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.nearpost_layout_content)
			onRefresh();
		else if(v.getId() == R.id.totopImg)
			mLvDisplay.setSelection(0);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Leaves the screen only when closeAllFragment returns true; otherwise the press is
		// consumed.
		if(mLayoutTab != null)
			if(mLayoutTab.closeAllFragment())
				super.onBackPressed();
	}
	
	@Override
	public void onRefresh() {
		// Clears the rows and notifies at once so old results vanish before the reply. isRefresh
		// keeps the full loading view hidden.
		if(mLvDisplay.getFooterViewsCount()>0)
			mLvDisplay.removeFooterView(mVFoot);
		isRefresh = true;
		page = 1;
		mArrayList.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		initData();
	}

	@Override
	public void onScrollToBottom() {
		// Loads more only when no refresh or request is running and fewer rows than total are
		// shown.
		if(!isRefresh && !isGetting && mArrayList.size()<total)
		{
			// Example: page 2 fails, so isSuccess is false and the next scroll asks for page 2
			// again rather than page 3.
			if(isSuccess)
				page ++;
			initData();
		}
	}
	@Override
	public void onTry() 
	{
		// Unlike onRefresh, isRefresh is not set, so initData shows the full loading view unless a
		// refresh is still pending.
		if(mLvDisplay.getFooterViewsCount()>0)
			mLvDisplay.removeFooterView(mVFoot);
		page = 1;
		mArrayList.clear();
		initData();
	}
}

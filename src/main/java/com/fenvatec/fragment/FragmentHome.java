/*
 * Runs the home tab: the city title, an auto-scrolling banner pager with indicator dots, a grid of
 * benefit tags, a hot-job grid, a grid of high-pay picks and a paged "guess you like" list.
 * getFuliTags loads the whole index for mCurrCity and refills the shared lists that the adapters
 * were built on, then notifies them. A location fix is turned into a City by the server, and if it
 * differs from the current one a dialog offers to switch. A city picked there or in
 * CityOpenActivity goes back through getFuliTags. Two page counters drive "more" for the list and
 * the refresh of the high-pay grid, and the scroll offset toggles a back-to-top button.
 */
package com.fenvatec.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.alnonor.libirary.activity.BaseActivity;
import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.CityOpenActivity;
import com.fenvatec.activity.HomeActivity;
import com.fenvatec.activity.SearchActivity;
import com.fenvatec.adapter.AdAdapter;
import com.fenvatec.adapter.GangweiTagAdapter;
import com.fenvatec.adapter.LableAdapter;
import com.fenvatec.adapter.PostAdapter;
import com.fenvatec.adapter.RecommenPostAdapter;
import com.fenvatec.dialog.ParentDialog;
import com.fenvatec.dialog.LoadingDialog;
import com.fenvatec.info.City;
import com.fenvatec.info.FuliTag;
import com.fenvatec.info.GangWei;
import com.fenvatec.info.ImageToDisplay;
import com.fenvatec.info.PostInfo;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.LocationManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.util.StretchAnimation;
import com.fenvatec.view.AutoScrollViewPager;
import com.fenvatec.view.FixedGridView;
import com.fenvatec.view.FixedListView;
import com.fenvatec.view.ObservableScrollView;
import com.fenvatec.view.OrderView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.DisplayUtil;
import com.alnonor.libirary.utils.EmptyUtil;
import com.alnonor.libirary.utils.SharedPreferenceUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页tab
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener, LableAdapter.OnGvMoreClickedListenner,
		StretchAnimation.AnimationListener, LocationManager.OnLocationListener, ViewPager.OnPageChangeListener,
		ObservableScrollView.ScrollViewListener {

	/**
	 * Passed to the tag adapters so a "more" click in a grid tells which grid raised it through
	 * onGvMoreClicked.
	 */
	public enum ClassType {
		LABLE, ZHIZAO, FUWU
	}

	private OrderView mOrderView;

	// 地点
	private TextView mTvCity;
	/**
	 * Tapping it opens the city picker, and its result comes back in onActivityResult.
	 */
	private LinearLayout mLayoutCity;
	// 搜索
	private ImageView mIvSearch;
	// banner广告
	private ImageView mIvBanner;
	/**
	 * Scrolls itself every 3000 ms from a start item of 3000, and onPageSelected maps the item
	 * back to a dot index.
	 */
	private AutoScrollViewPager mViewPager;
	/**
	 * Holds one ImageView per banner, built by initPoint() and coloured by initPoint(int).
	 */
	private LinearLayout mLayoutPoints;
	// 发布职位简贴
	private LinearLayout mLayoutPost;
	private LinearLayout mLayoutPublish;
	// 福利标签
	private LinearLayout mLayoutLableMore;
	private FixedGridView mGvLable;
	private LableAdapter mLableAdapter;
	/**
	 * Shares one click case with mLayoutMoreZhizao: both switch HomeActivity to tab 2.
	 */
	private LinearLayout mLayoutMoreFuli;
	// 热门工作
	private LinearLayout mLayoutMoreZhizao;
	private FixedGridView mGvHotGw;
	private GangweiTagAdapter mAdapterHotGw;

	/**
	 * Shown only once the page has scrolled more than one screen height (see onScrollChanged).
	 */
	private ImageView mIvTop;
	/**
	 * Each tap asks for the next page of high-pay posts and spins this icon while the request
	 * runs.
	 */
	private ImageView mIvRefresh;
	// 高薪推荐
	private FixedGridView mGvRecommend;
	private RecommenPostAdapter mAdapterRecomment;
	// 猜你喜欢
	private FixedListView mLvGuessList;
	/**
	 * Added as a list footer in initViews. It holds the "more" button that drives getLikeList.
	 */
	private View footerView;
	private Button mBtnMore;

	private PostAdapter mAdapterPost;

	/**
	 * Refilled by each successful index load. Index 0 is always a blank FuliTag placed in front of
	 * the server tags.
	 */
	private List<FuliTag> mFuliTags = new ArrayList<FuliTag>();
	/**
	 * Replaced in getGangweiTags by the list held in DataManager, before the hot-job adapter is
	 * built on it.
	 */
	private List<GangWei> mHotGws = new ArrayList<GangWei>();
	private List<GangWei> mZhizaoGwsMore = new ArrayList<GangWei>();
	private List<GangWei> mFuwuGws = new ArrayList<GangWei>();
	private List<GangWei> mFuwuGwsMore = new ArrayList<GangWei>();
	/**
	 * The adapters keep these list objects, so the loaders clear and refill them in place and then
	 * notify, and never assign new lists.
	 */
	private ArrayList<PostInfo> mPostGaoXin = new ArrayList<PostInfo>();
	private ArrayList<PostInfo> mPostLikes = new ArrayList<PostInfo>();

	private ScrollView mSvHome;
	/**
	 * Screen height in pixels, read in initContent. It is the scroll threshold for the back-to-top
	 * button.
	 */
	private int screenHeight;

	private List<ImageToDisplay> mBanners = new ArrayList<ImageToDisplay>();
	private AdAdapter mAdapterBanner;

	private LoadingDialog mLoadingDialog;

	/**
	 * Paging for "guess you like": page 1 comes with the index response, so the first "more" tap
	 * asks for page 2.
	 */
	private int page_size = 4;
	private int page = 1;
	/**
	 * Paging for the high-pay grid. getGaoXinList wraps page_gx back to 0 once a page comes back
	 * short.
	 */
	private int page_size_gx = 4;
	private int page_gx = 1;

	/**
	 * The city that all loads use, and that getFuliTags saves to preferences. It starts as the
	 * located city held in DataManager.
	 */
	private City mCurrCity;
	/**
	 * Null until the server has resolved a location fix, which is why onActivityResult checks it
	 * before comparing ids.
	 */
	private City mLocationCity;
	private ParentDialog mDialogCity;

	@Override
	protected int getContentView() {
		return R.layout.fragment_home;
	}

	@Override
	protected void initViews() {
		mSvHome = (ScrollView) findViewById(R.id.home_scrollview);
		((ObservableScrollView) mSvHome).setmScrollViewListener(this);

		mOrderView = (OrderView) findViewById(R.id.home_orderview);

		mLayoutCity = (LinearLayout) findViewById(R.id.home_layout_city);
		mTvCity = (TextView) findViewById(R.id.home_tv_citytitle);
		mIvSearch = (ImageView) findViewById(R.id.home_iv_search);

		mIvBanner = (ImageView) findViewById(R.id.home_iv_banner);
		mIvBanner.setVisibility(View.VISIBLE);
		mViewPager = (AutoScrollViewPager) findViewById(R.id.home_viewpager_img);
		mLayoutPoints = (LinearLayout) findViewById(R.id.home_layout_bannerpoints);

		mLayoutPost = (LinearLayout) findViewById(R.id.home_layout_post);
		mLayoutPublish = (LinearLayout) findViewById(R.id.home_layout_publish);

		mGvLable = (FixedGridView) findViewById(R.id.home_gv_lable);
		mLayoutLableMore = (LinearLayout) findViewById(R.id.home_layout_lablemore);

		mIvTop = (ImageView) findViewById(R.id.home_iv_floattop);
		mLayoutMoreFuli = (LinearLayout) findViewById(R.id.home_layout_more_fuli);
		mIvRefresh = (ImageView) findViewById(R.id.home_iv_refresh);
		mGvRecommend = (FixedGridView) findViewById(R.id.home_gv_recommen);
		mGvHotGw = (FixedGridView) findViewById(R.id.home_gv_zhizao);
		mLayoutMoreZhizao = (LinearLayout) findViewById(R.id.home_layout_more_zhizao);
		mLvGuessList = (FixedListView) findViewById(R.id.home_lv_guesslist);
		footerView = LayoutInflater.from(mContext).inflate(R.layout.view_footer_listview, null);
		mBtnMore = (Button) footerView.findViewById(R.id.view_footer_btn_more);
		mLvGuessList.addFooterView(footerView);

		mIvTop.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		mLayoutCity.setOnClickListener(this);
		mIvSearch.setOnClickListener(this);
		mLayoutPost.setOnClickListener(this);
		mLayoutPublish.setOnClickListener(this);
		mBtnMore.setOnClickListener(this);
		mIvRefresh.setOnClickListener(this);
		mLayoutMoreFuli.setOnClickListener(this);
		mLayoutMoreZhizao.setOnClickListener(this);
		mIvTop.setOnClickListener(this);
		findViewById(R.id.home_layout_refresh).setOnClickListener(this);
	}

	@Override
	protected void initContent() {
		DisplayMetrics metric = new DisplayMetrics();
		((BaseActivity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		screenHeight = metric.heightPixels;

		// When the scroll view passes the float layout, OrderView reports it, and the callbacks
		// show or hide the pinned copy home_layout_float_stay.
		mOrderView.setStayView(findViewById(R.id.home_layout_float), (ScrollView) findViewById(R.id.home_scrollview),
				new OrderView.StayViewListener() {

					@Override
					public void onStayViewShow() {
						findViewById(R.id.home_layout_float_stay).setVisibility(View.VISIBLE);
					}

					@Override
					public void onStayViewGone() {
						findViewById(R.id.home_layout_float_stay).setVisibility(View.GONE);
					}
				});
		mCurrCity = new City(DataManager.getInstance().mLocationCityId, DataManager.getInstance().mLocationCityName);
		mTvCity.setText(mCurrCity.getName());
		mLoadingDialog = new LoadingDialog(mContext);
		// The dialog is built before the location request is started, since onReceiveLocation adds
		// text to it and shows it.
		initCityDialog();
		getDingweiCity();
		// Must run before the hot-job adapter is built, so that the adapter wraps the DataManager
		// list and not the empty one made at declaration.
		getGangweiTags();

		mAdapterBanner = new AdAdapter(mContext, mBanners);
		mAdapterPost = new PostAdapter(mContext, R.layout.listitem_post, mPostLikes);
		mAdapterPost.setReport(true);
		mLvGuessList.setAdapter(mAdapterPost);
		mAdapterRecomment = new RecommenPostAdapter(mContext, mPostGaoXin);
		mGvRecommend.setAdapter(mAdapterRecomment);

		mViewPager.setAdapter(mAdapterBanner);
		int position = 0;
		// Starting far from item 0 leaves room to swipe backwards. With 4 banners, item 3000 maps
		// to dot 3000 % 4 = 0.
		position = position + 3000;
		mViewPager.setInterval(3000);
		mViewPager.setCurrentItem(position, false);
		mViewPager.startAutoScroll(3000);
		mViewPager.setOnPageChangeListener(this);

		mAdapterHotGw = new GangweiTagAdapter(mContext, mHotGws, true, ClassType.ZHIZAO);
		mAdapterHotGw.setOnGvMoreClickedListenner(this);
		mGvHotGw.setAdapter(mAdapterHotGw);

		// The icon turns about a pivot at 44% of its width and 50% of its height. A repeat count
		// of -1 keeps it turning until the request callback stops it.
		animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.44f, Animation.RELATIVE_TO_SELF,
				0.50f);
		animation.setDuration(300);
		animation.setRepeatCount(-1);
		animation.setFillAfter(true);
		// Runs last, after every adapter is attached, so the getAdapter() checks in its callback
		// find adapters to notify.
		getFuliTags();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result is handled, whatever the request code. Only the city picker, code 3, is
		// started from here, and it must put a City under "city".
		if (resultCode == Activity.RESULT_OK) {
			City city = (City) data.getSerializableExtra("city");
			mTvCity.setText(city.getName());
			mCurrCity = city;

			// If the user chose the city that location already suggested, the open switch dialog
			// no longer applies and is closed.
			if (mLocationCity != null && mCurrCity.getId() == mLocationCity.getId() && mDialogCity.isShowing()) {
				mDialogCity.dismiss();
			}

			// Both counters go back to 1, because the new index load refills page 1 of each list
			// for the new city.
			page = 1;
			page_gx = 1;
			getFuliTags();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_layout_city:
			Intent intent = new Intent(mContext, CityOpenActivity.class);
			intent.putExtra("curcity", mCurrCity);
			// Request code 3; onActivityResult reads the chosen city from the returned intent.
			startActivityForResult(intent, 3);
			break;
		case R.id.home_iv_search:
			startActivity(new Intent(mContext, SearchActivity.class));
			break;
		case R.id.home_layout_post:
			// 切换到帖子
			((HomeActivity) mContext).showDetails(2);
			((HomeActivity) mContext).bottonBar.setSelectedState(2);
			((HomeActivity) mContext).bottonBar.setNormalState(0);
			break;
		case R.id.home_layout_publish:
			((HomeActivity) mContext).showDetails(1);
			((HomeActivity) mContext).bottonBar.setSelectedState(1);
			((HomeActivity) mContext).bottonBar.setNormalState(0);
			break;
		case R.id.home_layout_more_fuli:
		case R.id.home_layout_more_zhizao:
			// 切换到帖子
			((HomeActivity) mContext).showDetails(2);
			((HomeActivity) mContext).bottonBar.setSelectedState(2);
			((HomeActivity) mContext).bottonBar.setNormalState(0);
			break;
		case R.id.home_layout_refresh:
		case R.id.home_iv_refresh:
			getGaoXinList();
			break;
		case R.id.home_iv_floattop:
			// Posting the scroll lets it run after the current click has been handled.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					((ScrollView) findViewById(R.id.home_scrollview)).fullScroll(ScrollView.FOCUS_UP);
				}
			});
			break;
		case R.id.view_footer_btn_more:
			getLikeList();
			break;
		default:
			break;
		}
	}

	private RotateAnimation animation;

	@Override
	public void animationEnd(View v) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The guard stops a modulo by zero before any banner has loaded. With 4 banners, item 3005
		// selects dot 5 % 4 = 1.
		if ((mBanners.size()) > 0) {
			initPoint(position % (mBanners.size()));
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// The coordinates are sent to the server to be resolved into a City. A state of 1 means
		// the reply holds one.
		RequestManager.getInstance(mContext).getLocation(latitude, longitude, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					mLocationCity = new City(response);
					// A prompt is shown only when the located city differs from the current one by
					// id. Reloading is left to the dialog's confirm button.
					if (mLocationCity.getId() != mCurrCity.getId()) {
						TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.textview_dialog_add,
								null);
						tv.setText("系统检测到您的城市为" + mLocationCity.getName() + "，是否切换？");
						mDialogCity.addView(tv, true);
						mDialogCity.show();
					}
				}
			}

			@Override
			public void onReLogin() {
			}

			@Override
			public void onError() {
			}
		});
	}

	@Override
	public void onGvMoreClicked(ClassType classType) {
	}

	/**
	 * Rebuilds one blank dot per banner, with 2 dp margins. The dots get their images only when
	 * initPoint(int) runs on the next page selection.
	 */
	private void initPoint() {
		mLayoutPoints.removeAllViews();
		for (int i = 0; i < mBanners.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			int margin = DisplayUtil.dip2px(2, mScreenDensity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(margin, margin, margin, margin);
			mLayoutPoints.addView(imageView, params);
		}
	}

	/**
	 * Gives the dot at the given index the selected image and every other dot the normal one. An
	 * index past the last child leaves every dot normal.
	 */
	private void initPoint(int position) {
		for (int i = 0; i < mLayoutPoints.getChildCount(); i++) {
			View v = mLayoutPoints.getChildAt(i);
			if (v instanceof ImageView) {
				ImageView point = (ImageView) v;
				if (position == i) {
					point.setImageResource(R.drawable.ic_ad_ponit_selected);
				} else {
					point.setImageResource(R.drawable.ic_ad_ponit_normal);
				}
			}
		}
	}

	private void initCityDialog() {
		mDialogCity = new ParentDialog(mContext);
		mDialogCity.setLeftBtn(0, "取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialogCity.dismiss();
			}
		});
		// Confirming makes the located city current, saves it through getFuliTags and reloads the
		// index for it. mLocationCity is set by then, since only onReceiveLocation shows this
		// dialog.
		mDialogCity.setRightBtn(0, "确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLocationCity.isOpen()) {
					mCurrCity = mLocationCity;
					mTvCity.setText(mCurrCity.getName());
					getFuliTags();
				} else {
					mCurrCity = mLocationCity;
					mTvCity.setText(mCurrCity.getName());
					getFuliTags();
				}
				mDialogCity.dismiss();
			}
		});
	}

	private void getDingweiCity() {
		// Passes this fragment as the OnLocationListener, so the fix is handled in
		// onReceiveLocation.
		LocationManager.getInstance().location(mContext, FragmentHome.this);
	}

	private void getGangweiTags() {
		mHotGws = DataManager.getInstance().mHotGws;
	}

	private void getFuliTags() {
		// The city is saved to preferences before the request is sent, so it is stored even if the
		// load then fails.
		mLoadingDialog.show();
		SharedPreferenceUtil.setSharedIntData(mContext, "city_id", mCurrCity.getId());
		SharedPreferenceUtil.setSharedStringData(mContext, "city_name", mCurrCity.getName());

		// 福利标签
		RequestManager.getInstance(mContext).getIndex(mCurrCity.getId(), new RequestCallBack<JSONObject>() {
			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					// The four lists are cleared only when the reply succeeds, so a failed load
					// keeps what is already on screen.
					mBanners.clear();
					mFuliTags.clear();
					mPostGaoXin.clear();
					mPostLikes.clear();

					DataManager.getInstance().mFuLiTags.clear();

					JSONArray tagArrays = response.optJSONArray("hot_tags");
					// A blank tag goes first in the grid. For example, 5 hot_tags give 6 cells.
					mFuliTags.add(new FuliTag());
					for (int i = 0; i < tagArrays.length(); i++) {
						FuliTag fuliTag = new FuliTag(tagArrays.optJSONObject(i));
						mFuliTags.add(fuliTag);
					}

					new PostInfo().getDatas(response, mPostGaoXin, false, "gaoxin");
					new PostInfo().getDatas(response, mPostLikes, false, "cainixihuan");

					JSONArray imgArrays = response.optJSONArray("index_ads");
					for (int i = 0; i < imgArrays.length(); i++) {
						ImageToDisplay imageToDisplay = new ImageToDisplay(imgArrays.optJSONObject(i));
						mBanners.add(imageToDisplay);
					}
					// With no banners, the static placeholder image stays in place of the pager.
					if (EmptyUtil.isEmpty(mBanners)) {
						mIvBanner.setVisibility(View.VISIBLE);
					} else {
						mIvBanner.setVisibility(View.GONE);
					}
					mLableAdapter = new LableAdapter(mContext, mFuliTags, true, ClassType.LABLE);
					mLableAdapter.setOnGvMoreClickedListenner(FragmentHome.this);
					mGvLable.setAdapter(mLableAdapter);
					// Setting the height to 0 collapses the "more tags" area after every load.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 0);
					mLayoutLableMore.setLayoutParams(layoutParams);
					if (mLvGuessList.getAdapter() != null) {
						mAdapterPost.notifyDataSetChanged();
					}
					if (mGvRecommend.getAdapter() != null) {
						mAdapterRecomment.notifyDataSetChanged();
					}
					if (mViewPager.getAdapter() != null) {
						mAdapterBanner.notifyDataSetChanged();
					}
					// 更新轮播图小圆点
					initPoint();

					// The loading dialog stays up for 2 more seconds after a good reply, while the
					// grids and pager redraw.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							mLoadingDialog.dismiss();
						}
					}, 2000);
				} else {
					mLoadingDialog.dismiss();
				}
			}

			@Override
			public void onReLogin() {
				// On a re-login signal the token is cleared and the whole load is sent again. It
				// will keep repeating for as long as the server keeps asking for a login.
				SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
				DataManager.getInstance().mToken = "";
				mLoadingDialog.dismiss();
				getFuliTags();
			}

			@Override
			public void onError() {
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
				mLoadingDialog.dismiss();
			}
		});
	}

	private void getLikeList() {
		// The page counter goes up before the request. It is stepped back when the result is empty,
		// the load fails or a re-login retry follows, so the retry asks for the same page. For example, page 1
		// becomes 2, and an empty reply puts it back to 1.
		page++;
		// Disabling the button until a callback runs stops a second tap from stepping page again
		// while a request is still pending.
		mBtnMore.setText("加载中...");
		mBtnMore.setEnabled(false);

		// 猜你喜欢
		RequestManager.getInstance(mContext).getLike(mCurrCity.getId(), page, page_size, new RequestCallBack<JSONObject>() {
			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					JSONArray postArrays = response.optJSONArray("items");
					// 全部加载完毕
					if (postArrays == null || postArrays.length() <= 0) {
						Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
						page--;
					}

					// The new items are added after those already in mPostLikes. On an empty page
					// nothing is added, but the adapter is still notified.
					new PostInfo().getDatas(response, mPostLikes, false, "items");
					if (mLvGuessList.getAdapter() != null) {
						mAdapterPost.notifyDataSetChanged();
					}
				} else {
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
					page--;
				}
				mBtnMore.setText("查看更多");
				mBtnMore.setEnabled(true);
			}

			@Override
			public void onError() {
				page--;
				mBtnMore.setText("查看更多");
				mBtnMore.setEnabled(true);
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onReLogin() {
				SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
				DataManager.getInstance().mToken = "";
				page--;
				// The button is not enabled again here, because the retry disables it again and
				// its own callbacks restore it.
				getLikeList();
			}
		});
	}

	private void getGaoXinList() {
		page_gx++;
		// The spin is stopped in every callback below: it is cancelled on a result and cleared on
		// an error or re-login.
		mIvRefresh.startAnimation(animation);
		// 高薪推荐
		RequestManager.getInstance(mContext).getGaoxin(mCurrCity.getId(), page_gx, page_size_gx, new RequestCallBack<JSONObject>() {
			@Override
			public void onResult(JSONObject response) {
				animation.cancel();
				// The grid is emptied before the state is checked, so each reply replaces the
				// shown page.
				mPostGaoXin.clear();
				if (response.optInt("state") == 1) {
					JSONArray postArrays = response.optJSONArray("items");
					// 全部加载完毕

					if (postArrays == null || postArrays.length() < page_size_gx) {
						// A short page past the first wraps the list. For example, page_gx 3
						// returning 2 of 4 items sets it to 0, and the nested call steps it to 1
						// and fetches page 1.
						if (page_gx > 1) {
							page_gx = 0;
							getGaoXinList();
						}else{
							// A short first page is still shown. page_gx is set to 0, so the next
							// tap asks for page 1 again.
							page_gx = 0;
							new PostInfo().getDatas(response, mPostGaoXin, false, "items");
							if (mGvRecommend.getAdapter() != null) {
								mAdapterRecomment.notifyDataSetChanged();
							}
						}
					} else {
						new PostInfo().getDatas(response, mPostGaoXin, false, "items");
						if (mGvRecommend.getAdapter() != null) {
							mAdapterRecomment.notifyDataSetChanged();
						}
					}
				} else {
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError() {
				mIvRefresh.clearAnimation();
				mLoadingDialog.dismiss();
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onReLogin() {
				mIvRefresh.clearAnimation();
				SharedPreferenceUtil.setSharedStringData(mContext, "sp_token", "");
				DataManager.getInstance().mToken = "";
				// The counter steps back so that the retry asks for the same page again.
				page_gx--;
				getGaoXinList();
			}
		});
	}

	@SuppressWarnings("unused")
	private int getTargetHeight(View v) {
		try {
			Method m = v.getClass().getDeclaredMethod("onMeasure", int.class, int.class);
			m.setAccessible(true);
			m.invoke(v, View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		} catch (Exception e1) {
		}
		return v.getMeasuredHeight();
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		// For example, with a 1920 px screen, a scroll y of 2000 shows the button and 1900 hides
		// it.
		if (y > screenHeight) {
			mIvTop.setVisibility(View.VISIBLE);
		} else {
			mIvTop.setVisibility(View.GONE);
		}
	}
}

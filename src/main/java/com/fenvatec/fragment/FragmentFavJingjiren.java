/*
 * Shows favourite agents as a paged list, requested with fav_list type 2 and twenty per page, with
 * pull-to-refresh, load-more on scroll and retry from the error view. onRefresh and onTry only
 * reset page to 1. The success callback itself clears mArrayList when page 1 arrives, so earlier
 * rows stay visible until fresh data replaces them. The flags isGetting, isRefresh and isSuccess,
 * together with page and total, are shared between the entry points and the callback. They stop
 * overlapping loads and decide whether the next load moves to a new page.
 */
package com.fenvatec.fragment;

import android.view.View;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adapter.JingjirenAdapter;
import com.fenvatec.info.JingjirenInfo;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 收藏界面，收藏经纪人碎片
 */
public class FragmentFavJingjiren extends BaseFragment implements RefreshListView.OnRefreshListener, HandyListView.OnScrollToBottomListener,
		ContentLayout.OnTryAgainClickListener {
	// 带刷新的ListView

	private RefreshListView mLvFavJingjiren;
	// 经纪人的adapter
	private JingjirenAdapter mAdapterJingjiren;
	// 带加载提示符的foot
	private View mVFoot;
	// 控制页面的显示
	private ContentLayout mLayoutContent;
	// 存储经纪人Info的集合
	ArrayList<JingjirenInfo> mArrayList = new ArrayList<JingjirenInfo>();
	// 页码控制
	int page = 1;
	// 每页条数
	int page_size = 20;
	// 页面数据的总数量
	private int total;
	// 是否刷新
	private boolean isRefresh = false;
	// 是否正在网络请求
	private boolean isGetting = false;
	// 上次请求的数据是否请求成功
	private boolean isSuccess = false;

	private double mLatitude, mLongitude;

	@Override
	protected int getContentView() {

		return R.layout.fragment_fav_jingjiren;
	}

	@Override
	protected void initViews() {
		mLvFavJingjiren = (RefreshListView) findViewById(R.id.fav_jingjiren_lv_display);
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mLayoutContent = (ContentLayout) findViewById(R.id.fragmentfav_layout_content);
	}

	@Override
	protected void setListener() {
		mLvFavJingjiren.setOnRefreshListener(this);
		mLvFavJingjiren.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
	}

	@Override
	protected void initContent() {
		mAdapterJingjiren = new JingjirenAdapter(mContext, R.layout.list_item_fav_jingjiren, mArrayList);
		mLvFavJingjiren.setAdapter(mAdapterJingjiren);
		// 开始请求网络数据
		GetData();

	}

	// 网络请求数据的方法
	private void GetData() {
		// Set before the request so onScrollToBottom ignores bottom hits until a callback clears
		// it. The full-screen loader appears only for a first-page load that pull-to-refresh did
		// not start.
		isGetting = true;
		if (page == 1 && !isRefresh) {
			mLayoutContent.showLoading();
		}
		mRequestManager.fav_list(2, page, page_size, new RequestCallBack<JSONObject>() {

			@Override
			public void onResult(JSONObject response) {
				if (response.optInt("state") == 1) {
					isGetting = false;
					isSuccess = true;
					total = response.optInt("total");
					// A successful page 1 is the only place the list is cleared, and the place
					// where a refresh's indicator is stopped.
					if (page == 1) {
						mArrayList.clear();
						isRefresh = false;
						mLvFavJingjiren.onRefreshComplete();
					}

					// 调用信息类中的方法封装信息
					JingjirenInfo jingjiren = new JingjirenInfo();
					 jingjiren.GetDatas(response.optJSONArray("items"),mArrayList);
					mAdapterJingjiren.notifyDataSetChanged();
					if (mLvFavJingjiren.getFooterViewsCount() > 0) {
						mLvFavJingjiren.removeFooterView(mVFoot);
					}
					mLvFavJingjiren.addFooterView(mVFoot);
					// With total 30 and twenty per page, page 2 brings the list to 30, so the
					// footer is removed and loading stops.
					if (mArrayList.size() >= total) {
						// 移除底部
						if (mLvFavJingjiren.getFooterViewsCount() > 0) {
							mLvFavJingjiren.removeFooterView(mVFoot);
						}
					}
					if (EmptyUtil.isEmpty(mArrayList)) {
						mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
					} else {
						mLayoutContent.showContent();
						
					}
					mAdapterJingjiren.notifyDataSetChanged();
				} else {
					// Any non-success state shows the error view here, whatever the page number.
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
					isGetting = false;
					isSuccess = false;
					if (isRefresh) {
						isRefresh = false;
						mLvFavJingjiren.onRefreshComplete();
					}
				}
			}

			@Override
			public void onError() {
				if(page==1) {
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
				} else {
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_LONG).show();
				}
				

				isGetting = false;
				// Because page is left unchanged, the next bottom hit re-requests the same page.
				isSuccess = false;
				if (isRefresh) {
					isRefresh = false;
					mLvFavJingjiren.onRefreshComplete();
				}

			}

			@Override
			public void onReLogin() {
				onRelogin();
			}
		});
	}

	@Override
	public void onScrollToBottom() {
		if (isRefresh || isGetting || mArrayList.size() >= total) {
			return;
		}
		if (isSuccess) {
			page++;
		}

		GetData();

	}

	@Override
	public void onRefresh() {
		if (mLvFavJingjiren.getFooterViewsCount() > 0) {
			mLvFavJingjiren.removeFooterView(mVFoot);
		}
		// 设置刷新参数
		isRefresh = true;
		// The list is not cleared here; onResult clears it once page 1 succeeds, so a failed
		// refresh keeps the old rows.
		page = 1;
		// 进行刷新
		GetData();

	}

	@Override
	public void onTry() {
		if (mLvFavJingjiren.getFooterViewsCount() > 0) {
			mLvFavJingjiren.removeFooterView(mVFoot);
		}
		page = 1;
		GetData();

	}

}

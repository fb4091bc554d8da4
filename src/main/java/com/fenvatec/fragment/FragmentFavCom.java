/*
 * Shows the user's favourite companies as a paged list with pull-to-refresh, load-more at the
 * bottom, and a retry button on the error view. The three entry points reset or advance page and
 * call GetData. Its callback writes the returned page into mArrayList, the adapter's own list,
 * updates total and clears the flags. The fields page, total, isGetting, isRefresh and isSuccess
 * are shared between those entry points and the callback. They block overlapping requests and
 * decide whether the next load moves to a new page.
 */
package com.fenvatec.fragment;

import android.view.View;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adapter.FavComAdapter;
import com.fenvatec.info.ComInfo;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentFavCom extends BaseFragment implements RefreshListView.OnRefreshListener, HandyListView.OnScrollToBottomListener,
ContentLayout.OnTryAgainClickListener {
	
	private FavComAdapter mAdapterCom;
	private RefreshListView mLvFavCom;
	// 带加载提示符的foot
		private View mVFoot;
		// 控制内容页面的显示、加载动画、错误页面
		private ContentLayout mLayoutContent;
		
	//集合
	private ArrayList<ComInfo> mArrayList = new ArrayList<ComInfo>();
	// 页码
	int page = 1;
	// 每页条数
	int page_size = 20;
	// 页面中的总条数
	private int total;
	// 是否是刷新
	private boolean isRefresh = false;
	// 是否在进行网络请求
	private boolean isGetting = false;
	// 上一次请求是否成功
	private boolean isSuccess = false;
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_fav_com;
	}

	@Override
	protected void initViews() {
		mLvFavCom = (RefreshListView) findViewById(R.id.fav_com_lv_display);
		// Inflated without a parent so it can be added to and removed from the list repeatedly.
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mLayoutContent = (ContentLayout) findViewById(R.id.nearpost_layout_content);

	}

	@Override
	protected void setListener() {
		mLvFavCom.setOnRefreshListener(this);
		mLvFavCom.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
	}

	@Override
	protected void initContent() {
		mAdapterCom = new FavComAdapter(mContext, R.layout.list_item_fav_com, mArrayList);
		mLvFavCom.setAdapter(mAdapterCom);
		GetData();

	}
	
	private void GetData() {
		isGetting = true;
		if(page == 1 && !isRefresh) {
			mLayoutContent.showLoading();
		}
		// Passes type 3, where the sibling favourite fragments pass 2 and 1; each page holds
		// page_size (20) items.
		mRequestManager.fav_list(3, page, page_size, new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				if(response.optInt("state") == 1) {
					
					mLvFavCom.onRefreshComplete();
					isRefresh = false;
					isGetting = false;
					isSuccess = true;
					
					total = response.optInt("total");
					ComInfo comInfo =  new ComInfo();
					comInfo.GetDatas(response.optJSONArray("items"), mArrayList);
				
					// Removing first keeps at most one copy of the footer before it is added
					// again.
					if(mLvFavCom.getFooterViewsCount() > 0) {
						mLvFavCom.removeFooterView(mVFoot);
					}
					mLvFavCom.addFooterView(mVFoot);
					
					// Example: total 45 with twenty per page; after page 3 the list holds 45, so
					// the footer goes and onScrollToBottom stops loading.
					if(mArrayList.size() >= total) {
						//移除底部
						if(mLvFavCom.getFooterViewsCount() > 0) {
							mLvFavCom.removeFooterView(mVFoot);
						}
					}
					
					if(EmptyUtil.isEmpty(mArrayList)) {
						mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
					} else {
						mLayoutContent.showContent();
					}
					
					mAdapterCom.notifyDataSetChanged();
				} else {
					// Only a failed first page swaps in the error view; later pages keep their
					// rows and just get the toast.
					if(page == 1) {
						mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
					}
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
					isGetting = false;
					isSuccess = false;
					if(isRefresh) {
						isRefresh = false;
						mLvFavCom.onRefreshComplete();
					}
				}
			}
			
			@Override
			public void onError() {
				if(page == 1) {
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
				} else {
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
				}
				
				isGetting = false;
				// False keeps page unchanged, so the next scroll to the bottom retries the failed
				// page instead of skipping it.
				isSuccess = false;
				if(isRefresh) {
					isRefresh = false;
					mLvFavCom.onRefreshComplete();
					
				}
			
			}
			
			@Override
			public void onReLogin() {
				onRelogin();
			}
		});
	}

	@Override
	public void onRefresh() {
		if(mLvFavCom.getFooterViewsCount() > 0) {
			mLvFavCom.removeFooterView(mVFoot);
		}
		isRefresh = true;
		page = 1;
		mArrayList.clear();
		GetData();
	}

	@Override
	public void onScrollToBottom() {
		if(isRefresh||isGetting||mArrayList.size()>=total) {
			return;
		}
		if(isSuccess) {
			page++;
		}
			
		GetData();

	}

	/**
	 * Unlike onRefresh, isRefresh stays false here, so GetData shows the full-screen loading view.
	 */
	@Override
	public void onTry() {
		if(mLvFavCom.getFooterViewsCount() >0) {
			mLvFavCom.removeFooterView(mVFoot);
		}
		page = 1;
		mArrayList.clear();
		GetData();
	}

}

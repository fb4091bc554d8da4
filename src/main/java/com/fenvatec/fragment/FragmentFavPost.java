/*
 * Shows favourite job posts as a paged list, requested with fav_list type 1 and twenty per page,
 * with pull-to-refresh, load-more on scroll and retry from the error view. The adapter is bound to
 * mArrayList and set to favourite mode before the first GetData call. onRefresh and onTry clear
 * the list and reset page before reloading. Scrolling to the bottom advances page only after a
 * successful load. The shared flags isGetting, isRefresh and isSuccess keep loads from
 * overlapping, and a relogin reply closes the host activity.
 */
package com.fenvatec.fragment;

import android.view.View;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.adapter.PostAdapter;
import com.fenvatec.info.PostInfo;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class FragmentFavPost extends BaseFragment implements RefreshListView.OnRefreshListener, 
HandyListView.OnScrollToBottomListener, ContentLayout.OnTryAgainClickListener {
	
	// 带刷新的职位ListView
	private RefreshListView mLvFavPost;
	// 收藏的职位的adapter
	private PostAdapter mAdapterPost;
	// 带加载提示符的foot
	private View mVFoot;
	// 控制内容的显示
	private ContentLayout mLayoutContent;

	// 存储职位Info的集合
	ArrayList<PostInfo> mArrayList = new ArrayList<PostInfo>();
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
	
	@Override
	protected int getContentView() {
		return R.layout.fragment_fav_post;
	}

	@Override
	protected void initViews() {
		mLvFavPost = (RefreshListView) findViewById(R.id.fav_post_lv_display);
		// Inflated with no parent so the same footer can be added and removed across loads.
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mLayoutContent = (ContentLayout) findViewById(R.id.nearpost_layout_content);
		

	}

	@Override
	protected void setListener() {
		mLvFavPost.setOnRefreshListener(this);
		mLvFavPost.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
	}

	@Override
	protected void initContent() {
		mAdapterPost = new PostAdapter(mContext, R.layout.listitem_post, mArrayList);
		mAdapterPost.setBottomGone(false);
		mLvFavPost.setAdapter(mAdapterPost);
		mAdapterPost.setCancle(false);
		//收藏设置为true
		mAdapterPost.setFav(true);
		GetData();
	}
	
	private void GetData() {
		// Marks a request in flight, which blocks onScrollToBottom until the callback clears the
		// flag.
		isGetting = true;
		if(page == 1 && !isRefresh) {
			mLayoutContent.showLoading();
		}
		mRequestManager.fav_list(1, page, page_size, new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				if(response.optInt("state") == 1) {
					// Called on every success, so a pull-to-refresh indicator stops whichever page
					// came back.
					mLvFavPost.onRefreshComplete();
					isRefresh = false;
					isGetting = false;
					isSuccess = true;
					total = response.optInt("total");
					
					new PostInfo().getDatas(response, mArrayList, true, "items");
					if(mLvFavPost.getFooterViewsCount() > 0) {
						mLvFavPost.removeFooterView(mVFoot);
					}
					mLvFavPost.addFooterView(mVFoot);

					// Example: total 25; page 1 gives 20 rows and keeps the footer, and page 2
					// brings 25 and removes it.
					if(mArrayList.size() >= total) {
						//移除底部
						if(mLvFavPost.getFooterViewsCount() > 0) {
							mLvFavPost.removeFooterView(mVFoot);
						}
					}
					if(EmptyUtil.isEmpty(mArrayList)) {
						mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
					} else {
						mLayoutContent.showContent();
						
					}
					
					mAdapterPost.notifyDataSetChanged();
				} else {
					// Any failed state, on any page, replaces the list with the error view.
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
					isGetting = false;
					isSuccess = false;
					if(isRefresh) {
						isRefresh = false;
						mLvFavPost.onRefreshComplete();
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
				// Leaves page as is, so the next bottom hit retries the same page.
				isSuccess = false;
				if(isRefresh) {
					isRefresh = false;
					mLvFavPost.onRefreshComplete();
				}
				
			}
			
			@Override
			public void onReLogin() {
				Toast.makeText(mContext, "异地登陆，请重新登陆", Toast.LENGTH_SHORT).show();
				onRelogin();
				// Besides the shared relogin handling, this fragment also closes its host
				// activity.
				getActivity().finish();
			}
		});
	}

	@Override
	public void onRefresh() {

		if(mLvFavPost.getFooterViewsCount() > 0) {
			mLvFavPost.removeFooterView(mVFoot);
		}
		// 设置刷新参数
		isRefresh = true;
		page = 1;
		mArrayList.clear();
		// Notifying right after clearing empties the visible list while the refresh request runs.
		mAdapterPost.notifyDataSetChanged();
		// 进行刷新
		GetData();

	}

	@Override
	public void onScrollToBottom() {
		if(isRefresh||isGetting||mArrayList.size() >= total) {
			return;
		}
		if(isSuccess) {
			page++;
		}
		GetData();

	}

	@Override
	public void onTry() {
		if(mLvFavPost.getFooterViewsCount() > 0) {
			mLvFavPost.removeFooterView(mVFoot);
		}
		page = 1;
		mArrayList.clear();
		GetData();

	}

}

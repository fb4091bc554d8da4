/*
 * Shows the message list with paging, pull-to-refresh and a footer that stays while more items
 * remain. initContent clears three notification IDs, binds the adapter to mArrayList and fetches
 * page 1. Refresh, retry and scrolling to the bottom all call initDataMessage, which shares page,
 * total and the isRefresh, isGetting and isSuccess flags with its callbacks. Leaving through the
 * back key or the title arrow sets RESULT_OK.
 */
package com.fenvatec.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alnonor.libirary.activity.BaseActivity;
import com.fenvatec.R;
import com.fenvatec.adapter.MessageCenterAdapter;
import com.fenvatec.info.MessageCenterInfo;
import com.fenvatec.manager.NotifyManager;
import com.fenvatec.view.ContentLayout;
import com.fenvatec.view.HandyListView;
import com.fenvatec.view.RefreshListView;
import com.fenvatec.view.SDSimpleTitleView;
import com.alnonor.libirary.http.request.RequestCallBack;
import com.alnonor.libirary.utils.EmptyUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity implements RefreshListView.OnRefreshListener, HandyListView.OnScrollToBottomListener,ContentLayout.OnTryAgainClickListener {
		
	private MessageCenterAdapter madapter;
	private RefreshListView mListView;
	private ArrayList<MessageCenterInfo> mArrayList = new ArrayList<MessageCenterInfo>();
	private Context mContext;
	/**
	 * Pages start at 1, and each request asks for page_size items.
	 */
	private int page = 1;
	private int page_size = 20;
	/**
	 * Item count reported by the server. Scrolling stops fetching once the list size reaches it.
	 */
	private int total;
	private ContentLayout mLayoutContent;
	
	private double mLongitude;
	private double mLatitude;

	/**
	 * isRefresh marks a pull-to-refresh in progress, isGetting a request in flight, and isSuccess
	 * whether the last request succeeded.
	 */
	private boolean isRefresh = false;
	private boolean isGetting=false;
	private boolean isSuccess=false;
	private View mVFoot;

	@Override
	protected int getContentView()
	{
		mContext = this;
		return R.layout.activity_message_center;
	}

	@Override
	protected void initViews()
	{
		mTitle.setTitle("消息中心");
		mTitle.setLeftButtonImage(-1, new SDSimpleTitleView.OnLeftButtonClickListener()
		{
			@Override
			public void onLeftBtnClick(View button)
			{
				setResult(RESULT_OK, new Intent());
				finish();
			}
		}, null);

		mListView = (RefreshListView) findViewById(R.id.message_listView);
		mVFoot = mInflater.inflate(R.layout.include_foot, null);
		mLayoutContent = (ContentLayout) findViewById(R.id.messagecenter_layout_content);
	}

	@Override
	protected void setListener()
	{
		mListView.setOnRefreshListener(this);
		mListView.setOnScrollToBottomListener(this);
		mLayoutContent.setOnTryAgainClickListener(this);
	}

	@Override
	protected void initContent()
	{
		NotifyManager.cancel(mContext, NotifyManager.NOTIFY_ID_REJECT);
		NotifyManager.cancel(mContext, NotifyManager.NOTIFY_ID_ENROLL);
		NotifyManager.cancel(mContext, NotifyManager.NOTIFY_ID_OTHER);
		madapter = new MessageCenterAdapter(mContext, R.layout.messagecenter_listview, mArrayList);
		mListView.setAdapter(madapter);

		mListView.setOnRefreshListener(this);
		initDataMessage();
	}

	/**
	 * 获取消息通知列表
	 * */
	private void initDataMessage()
	{
		isGetting=true;
		// The full-screen loading view appears only for a first load or a retry, so a
		// pull-to-refresh keeps the list visible.
		if (page==1&&!isRefresh)
		{
			mLayoutContent.showLoading();
		}
		mRequestManager.messagecen(page, page_size, new RequestCallBack<JSONObject>()
		{
			@Override
			public void onResult(JSONObject response)
			{
				if (response.optInt("state") == 1)
				{
					isGetting=false;
					isSuccess=true;
					total = response.optInt("total");
					// Page 1 replaces the list instead of adding to it.
					if (page == 1)
					{
						mArrayList.clear();
						isRefresh = false;
						mListView.onRefreshComplete();
					}
					mArrayList = new MessageCenterInfo().getJsonNet(response, mArrayList);
					madapter.notifyDataSetChanged();
					// The footer is removed before it is added, so there is never more than one
					// copy. With total 45: after page 1 (20 items) it stays; after page 3 (45
					// items) it is removed below.
					if (mListView.getFooterViewsCount() > 0)
					{
						mListView.removeFooterView(mVFoot);
					}
					mListView.addFooterView(mVFoot);
					if (mArrayList.size()>=total)
					{
						if (mListView.getFooterViewsCount() > 0)
						{
							mListView.removeFooterView(mVFoot);
						}
					}

					if (EmptyUtil.isEmpty(mArrayList))
					{
						mLayoutContent.showLoadingError(ContentLayout.Type.EMPTY);
					} else
					{
						mLayoutContent.showContent();
					}
					madapter.notifyDataSetChanged();
				} else
				{
					// A non-success state shows the error layout on any page.
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_LONG).show();
					isGetting=false;
					isSuccess=false;
					if (isRefresh)
					{
						isRefresh = false;
						mListView.onRefreshComplete();
					}
				}
			}

			@Override
			public void onReLogin()
			{
				Toast.makeText(mContext, "异地登陆，请重新登陆", Toast.LENGTH_SHORT).show();
				onRelogin();
				finish();
			}

			@Override
			public void onError()
			{
				// A failed first page shows the error layout. On later pages the list stays and
				// only a toast appears.
				if (page==1)
				{
					mLayoutContent.showLoadingError(ContentLayout.Type.ERROR);
				}else
				{
					Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
				}
				isGetting=false;
				isSuccess=false;
				if (isRefresh)
				{
					isRefresh = false;
					mListView.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void onScrollToBottom()
	{
		if (!isRefresh&&!isGetting&&mArrayList.size()< total)
		{
			// After a failed request, page is not advanced, so the next scroll retries the same
			// page.
			if (isSuccess)
			{
				page += 1;
			}
			initDataMessage();
		}
	}

	@Override
	public void onRefresh()
	{
		// The footer is dropped while refreshing and added again when page 1 arrives.
		if (mListView.getFooterViewsCount() > 0)
		{
			mListView.removeFooterView(mVFoot);
		}
		isRefresh = true;
		page = 1;
		initDataMessage();
	}

	@Override
	public void onBackPressed()
	{
		setResult(RESULT_OK, new Intent());
		super.onBackPressed();
	}

	@Override
	public void onTry()
	{
		if (mListView.getFooterViewsCount() > 0)
		{
			mListView.removeFooterView(mVFoot);
		}
		// isRefresh stays false here, so the retry shows the full-screen loading view.
		page=1;
		initDataMessage();
	}
}

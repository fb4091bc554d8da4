/*
 * Builds the sign-up page: a search button and three tag grids. initViews must run before
 * initContent, which binds each grid to an adapter and then starts the hot-tag request. The two
 * job grids read lists held by the DataManager singleton. The first grid reads the local tags
 * list, which the request callback fills and then refreshes. Tapping search opens SearchActivity.
 */
package com.fenvatec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnonor.libirary.fragment.BaseFragment;
import com.fenvatec.R;
import com.fenvatec.activity.SearchActivity;
import com.fenvatec.adapter.GangweiTagAdapter;
import com.fenvatec.adapter.LableAdapter;
import com.fenvatec.info.FuliTag;
import com.fenvatec.manager.DataManager;
import com.fenvatec.manager.RequestManager;
import com.fenvatec.view.FixedGridView;
import com.alnonor.libirary.http.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 报名页面
 */
public class FragmentBaoming extends BaseFragment implements View.OnClickListener {
	// 搜索按钮、
	private ImageView mIvSearch;
	private FixedGridView mGvTagLike, mGvZhizao, mGvFuwu;
	private LableAdapter mAdapterTagLike;
	private GangweiTagAdapter mAdapterZhizao, mAdapterFuwu;
	
	/**
	 * Shared by reference with mAdapterTagLike, so appending here and notifying updates the grid
	 * without a new adapter.
	 */
	private List<FuliTag> tags = new ArrayList<FuliTag>();

	@Override
	protected int getContentView() {

		return R.layout.fragment_baoming;
	}

	@Override
	protected void initViews() {
		mGvTagLike = (FixedGridView) findViewById(R.id.baoming_gv_lablelike);
		mGvZhizao = (FixedGridView) findViewById(R.id.baoming_gv_zhizaolist);
		mGvFuwu = (FixedGridView) findViewById(R.id.baoming_gv_fuwulist);
		mIvSearch = (ImageView) findViewById(R.id.baoming_search);
	}

	@Override
	protected void setListener() {
		mIvSearch.setOnClickListener(this);

	}

	@Override
	protected void initContent() {
		mAdapterTagLike = new LableAdapter(mContext,tags, false, null);
		mAdapterTagLike.setToggle(true);
		// These adapters show whatever the DataManager lists hold at this moment; nothing in this
		// fragment reloads them.
		mAdapterZhizao = new GangweiTagAdapter(mContext, DataManager.getInstance().mZhizaogws, false, null);
		mAdapterZhizao.setSelectedStateVisible(true);
		mAdapterFuwu = new GangweiTagAdapter(mContext, DataManager.getInstance().mFuwugws, false, null);
		mAdapterFuwu.setSelectedStateVisible(true);
		
		mGvTagLike.setAdapter(mAdapterTagLike);
		mGvZhizao.setAdapter(mAdapterZhizao);
		mGvFuwu.setAdapter(mAdapterFuwu);
		
		// 获取热门职位
		getHotTags();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 搜索页面
		case R.id.baoming_search:
			startActivity(new Intent(mContext, SearchActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	// 获得热门职位的列表
	private void getHotTags() {
		RequestManager.getInstance(mContext).search(new RequestCallBack<JSONObject>() {
			
			@Override
			public void onResult(JSONObject response) {
				// optInt yields 0 when state is absent, so a reply without it takes the error
				// branch and shows msg.
				if(response.optInt("state") == 1) {
					JSONArray hotArrays = response.optJSONArray("hot_tags");
					for(int i = 0; i < hotArrays.length(); i++) {
						FuliTag fuliTag = new FuliTag(hotArrays.optJSONObject(i));
						// Tags are appended, never replaced, so each call of getHotTags adds its
						// entries after any already present.
						tags.add(fuliTag);
					}
					
					if(mGvTagLike.getAdapter()!=null) {
						mAdapterTagLike.notifyDataSetChanged();
					}
					
				} else {
					Toast.makeText(mContext, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			
			@Override
			public void onReLogin() {
				
			}
			
			@Override
			public void onError() {
				// On a network failure the tag list is left untouched, so the grid keeps showing
				// what it had.
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
			}
		});
	}
}

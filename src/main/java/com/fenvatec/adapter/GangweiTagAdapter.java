/*
 * Lists GangWei tags as text labels in listitem_search rows with the more icon hidden. Tapping a
 * row opens PostActivity with the tag's id as "gwid" and its name as "keyword". Optionally, after
 * setSelectedStateVisible(true), the tapped position is remembered and that row is drawn selected.
 * The constructor also stores the folder flag and the class type it is given.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.PostActivity;
import com.fenvatec.fragment.FragmentHome;
import com.fenvatec.info.GangWei;
import com.alnonor.libirary.adapter.BaseListAdapter;
import com.alnonor.libirary.adapter.annotation.Id;

import java.util.List;

public class GangweiTagAdapter extends BaseListAdapter<GangWei> {

	private LableAdapter.OnGvMoreClickedListenner onGvMoreClickedListenner;
	private boolean isFolder;
	private boolean isOpen;
	private FragmentHome.ClassType classType;

	public GangweiTagAdapter(Context context, List<GangWei> datas,
			boolean isFolder, FragmentHome.ClassType classType) {
		super(context, datas);
		this.isFolder = isFolder;
		this.classType = classType;
	}

	private boolean isSelectedStateVisible;
	/**
	 * -1 matches no row, so nothing shows as selected until a row is tapped.
	 */
	private int selectedPosition = -1;

	public void setSelectedStateVisible(boolean isSelectedStateVisible) {
		this.isSelectedStateVisible = isSelectedStateVisible;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_search;
	}

	@Override
	protected Object getViewHolder() {
		return new ViewHolder();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	protected void fillContent(ViewGroup parent, final View convertView, Object viewholder,
			GangWei entity, final int position) {
		ViewHolder mHolder = (ViewHolder)viewholder;
		mHolder.mTvLable.setText(get(position).getName());
		mHolder.mIvMore.setVisibility(View.GONE);
		// Recomputed on every bind because convertView is recycled; this clears a selected state
		// left on a reused view.
		convertView.setSelected(isSelectedStateVisible && position == selectedPosition);
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A row is marked selected only when setSelectedStateVisible(true) was called.
				// Only the last tapped position is remembered as selected.
				if (isSelectedStateVisible){
					selectedPosition = position;
					convertView.setSelected(true);
				}
				
				Intent intent = new Intent(mContext,PostActivity.class);
				// Extras are read from the list by position when the tap happens.
				intent.putExtra("gwid", get(position).getId());
				intent.putExtra("keyword", get(position).getName());
				mContext.startActivity(intent);
			}
		});
	}

	class ViewHolder {
		@Id(id = R.id.listitem_search_tv_lable)
		TextView mTvLable;
		@Id(id = R.id.listitem_search_iv_more)
		ImageView mIvMore;
	}

	public void setOnGvMoreClickedListenner(
			LableAdapter.OnGvMoreClickedListenner onGvMoreClickedListenner) {
		this.onGvMoreClickedListenner = onGvMoreClickedListenner;
	}
}

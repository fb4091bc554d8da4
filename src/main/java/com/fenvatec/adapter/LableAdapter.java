/*
 * Binds tag cells from FuliTag entries as a label plus an icon, and opens a screen when a cell is
 * tapped. When isFolder is true, position 0 is a fixed "nearby" cell with a local icon that opens
 * NearPostActivity. Every other cell shows its tag name and a remote icon, and opens PostActivity
 * with the name as the "tag" extra. isToggle, set through setToggle, makes a tapped cell mark
 * itself selected before the screen opens.
 */
package com.fenvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatec.R;
import com.fenvatec.activity.NearPostActivity;
import com.fenvatec.activity.PostActivity;
import com.fenvatec.fragment.FragmentHome;
import com.fenvatec.info.FuliTag;
import com.fenvatec.manager.ImageManager;
import com.alnonor.libirary.adapter.BaseListAdapter;
import com.alnonor.libirary.adapter.annotation.Id;

import java.util.List;

public class LableAdapter extends BaseListAdapter<FuliTag> {
	private boolean isFolder;
	private boolean isToggle = false;
	private FragmentHome.ClassType classType;
	private OnGvMoreClickedListenner onGvMoreClickedListenner;
	private boolean isOpen;

	public LableAdapter(Context context, List<FuliTag> datas, boolean isFolder,
			FragmentHome.ClassType classType) {
		super(context, datas);
		this.isFolder = isFolder;
		this.classType = classType;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.listitem_lablelist;
	}

	@Override
	protected Object getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected void fillContent(ViewGroup parent, final View convertView,
			Object viewholder, final FuliTag entity, final int position) {
		ViewHolder mViewHolder = (ViewHolder) viewholder;
		// With isFolder true, position 0 always renders the nearby cell, whatever entity sits at
		// index 0.
		if (isFolder && position == 0) {
			mViewHolder.mTvLable.setText("附近的");
			mViewHolder.mIvMore.setImageResource(R.drawable.ic_location_city);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					mContext.startActivity(new Intent(mContext,
							NearPostActivity.class));
				}
			});
		} else {
			// The icon is loaded by ImageManager from the tag's icon URL into the holder's image
			// view.
			mViewHolder.mTvLable.setText(get(position)
					.getName());
			ImageManager.getInstance(mContext).showLableImage(
					mViewHolder.mIvMore, get(position).getIconUrl());
			// The listener is set again on every fill, so a recycled view never keeps the nearby
			// action from position 0.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isToggle) {
						// Nothing in this adapter clears the selected state, so with toggling on,
						// a tapped cell stays marked.
						convertView.setSelected(true);
					}
					Intent intent = new Intent(mContext, PostActivity.class);
					intent.putExtra("tag", get(position)
							.getName());
					mContext.startActivity(intent);
				}
			});
		}
	}

	class ViewHolder {
		@Id(id = R.id.listitem_lable_tv_lable)
		TextView mTvLable;

		@Id(id = R.id.listitem_lable_iv_more)
		ImageView mIvMore;
	}

	public void setOnGvMoreClickedListenner(
			OnGvMoreClickedListenner onGvMoreClickedListenner) {
		this.onGvMoreClickedListenner = onGvMoreClickedListenner;
	}

	/**
	 * Callback for a "more" click that carries the tag class. The adapter holds one set through
	 * setOnGvMoreClickedListenner.
	 */
	public interface OnGvMoreClickedListenner {
		void onGvMoreClicked(FragmentHome.ClassType lableClass);
	}

	/**
	 * This takes effect on the next tap, because the click listener reads isToggle when it runs,
	 * not when the cell is bound.
	 */
	public void setToggle(boolean isToggle) {
		this.isToggle = isToggle;
	}
}

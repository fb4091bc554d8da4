/*
 * Shows the workplace photos as ImageViews stacked in a LinearLayout, each loaded by ImageManager
 * from its string. setData stores the list reference. refresh rebuilds every image from that list,
 * so it needs setData first and picks up later changes made to the same list.
 */
package com.fenvatec.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatec.R;
import com.fenvatec.manager.ImageManager;

import java.util.List;

/**
 * Job detail tab: photos of the workplace, one under another.
 */
public class EnvironmentFragment extends Fragment {
	private List<String> photos;
	private LinearLayout album;

	public final void setData(List<String> photos) {
		this.photos = photos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		album = (LinearLayout) inflater.inflate(R.layout.fragment_workdetail_list, container, false);
		refresh();
		return album;
	}

	public final void refresh() {
		// Does nothing until onCreateView has inflated the album.
		if (album == null) {
			return;
		}
		// Clearing first keeps repeated refreshes from adding duplicate photos.
		album.removeAllViews();
		for (String photo : photos) {
			// Inflated with the album as parent but not attached, so its layout params apply;
			// addView then attaches it.
			ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.item_environment, album, false);
			ImageManager.getInstance(getActivity()).showImage(image, photo);
			album.addView(image);
		}
	}
}

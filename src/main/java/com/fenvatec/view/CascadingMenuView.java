/*
 * Keeps the entries' names in mParentNames and the names of mParent's children in mChildNames;
 * each list backs an ArrayAdapter shown in one of the inflated layout's two lists. Tapping an
 * entry makes it mParent and refreshes the child list, while tapping a child or a childless entry
 * sends it to both listeners and closes the dialog. notifyData rebuilds the names from mItems and
 * resets mParent to the first entry.
 */
package com.fenvatec.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvatec.R;
import com.fenvatec.info.MenuItem;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.util.CascadingMenuViewOnSelectListener2;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level menu: the entries on the left, the children of the picked entry on the right.
 * Picking a child (or an entry without children) reports it.
 */
public class CascadingMenuView extends LinearLayout {
	private final ArrayList<MenuItem> mItems;
	private final List<String> mParentNames = new ArrayList<String>();
	private final List<String> mChildNames = new ArrayList<String>();
	private final ArrayAdapter<String> mParentAdapter, mChildAdapter;
	private MenuItem mParent;
	private Dialog mDialog;
	private CascadingMenuViewOnSelectListener mListener;
	private CascadingMenuViewOnSelectListener2 mListener2;

	public CascadingMenuView(Context context, ArrayList<MenuItem> items, int layout) {
		super(context);
		// A null list becomes an empty one, so notifyData and the click handlers never see null;
		// the list passed in is kept as is, so later edits to it show after notifyData.
		mItems = items == null ? new ArrayList<MenuItem>() : items;
		LayoutInflater.from(context).inflate(layout, this, true);
		// The layout passed in must contain lists with these two ids.
		ListView parents = (ListView) findViewById(R.id.region_lv_parent);
		ListView children = (ListView) findViewById(R.id.region_lv_child);
		mParentAdapter = new ArrayAdapter<String>(context, R.layout.listitem_menu, mParentNames);
		mChildAdapter = new ArrayAdapter<String>(context, R.layout.listitem_menu, mChildNames);
		parents.setAdapter(mParentAdapter);
		children.setAdapter(mChildAdapter);
		parents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mParent = mItems.get(position);
				// A childless entry is picked at once, and its child list is then emptied.
				if (mParent.getChildren() == null || mParent.getChildren().isEmpty()) {
					pick(mParent);
				}
				showChildren();
			}
		});
		children.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions line up because mChildNames was built from the children of this same
				// mParent.
				pick(mParent.getChildren().get(position));
			}
		});
		notifyData();
	}

	private void pick(MenuItem item) {
		if (mListener != null) {
			mListener.getValue(item);
		}
		if (mListener2 != null) {
			// For a childless entry, item and mParent are the same object, so the name passed is
			// the item's own.
			mListener2.getValue(mParent.getName(), item);
		}
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	private void showChildren() {
		mChildNames.clear();
		if (mParent != null && mParent.getChildren() != null) {
			for (MenuItem child : mParent.getChildren()) {
				mChildNames.add(child.getName());
			}
		}
		mChildAdapter.notifyDataSetChanged();
	}

	/** Shows the entries again after the list changed. */
	public void notifyData() {
		mParentNames.clear();
		for (MenuItem item : mItems) {
			mParentNames.add(item.getName());
		}
		mParentAdapter.notifyDataSetChanged();
		// The first entry's children show before any tap, so a child tap works straight away.
		mParent = mItems.isEmpty() ? null : mItems.get(0);
		showChildren();
	}

	public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
		mListener = listener;
	}

	public void setCascadingMenuViewOnSelectListener2(CascadingMenuViewOnSelectListener2 listener) {
		mListener2 = listener;
	}

	/** The dialog that shows this menu: a pick closes it. */
	public void setDialog(Dialog dialog) {
		mDialog = dialog;
	}
}

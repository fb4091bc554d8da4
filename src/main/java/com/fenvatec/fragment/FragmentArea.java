/*
 * Hosts a CascadingMenuView as this fragment's whole view and passes its selections on. onCreate
 * builds the menu view over the list given to the constructor and registers an inner listener, and
 * onCreateView then returns that same instance. Each MenuItem the user picks goes from the menu
 * view to the inner listener, then to the listener set through setMenuViewOnSelectListener.
 */
package com.fenvatec.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatec.R;
import com.fenvatec.info.MenuItem;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.view.CascadingMenuView;

import java.util.ArrayList;

/**
 * The lint check is silenced because of the list-taking constructor; when Android recreates the
 * fragment it uses the no-argument one, which leaves menuItems null.
 */
@SuppressLint("ValidFragment")
public class FragmentArea extends Fragment {
	private ArrayList<MenuItem> menuItems = null;// 耍选数据
	private CascadingMenuView cascadingMenuView;// 耍选控件
	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;// 选别监听器

	public FragmentArea() {
		super();
	}

	public FragmentArea(ArrayList<MenuItem> menuItems) {
		super();
		this.menuItems = menuItems;
	}

	/**
	 * Call only after onCreate. cascadingMenuView is created there and is null before then. It
	 * keeps the list it was given, so a new list is copied into that one.
	 */
	public void setMenuItems(ArrayList<MenuItem> menuItems) {
		// If the caller passes the held list itself, clearing it first would also empty the
		// source, so in that case only the refresh runs.
		if (menuItems != this.menuItems) {
			this.menuItems.clear();
			this.menuItems.addAll(menuItems);
		}
		cascadingMenuView.notifyData();
	}

	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener menuViewOnSelectListener) {
		this.menuViewOnSelectListener = menuViewOnSelectListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化控件
		cascadingMenuView = new CascadingMenuView(getActivity(), menuItems,
				R.layout.fragment_view_region);
		// 设置监听器
		cascadingMenuView
				.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return cascadingMenuView;
	}

	/**
	 * 耍单选别监听器
	 * 
	 */
	class MCascadingMenuViewOnSelectListener implements
			CascadingMenuViewOnSelectListener {

		@Override
		public void getValue(MenuItem menuItem) {
			// The field is read at each selection, so the listener may be set before or after
			// onCreate; selections made while it is null are dropped.
			if (menuViewOnSelectListener != null) {
				menuViewOnSelectListener.getValue(menuItem);
			}
		}
	}
}

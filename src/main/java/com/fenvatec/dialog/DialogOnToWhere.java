/*
 * Wraps a cascading menu view in a full-screen dialog anchored at the bottom and passes the user's
 * pick on to one of two caller listeners. The flag given at construction decides, in init, which
 * kind of internal listener is attached to the menu view. Each internal listener forwards the
 * picked item to the matching caller listener and then dismisses the dialog. setMenuItems swaps
 * the menu data and asks the view to redraw.
 */
package com.fenvatec.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvatec.R;
import com.fenvatec.info.MenuItem;
import com.fenvatec.util.CascadingMenuViewOnSelectListener;
import com.fenvatec.util.CascadingMenuViewOnSelectListener2;
import com.fenvatec.view.CascadingMenuView;

import java.util.ArrayList;

/**
 * 联动菜单dialog
 */
public class DialogOnToWhere extends Dialog {
	private CascadingMenuViewOnSelectListener menuViewOnSelectListener;
	private CascadingMenuViewOnSelectListener2 menuViewOnSelectListener2;
	private CascadingMenuView cascadingMenuView;
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	private Context context;
	int flag;// 0 使用 CascadingMenuViewOnSelectListener，否则使用 CascadingMenuViewOnSelectListener2

	public DialogOnToWhere(Context context, ArrayList<MenuItem> menuItems) {
		super(context, R.style.dialog);
		this.context = context;
		this.menuItems = menuItems;
		init();

	}

	public DialogOnToWhere(Context context, ArrayList<MenuItem> menuItems,
			int flag) {
		super(context, R.style.dialog);
		this.context = context;
		this.menuItems = menuItems;
		// flag must be set before init runs, because init reads it to choose the listener; the
		// other constructor leaves it at 0.
		this.flag = flag;
		init();

	}

	/**
	 * 更新菜单数据并刷新
	 * 
	 * @param _list
	 * 
	 */
	public void setMenuItems(ArrayList<MenuItem> _list) {
		// The identity check guards against the list being passed back in: clear would then empty
		// both, and addAll would add nothing.
		if (_list != this.menuItems) {
			this.menuItems.clear();
			this.menuItems.addAll(_list);
		}
		this.cascadingMenuView.notifyData();
	}

	public void setMenuViewOnSelectListener(CascadingMenuViewOnSelectListener ml) {
		this.menuViewOnSelectListener = ml;
	}

	public void setMenuViewOnSelectListener2(
			CascadingMenuViewOnSelectListener2 ml) {
		this.menuViewOnSelectListener2 = ml;
	}

	public void init() {

		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);

		cascadingMenuView = new CascadingMenuView(context, menuItems,
				R.layout.view_region);
		setContentView(cascadingMenuView);

		cascadingMenuView.setDialog(this);

		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		lp.width = dm.widthPixels;
		lp.height = dm.heightPixels;
		dialogWindow.setAttributes(lp);
		setCanceledOnTouchOutside(true);
		// Only one listener type is attached, so a caller must register through the matching
		// setter. With flag 0, a listener given to setMenuViewOnSelectListener2 is never called.
		if (flag == 0) {
			cascadingMenuView
					.setCascadingMenuViewOnSelectListener(new MCascadingMenuViewOnSelectListener());
		} else {

			cascadingMenuView
					.setCascadingMenuViewOnSelectListener2(new MCascadingMenuViewOnSelectListener2());
		}
	}

	class MCascadingMenuViewOnSelectListener implements
			CascadingMenuViewOnSelectListener {
		@Override
		public void getValue(MenuItem menuItem) {
			// With no caller listener set, a pick neither reports nor dismisses, so the dialog
			// stays open.
			if (menuViewOnSelectListener != null) {
				menuViewOnSelectListener.getValue(menuItem);
				DialogOnToWhere.this.dismiss();
			}
		}
	}

	class MCascadingMenuViewOnSelectListener2 implements
			CascadingMenuViewOnSelectListener2 {

		@Override
		public void getValue(String from, MenuItem menuItem) {
			if (menuViewOnSelectListener2 != null) {
				menuViewOnSelectListener2.getValue(from, menuItem);
				DialogOnToWhere.this.dismiss();
			}

		}

	}

}

/*
 * Connects a TaskWebDetailActivity to its layout with ButterKnife. Lookups in the source view fill
 * the activity's detail layout, more-actions, more-menu list and root frame fields. Clicks on the
 * more-actions view, the root frame and the return action all reach the activity's single onClick
 * through debouncing listeners. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind clears the four activity fields and throws IllegalStateException if
 * it is called again.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class TaskWebDetailActivity_ViewBinding implements Unbinder {
  private TaskWebDetailActivity target;

  private View view2131492887;

  private View view2131493284;

  private View view2131492888;

  public TaskWebDetailActivity_ViewBinding(TaskWebDetailActivity target) {
    // Uses the decor view as the search root, so this works only after the activity's content view
    // is in place.
    this(target, target.getWindow().getDecorView());
  }

  public TaskWebDetailActivity_ViewBinding(final TaskWebDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webTaskDetailView = Utils.findRequiredViewAsType(source, R.id.web_task_detail_layout, "field 'webTaskDetailView'", RelativeLayout.class);
    // The same view becomes the actionMore field, which castView checks is a LinearLayout, and the
    // source of clicks.
    view = Utils.findRequiredView(source, R.id.action_more, "field 'actionMore' and method 'onClick'");
    target.actionMore = Utils.castView(view, R.id.action_more, "field 'actionMore'", LinearLayout.class);
    view2131492887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.taskMoreMenuView = Utils.findRequiredViewAsType(source, R.id.task_more_menu, "field 'taskMoreMenuView'", ListView.class);
    // The root frame is clickable as well, so onClick receives taps from three views and must tell
    // them apart by clickedView.
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onClick'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", FrameLayout.class);
    view2131493284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The return action is bound only for clicks, and its view is stored here just so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    view2131492888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskWebDetailActivity target = this.target;
    // A null target means unbind already ran, so the exception stops a second pass over fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webTaskDetailView = null;
    target.actionMore = null;
    target.taskMoreMenuView = null;
    target.rootView = null;

    // Listeners are removed explicitly because the views may outlive this binding, and a listener
    // left attached would still call the old activity.
    view2131492887.setOnClickListener(null);
    view2131492887 = null;
    view2131493284.setOnClickListener(null);
    view2131493284 = null;
    view2131492888.setOnClickListener(null);
    view2131492888 = null;
  }
}

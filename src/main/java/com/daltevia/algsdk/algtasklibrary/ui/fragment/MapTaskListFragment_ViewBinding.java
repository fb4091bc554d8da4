/*
 * Looks up views by resource id in an inflated tree for a MapTaskListFragment, stores them in the
 * fragment's fields, and routes clicks on seven of them to the fragment's single OnClick method.
 * The constructor does all lookups at once, so a missing required id fails binding before the
 * fragment uses any view. Each clickable view is also kept in this object, because unbind needs it
 * to detach the listener. After unbind, the fragment's bound fields are null, and a second unbind
 * throws.
 */
package com.daltevia.algsdk.algtasklibrary.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;
import com.daltevia.algsdk.algtasklibrary.ui.widget.refresh.SwipeRefreshLayout;

public class MapTaskListFragment_ViewBinding implements Unbinder {
  private MapTaskListFragment target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners. Three of them
   * are never stored on the target, and the rest are cleared on the target before the listeners
   * are removed.
   */
  private View mapBgView;
  private View mapBottomBarView;
  private View addToPlanView;
  private View useGuideView;
  private View notPickLayoutView;
  private View pickedLayoutView;
  private View marketRoutePlanView;

  /**
   * Runs every lookup in order against the given source tree. A required id that is absent makes
   * ButterKnife throw, naming the field or method in the quoted description.
   */
  public MapTaskListFragment_ViewBinding(final MapTaskListFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failure message shows every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.map_bg, "field 'background' and method 'OnClick'");
    target.background = view;
    mapBgView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Every listener here hands
    // the clicked view to the same OnClick method, and the target receives nothing else about
    // which view it was.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.dialog = Utils.findRequiredView(source, R.id.map_dialog, "field 'dialog'");
    target.rvNearTaskList = Utils.findRequiredViewAsType(source, R.id.map_task_list, "field 'rvNearTaskList'", RecyclerView.class);
    target.tvMapResult = Utils.findRequiredViewAsType(source, R.id.map_action_result, "field 'tvMapResult'", TextView.class);
    target.mapMarketLayout = Utils.findRequiredViewAsType(source, R.id.map_market_layout, "field 'mapMarketLayout'", LinearLayout.class);
    target.tvMarketAddress = Utils.findRequiredViewAsType(source, R.id.market_address, "field 'tvMarketAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_bottom_bar, "field 'mapBottomBar' and method 'OnClick'");
    // The view is first fetched as a plain View and then cast, so one reference serves both the
    // typed field and the listener registration.
    target.mapBottomBar = Utils.castView(view, R.id.map_bottom_bar, "field 'mapBottomBar'", FrameLayout.class);
    mapBottomBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mapGuideLayout = Utils.findRequiredViewAsType(source, R.id.map_guide_layout, "field 'mapGuideLayout'", LinearLayout.class);
    target.tasksStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_tasks_select, "field 'tasksStatusLayout'", LinearLayout.class);
    target.textNotPick = Utils.findRequiredViewAsType(source, R.id.text_not_pick, "field 'textNotPick'", TextView.class);
    target.lineNotPick = Utils.findRequiredViewAsType(source, R.id.line_not_pick, "field 'lineNotPick'", TextView.class);
    target.textPicked = Utils.findRequiredViewAsType(source, R.id.text_picked, "field 'textPicked'", TextView.class);
    target.linePicked = Utils.findRequiredViewAsType(source, R.id.line_picked, "field 'linePicked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addToPlan, "field 'addToPlanText' and method 'OnClick'");
    target.addToPlanText = Utils.castView(view, R.id.addToPlan, "field 'addToPlanText'", TextView.class);
    addToPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Views that carry only a click handler are not assigned to the target. This object keeps the
    // only reference to them.
    view = Utils.findRequiredView(source, R.id.useGuide, "method 'OnClick'");
    useGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tasks_not_pick, "method 'OnClick'");
    notPickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tasks_picked, "method 'OnClick'");
    pickedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.marketRoutePlan, "method 'OnClick'");
    marketRoutePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any cleanup, so a repeat call
    // hits the null check and throws instead of clearing twice.
    MapTaskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.dialog = null;
    target.rvNearTaskList = null;
    target.tvMapResult = null;
    target.mapMarketLayout = null;
    target.tvMarketAddress = null;
    target.mapBottomBar = null;
    target.mapGuideLayout = null;
    target.tasksStatusLayout = null;
    target.textNotPick = null;
    target.lineNotPick = null;
    target.textPicked = null;
    target.linePicked = null;
    target.addToPlanText = null;
    target.refreshLayout = null;

    // Listeners are detached through the references kept in this object, since the target's fields
    // were just nulled or never held these views.
    mapBgView.setOnClickListener(null);
    mapBgView = null;
    mapBottomBarView.setOnClickListener(null);
    mapBottomBarView = null;
    addToPlanView.setOnClickListener(null);
    addToPlanView = null;
    useGuideView.setOnClickListener(null);
    useGuideView = null;
    notPickLayoutView.setOnClickListener(null);
    notPickLayoutView = null;
    pickedLayoutView.setOnClickListener(null);
    pickedLayoutView = null;
    marketRoutePlanView.setOnClickListener(null);
    marketRoutePlanView = null;
  }
}

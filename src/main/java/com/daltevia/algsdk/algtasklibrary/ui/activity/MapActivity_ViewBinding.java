/*
 * Finds the map screen's views under a root view, stores 31 of them in MapActivity's fields, and
 * sends clicks on fourteen views to the activity's single OnClick method. Each lookup is required,
 * so the constructor must run after the activity's layout is in place. A lookup fails if its id is
 * absent or the view has another class. Each clickable view is also kept in a field of this
 * binding, so unbind can detach its listener later. Unbind nulls the activity's fields and these
 * listeners, and it works only once per binding.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.daltevia.algsdk.algtasklibrary.R;
import com.daltevia.algsdk.algtasklibrary.ui.widget.RadarLayout;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, and that is how a second unbind
   * call is detected.
   */
  private MapActivity target;

  /**
   * Each view field in this class holds one clicked view so unbind can remove its listener. Five
   * of them belong to views the activity has no field for, so these fields are this binding's only
   * handle on those views.
   */
  private View view2130968601;

  private View view2130968620;

  private View view2130968634;

  private View view2130968655;

  private View view2130968624;

  private View view2130968622;

  private View view2130968623;

  private View view2130968659;

  private View view2130968637;

  private View view2130968630;

  private View view2130968632;

  private View view2130968633;

  private View view2130968627;

  private View view2130968621;

  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The window must already hold the inflated layout, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because every click listener below captures it. Those listeners
   * keep the activity reachable until unbind removes them.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, then cast into the activity field
    // where there is one, and kept for its listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.layoutBmapView = Utils.findRequiredViewAsType(source, R.id.layout_bmapview, "field 'layoutBmapView'", FrameLayout.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tv_sum_money, "field 'tvSumMoney'", TextView.class);
    target.ivMyLocationPas = Utils.findRequiredViewAsType(source, R.id.iv_my_location_pas, "field 'ivMyLocationPas'", ImageView.class);
    target.myLocationRadar = Utils.findRequiredViewAsType(source, R.id.my_location_radar, "field 'myLocationRadar'", RadarLayout.class);
    target.layoutMapHint = Utils.findRequiredViewAsType(source, R.id.layout_map_hint, "field 'layoutMapHint'", LinearLayout.class);
    target.tvMapHint = Utils.findRequiredViewAsType(source, R.id.tv_map_hint, "field 'tvMapHint'", TextView.class);
    target.routePlanLayout = Utils.findRequiredViewAsType(source, R.id.route_plan_layout, "field 'routePlanLayout'", LinearLayout.class);
    target.mapTitle = Utils.findRequiredViewAsType(source, R.id.title_map, "field 'mapTitle'", TextView.class);
    target.routePlanDrive = Utils.findRequiredViewAsType(source, R.id.route_plan_drive_text, "field 'routePlanDrive'", ImageView.class);
    target.routePlanBus = Utils.findRequiredViewAsType(source, R.id.route_plan_bus_text, "field 'routePlanBus'", ImageView.class);
    target.routePlanWalk = Utils.findRequiredViewAsType(source, R.id.route_plan_walk_text, "field 'routePlanWalk'", ImageView.class);
    target.routePlanDriveMin = Utils.findRequiredViewAsType(source, R.id.route_plan_drive_min, "field 'routePlanDriveMin'", TextView.class);
    target.routePlanBusMin = Utils.findRequiredViewAsType(source, R.id.route_plan_bus_min, "field 'routePlanBusMin'", TextView.class);
    target.routePlanWalkMin = Utils.findRequiredViewAsType(source, R.id.route_plan_walk_min, "field 'routePlanWalkMin'", TextView.class);
    target.routePlanBusVp = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'routePlanBusVp'", ViewPager.class);
    // The description names both the field and the method because this one view serves both
    // bindings. castView then checks its type as a FrameLayout.
    view = Utils.findRequiredView(source, R.id.add_market_frame_notice, "field 'addMarketHelpFrame' and method 'OnClick'");
    target.addMarketHelpFrame = Utils.castView(view, R.id.add_market_frame_notice, "field 'addMarketHelpFrame'", FrameLayout.class);
    view2130968601 = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts to the
    // main thread has run, so a fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every handler in this constructor calls the same OnClick with the clicked view, so that
        // view argument is what tells the fourteen sources apart.
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_route_plan_frame_notice, "field 'routePlanHelpFrame' and method 'OnClick'");
    target.routePlanHelpFrame = Utils.castView(view, R.id.multi_route_plan_frame_notice, "field 'routePlanHelpFrame'", FrameLayout.class);
    view2130968620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_route_plan, "field 'multiRoutePlan' and method 'OnClick'");
    target.multiRoutePlan = Utils.castView(view, R.id.multi_route_plan, "field 'multiRoutePlan'", LinearLayout.class);
    view2130968634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.multi_route_plan_review, "field 'multiRoutePlanReview' and method 'OnClick'");
    target.multiRoutePlanReview = Utils.castView(view, R.id.multi_route_plan_review, "field 'multiRoutePlanReview'", FrameLayout.class);
    view2130968655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show_map_list, "field 'allTaskLayout' and method 'OnClick'");
    target.allTaskLayout = Utils.castView(view, R.id.layout_show_map_list, "field 'allTaskLayout'", FrameLayout.class);
    view2130968624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_bus, "field 'rpBusLayout' and method 'OnClick'");
    target.rpBusLayout = Utils.castView(view, R.id.route_plan_bus, "field 'rpBusLayout'", LinearLayout.class);
    view2130968622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_walk, "field 'rpWalkLayout' and method 'OnClick'");
    target.rpWalkLayout = Utils.castView(view, R.id.route_plan_walk, "field 'rpWalkLayout'", LinearLayout.class);
    view2130968623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The search layout, the search box, and later the task list, no-data frame and distance views
    // are bound with no click listener.
    target.taskSearchLayout = Utils.findRequiredViewAsType(source, R.id.tasks_search_layout, "field 'taskSearchLayout'", LinearLayout.class);
    target.searchTask = Utils.findRequiredViewAsType(source, R.id.et_search_task, "field 'searchTask'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cacel_layout, "field 'cacelLayout' and method 'OnClick'");
    target.cacelLayout = Utils.castView(view, R.id.cacel_layout, "field 'cacelLayout'", FrameLayout.class);
    view2130968659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.rvNearTaskList = Utils.findRequiredViewAsType(source, R.id.map_task_list, "field 'rvNearTaskList'", RecyclerView.class);
    target.frameNoData = Utils.findRequiredViewAsType(source, R.id.search_no_data, "field 'frameNoData'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.route_plan_quit, "field 'routePlanQuitLayout' and method 'OnClick'");
    target.routePlanQuitLayout = Utils.castView(view, R.id.route_plan_quit, "field 'routePlanQuitLayout'", LinearLayout.class);
    view2130968637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.routeDiatanceLayout = Utils.findRequiredViewAsType(source, R.id.layout_route_distance, "field 'routeDiatanceLayout'", FrameLayout.class);
    target.routeDiatanceText = Utils.findRequiredViewAsType(source, R.id.text_route_distance, "field 'routeDiatanceText'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // From here on the views get a listener but no activity field. The description therefore names
    // only the method.
    view = Utils.findRequiredView(source, R.id.action_return, "method 'OnClick'");
    view2130968630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_mylocation, "method 'OnClick'");
    view2130968632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_zoom_in, "method 'OnClick'");
    view2130968633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_zoom_out, "method 'OnClick'");
    view2130968627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // route_plan_drive is the clickable layout. The image bound earlier from route_plan_drive_text
    // is a separate view with no listener.
    view = Utils.findRequiredView(source, R.id.route_plan_drive, "method 'OnClick'");
    view2130968621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Can be called only once. It leaves the activity with null view fields and every listed view
   * without a click listener.
   */
  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second call finds target null and throws instead of working on an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated call fails the check above even if a later
    // step throws.
    this.target = null;

    // Nulls all 31 bound fields so the activity no longer holds its views. Activity code that runs
    // after unbind must expect these fields to be null.
    target.layoutBmapView = null;
    target.tvSumMoney = null;
    target.ivMyLocationPas = null;
    target.myLocationRadar = null;
    target.layoutMapHint = null;
    target.tvMapHint = null;
    target.routePlanLayout = null;
    target.mapTitle = null;
    target.routePlanDrive = null;
    target.routePlanBus = null;
    target.routePlanWalk = null;
    target.routePlanDriveMin = null;
    target.routePlanBusMin = null;
    target.routePlanWalkMin = null;
    target.routePlanBusVp = null;
    target.addMarketHelpFrame = null;
    target.routePlanHelpFrame = null;
    target.multiRoutePlan = null;
    target.multiRoutePlanReview = null;
    target.allTaskLayout = null;
    target.rpBusLayout = null;
    target.rpWalkLayout = null;
    target.taskSearchLayout = null;
    target.searchTask = null;
    target.cacelLayout = null;
    target.rvNearTaskList = null;
    target.frameNoData = null;
    target.routePlanQuitLayout = null;
    target.routeDiatanceLayout = null;
    target.routeDiatanceText = null;
    target.mMapView = null;

    // Each listener is removed before its field is nulled, because the field is the only way to
    // reach the view. Removing the listener drops the anonymous class that captured the activity.
    view2130968601.setOnClickListener(null);
    view2130968601 = null;
    view2130968620.setOnClickListener(null);
    view2130968620 = null;
    view2130968634.setOnClickListener(null);
    view2130968634 = null;
    view2130968655.setOnClickListener(null);
    view2130968655 = null;
    view2130968624.setOnClickListener(null);
    view2130968624 = null;
    view2130968622.setOnClickListener(null);
    view2130968622 = null;
    view2130968623.setOnClickListener(null);
    view2130968623 = null;
    view2130968659.setOnClickListener(null);
    view2130968659 = null;
    view2130968637.setOnClickListener(null);
    view2130968637 = null;
    view2130968630.setOnClickListener(null);
    view2130968630 = null;
    view2130968632.setOnClickListener(null);
    view2130968632 = null;
    view2130968633.setOnClickListener(null);
    view2130968633 = null;
    view2130968627.setOnClickListener(null);
    view2130968627 = null;
    view2130968621.setOnClickListener(null);
    view2130968621 = null;
  }
}

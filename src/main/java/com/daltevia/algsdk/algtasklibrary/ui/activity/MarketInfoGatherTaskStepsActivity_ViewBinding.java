/*
 * Binds MarketInfoGatherTaskStepsActivity's steps container and sends clicks on its return view to
 * the activity's onClick, with debouncing. The constructor must run after the layout is set, since
 * both lookups are required. unbind clears the field and the listener, and a second call throws.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class MarketInfoGatherTaskStepsActivity_ViewBinding implements Unbinder {
  private MarketInfoGatherTaskStepsActivity target;

  /**
   * Kept only so unbind can remove the return view's listener, since the activity has no field for
   * that view.
   */
  private View view2130968630;

  public MarketInfoGatherTaskStepsActivity_ViewBinding(MarketInfoGatherTaskStepsActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MarketInfoGatherTaskStepsActivity_ViewBinding(final MarketInfoGatherTaskStepsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if tasksteps_view is absent or is not a RelativeLayout.
    target.taskStepsView = Utils.findRequiredViewAsType(source, R.id.tasksteps_view, "field 'taskStepsView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    view2130968630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketInfoGatherTaskStepsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskStepsView = null;

    // Removing the listener releases the captured activity. The field is nulled only after that,
    // because it is the only route to the view.
    view2130968630.setOnClickListener(null);
    view2130968630 = null;
  }
}

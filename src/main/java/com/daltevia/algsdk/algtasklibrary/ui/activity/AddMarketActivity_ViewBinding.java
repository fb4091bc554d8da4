/*
 * Binds AddMarketActivity's count and market layout views to its fields and sends clicks on the
 * back action to its onClick, and unbind undoes both. The constructor must run once the activity's
 * content view exists, because each lookup throws when its id is absent. Unbind may run only once,
 * and afterwards the activity's view fields are null.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class AddMarketActivity_ViewBinding implements Unbinder {
  private AddMarketActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back action view.
   */
  private View view2131492878;

  public AddMarketActivity_ViewBinding(AddMarketActivity target) {
    // Searches the whole window decor view, so every id must be in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddMarketActivity_ViewBinding(final AddMarketActivity target, View source) {
    this.target = target;

    View view;
    target.marketCountLayout = Utils.findRequiredViewAsType(source, R.id.market_count_layout, "field 'marketCountLayout'", LinearLayout.class);
    target.watchedCount = Utils.findRequiredViewAsType(source, R.id.watched_count, "field 'watchedCount'", TextView.class);
    target.watchMaxCount = Utils.findRequiredViewAsType(source, R.id.watched_max_count, "field 'watchMaxCount'", TextView.class);
    target.marketLayout = Utils.findRequiredViewAsType(source, R.id.web_market_layout, "field 'marketLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_go_back, "method 'onClick'");
    view2131492878 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marketCountLayout = null;
    target.watchedCount = null;
    target.watchMaxCount = null;
    target.marketLayout = null;

    view2131492878.setOnClickListener(null);
    view2131492878 = null;
  }
}

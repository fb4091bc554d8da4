/*
 * Binds one RelativeLayout from an inflated view tree onto the given HallFragment, and unbind
 * later clears that field. The constructor does the binding, and unbind may run only once after
 * it.
 */
package com.daltevia.algsdk.algtasklibrary.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class HallFragment_ViewBinding implements Unbinder {
  private HallFragment target;

  public HallFragment_ViewBinding(HallFragment target, View source) {
    this.target = target;

    target.hallTaskLayout = Utils.findRequiredViewAsType(source, R.id.hall_task_layout, "field 'hallTaskLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HallFragment target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hallTaskLayout = null;
  }
}

/*
 * Binds BindActivity's verification-code and phone inputs and its get-code text to fields. Clicks
 * from the get-code text, the back action and the bind button all go to the activity's single
 * onClick, which receives the clicked view. Every lookup happens in the constructor against the
 * given source view. Unbind clears the fields and detaches all three listeners, so the views keep
 * no reference back to the activity.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View view2131493428;

  private View view2131492878;

  private View view2131492946;

  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.etVCode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVCode'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast separately.
    view = Utils.findRequiredView(source, R.id.tv_get_vcode, "field 'getVcode' and method 'onClick'");
    target.getVcode = Utils.castView(view, R.id.tv_get_vcode, "field 'getVcode'", TextView.class);
    view2131493428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Lookups run in this order, so if several ids are missing, the first one reached is the one
    // reported.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.action_go_back, "method 'onClick'");
    view2131492878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    view2131492946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVCode = null;
    target.getVcode = null;
    target.etPhone = null;

    view2131493428.setOnClickListener(null);
    view2131493428 = null;
    view2131492878.setOnClickListener(null);
    view2131492878 = null;
    view2131492946.setOnClickListener(null);
    view2131492946 = null;
  }
}

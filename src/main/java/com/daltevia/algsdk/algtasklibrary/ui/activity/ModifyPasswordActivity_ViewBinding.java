/*
 * Binds ModifyPasswordActivity's container and sends clicks on its go-back and contact views to
 * one onClick method, with debouncing. Each clicked view is kept here so unbind can detach its
 * listener. Because the lookups are required, the layout must exist before construction, and
 * unbind may be called only once.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * These two fields hold views the activity has no field for. unbind uses them to remove their
   * listeners.
   */
  private View view2130968636;

  private View view2130968631;

  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.modifyPwView = Utils.findRequiredViewAsType(source, R.id.modify_pw_view, "field 'modifyPwView'", RelativeLayout.class);
    // action_go_back and action_contact share the single onClick, which receives the clicked view
    // to tell them apart.
    view = Utils.findRequiredView(source, R.id.action_go_back, "method 'onClick'");
    view2130968636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_contact, "method 'onClick'");
    view2130968631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyPwView = null;

    // Each listener is cleared before its view field is nulled. Otherwise the view could no longer
    // be reached, and the anonymous listener would keep the activity reachable.
    view2130968636.setOnClickListener(null);
    view2130968636 = null;
    view2130968631.setOnClickListener(null);
    view2130968631 = null;
  }
}

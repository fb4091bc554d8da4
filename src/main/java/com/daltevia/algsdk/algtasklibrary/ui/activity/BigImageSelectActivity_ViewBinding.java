/*
 * Binds BigImageSelectActivity's pager, checkbox, title and operate layouts and confirm text to
 * its fields, and sends clicks on the confirm and return actions to one shared onClick. The
 * constructor looks up every view at once and throws if a required id is missing or has the wrong
 * type. Unbind reverses all of this and may run only once.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;
import com.daltevia.algsdk.algtasklibrary.ui.widget.imagelook.ViewPagerFixed;

public class BigImageSelectActivity_ViewBinding implements Unbinder {
  private BigImageSelectActivity target;

  /**
   * Holds the confirm view apart from target.selectConfirm, so its listener can still be removed
   * after unbind has cleared that field.
   */
  private View view2131492873;

  private View view2131492888;

  public BigImageSelectActivity_ViewBinding(BigImageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigImageSelectActivity_ViewBinding(final BigImageSelectActivity target, View source) {
    this.target = target;

    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.imageViewPager, "field 'viewPage'", ViewPagerFixed.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'imgCheck'", CheckBox.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.operateLayout = Utils.findRequiredViewAsType(source, R.id.operate_layout, "field 'operateLayout'", FrameLayout.class);
    // One lookup serves both the selectConfirm field and the click binding, so the description
    // names both uses for any failure message.
    view = Utils.findRequiredView(source, R.id.action_comfirm, "field 'selectConfirm' and method 'onClick'");
    // castView checks that the view already found is a TextView, without looking it up a second
    // time.
    target.selectConfirm = Utils.castView(view, R.id.action_comfirm, "field 'selectConfirm'", TextView.class);
    view2131492873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    view2131492888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigImageSelectActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.imgCheck = null;
    target.titleLayout = null;
    target.operateLayout = null;
    target.selectConfirm = null;

    view2131492873.setOnClickListener(null);
    view2131492873 = null;
    view2131492888.setOnClickListener(null);
    view2131492888 = null;
  }
}

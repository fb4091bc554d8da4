/*
 * Stores MainActivity's homeView field and sends clicks on the return view to its onClick through
 * a debouncing listener. The lookup searches under the decor view or under a given root. unbind
 * clears the field and detaches the listener, and it throws if it is called again.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View actionReturnView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The field is looked up before the click is wired, so a missing home_view id fails before any
    // listener is attached.
    target.homeView = Utils.findRequiredViewAsType(source, R.id.home_view, "field 'homeView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    actionReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's field can still be cleared after this.target is set to
    // null.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeView = null;

    actionReturnView.setOnClickListener(null);
    actionReturnView = null;
  }
}

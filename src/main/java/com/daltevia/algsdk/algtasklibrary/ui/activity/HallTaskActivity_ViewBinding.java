/*
 * Finds two views by id under a root view and wires both to HallTaskActivity's OnClick through
 * debouncing listeners. It keeps each view so that unbind can detach its listener. The target
 * field serves as the bound flag: unbind nulls it first, so a second call throws.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class HallTaskActivity_ViewBinding implements Unbinder {
  private HallTaskActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity has no field for this view.
   */
  private View actionGoBackView;

  private View actionGoWatchStoreView;

  public HallTaskActivity_ViewBinding(HallTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HallTaskActivity_ViewBinding(final HallTaskActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.action_go_back, "method 'OnClick'");
    actionGoBackView = view;
    // Both views call the same OnClick, which gets the clicked view and can tell the two apart by
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_go_watch_store, "method 'OnClick'");
    actionGoWatchStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity that was
    // captured at bind time.
    actionGoBackView.setOnClickListener(null);
    actionGoBackView = null;
    actionGoWatchStoreView.setOnClickListener(null);
    actionGoWatchStoreView = null;
  }
}

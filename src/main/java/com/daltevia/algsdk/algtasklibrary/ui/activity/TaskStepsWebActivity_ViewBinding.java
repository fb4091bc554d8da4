/*
 * Binds a TaskStepsWebActivity's views with ButterKnife. The constructor finds the root frame, the
 * task-steps layout and the upload-status indicator in a source view and stores them in the
 * activity's fields. Taps on the indicator and on the return action go to the activity's onClick
 * through debouncing listeners. unbind undoes all of this and may run only once.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class TaskStepsWebActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind clears it, so a null value marks the bindings as already released.
   */
  private TaskStepsWebActivity target;

  private View view2131493119;

  private View view2131492888;

  public TaskStepsWebActivity_ViewBinding(TaskStepsWebActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TaskStepsWebActivity_ViewBinding(final TaskStepsWebActivity target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.taskStepsView = Utils.findRequiredViewAsType(source, R.id.tasksteps_view, "field 'taskStepsView'", RelativeLayout.class);
    // One lookup serves both the indicator field and its listener, and castView then checks that
    // the view is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.indicator_upload_status, "field 'uploadStatusIndicator' and method 'onClick'");
    target.uploadStatusIndicator = Utils.castView(view, R.id.indicator_upload_status, "field 'uploadStatusIndicator'", FrameLayout.class);
    view2131493119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The return action has no activity field, and its view is stored only so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    view2131492888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskStepsWebActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw here, before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.taskStepsView = null;
    target.uploadStatusIndicator = null;

    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131492888.setOnClickListener(null);
    view2131492888 = null;
  }
}

/*
 * Binds a TaskPackageDetailActivity's container layout to its taskPackageView field and sends
 * clicks on the go-back view to its onClick(View) through a debouncing listener. unbind nulls the
 * field and detaches that listener, and only one call is allowed.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class TaskPackageDetailActivity_ViewBinding implements Unbinder {
    private TaskPackageDetailActivity target;

    private View actionGoBackView;

    public TaskPackageDetailActivity_ViewBinding(TaskPackageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskPackageDetailActivity_ViewBinding(final TaskPackageDetailActivity target, View source) {
        this.target = target;

        target.taskPackageView = Utils.findRequiredViewAsType(source, R.id.taskpackage_view, "field 'taskPackageView'", RelativeLayout.class);
        // The go-back view is needed only for its listener, so it is kept here and never written
        // to the activity.
        View view = Utils.findRequiredView(source, R.id.action_go_back, "method 'onClick'");
        actionGoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TaskPackageDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskPackageView = null;

        actionGoBackView.setOnClickListener(null);
        actionGoBackView = null;
    }
}

/*
 * Binds a TaskPackageListActivity's container layout to its taskPackageView field and sends clicks
 * on the go-back view to its onClick(View) through a debouncing listener. unbind nulls the field
 * and detaches that listener, and only one call is allowed.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class TaskPackageListActivity_ViewBinding implements Unbinder {
    private TaskPackageListActivity target;

    private View actionGoBackView;

    public TaskPackageListActivity_ViewBinding(TaskPackageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskPackageListActivity_ViewBinding(final TaskPackageListActivity target, View source) {
        this.target = target;

        target.taskPackageView = Utils.findRequiredViewAsType(source, R.id.taskpackage_view, "field 'taskPackageView'", RelativeLayout.class);
        // Only the listener matters for go-back, so the view is held here for unbind and not
        // stored on the activity.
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
        TaskPackageListActivity target = this.target;
        // target is nulled on the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskPackageView = null;

        actionGoBackView.setOnClickListener(null);
        actionGoBackView = null;
    }
}

/*
 * Binds a SelectTaskPhotoActivity's recycler view and confirm label to its fields, and sends
 * clicks on confirm and return to its onClick(View) through debouncing listeners. unbind nulls
 * those fields and detaches both listeners, and it may run only once.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class SelectTaskPhotoActivity_ViewBinding implements Unbinder {
    private SelectTaskPhotoActivity target;

    private View selectConfirmView;
    private View actionReturnView;

    public SelectTaskPhotoActivity_ViewBinding(SelectTaskPhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectTaskPhotoActivity_ViewBinding(final SelectTaskPhotoActivity target, View source) {
        this.target = target;

        // Throws if recycler_view is missing or is not a RecyclerView, so the layout must contain
        // one with that id.
        target.cecycleView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'cecycleView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.action_comfirm, "field 'selectConfirm' and method 'onClick'");
        target.selectConfirm = Utils.castView(view, R.id.action_comfirm, "field 'selectConfirm'", TextView.class);
        selectConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Return gets only a listener; the activity keeps no field for it.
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
        SelectTaskPhotoActivity target = this.target;
        // target is cleared on the first unbind, so a repeat call throws here instead of hitting
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cecycleView = null;
        target.selectConfirm = null;

        // Listeners are removed so the views no longer reference the activity through the captured
        // target.
        selectConfirmView.setOnClickListener(null);
        selectConfirmView = null;
        actionReturnView.setOnClickListener(null);
        actionReturnView = null;
    }
}

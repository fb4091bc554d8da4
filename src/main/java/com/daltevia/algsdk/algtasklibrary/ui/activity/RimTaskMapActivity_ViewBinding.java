/*
 * Connects a RimTaskMapActivity to its inflated views. The constructor looks up each required view
 * by resource id and stores it in the activity's fields. Clicks on four of those views go to the
 * activity's single OnClick(View) handler through debouncing listeners. unbind undoes this exactly
 * once: it nulls the activity's view fields, detaches every listener and drops its own references,
 * so a second call throws. Utils throws IllegalStateException when a required id is absent, and
 * the quoted field and method text is what that error names.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class RimTaskMapActivity_ViewBinding implements Unbinder {
    private RimTaskMapActivity target;

    /**
     * These references exist only so unbind can detach the listeners; action_return has no
     * activity field, so this set is the only way back to it.
     */
    private View actionSearchView;
    private View actionStoreTaskView;
    private View cacelSearchView;
    private View actionReturnView;

    public RimTaskMapActivity_ViewBinding(RimTaskMapActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public RimTaskMapActivity_ViewBinding(final RimTaskMapActivity target, View source) {
        this.target = target;

        target.nearTaskWebLayout = Utils.findRequiredViewAsType(source, R.id.neartask_web_layout, "field 'nearTaskWebLayout'", RelativeLayout.class);
        // Looked up as a plain View first, because the same object is both cast into the typed
        // field and given a listener.
        View view = Utils.findRequiredView(source, R.id.action_search_task, "field 'actionSearch' and method 'OnClick'");
        target.actionSearch = Utils.castView(view, R.id.action_search_task, "field 'actionSearch'", ImageView.class);
        actionSearchView = view;
        // Butterknife's debouncing listener drops further clicks until the main thread re-enables
        // clicks, so a fast double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so one handler serves all four ids.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.action_store_task, "field 'actionStoreTask' and method 'OnClick'");
        target.actionStoreTask = Utils.castView(view, R.id.action_store_task, "field 'actionStoreTask'", ImageView.class);
        actionStoreTaskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.taskSearchView = Utils.findRequiredViewAsType(source, R.id.tasks_search_layout, "field 'taskSearchView'", FrameLayout.class);
        target.searchTask = Utils.findRequiredViewAsType(source, R.id.et_search_task, "field 'searchTask'", EditText.class);
        view = Utils.findRequiredView(source, R.id.cacel_search, "field 'cacelSearch' and method 'OnClick'");
        target.cacelSearch = Utils.castView(view, R.id.cacel_search, "field 'cacelSearch'", TextView.class);
        cacelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The description names only the method: this view gets a listener but is never stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.action_return, "method 'OnClick'");
        actionReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RimTaskMapActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind hit the guard above.
        this.target = null;

        target.nearTaskWebLayout = null;
        target.actionSearch = null;
        target.actionStoreTask = null;
        target.taskSearchView = null;
        target.searchTask = null;
        target.cacelSearch = null;

        // Removing the listeners breaks the link from each view to the anonymous listener, which
        // captures the activity.
        actionSearchView.setOnClickListener(null);
        actionSearchView = null;
        actionStoreTaskView.setOnClickListener(null);
        actionStoreTaskView = null;
        cacelSearchView.setOnClickListener(null);
        cacelSearchView = null;
        actionReturnView.setOnClickListener(null);
        actionReturnView = null;
    }
}

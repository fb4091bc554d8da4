/*
 * Binds the views of a TaskUploadProgressFragment's layout to its fields and sends clicks on three
 * of them to the fragment's onClick. The constructor resolves each id in the source tree and casts
 * it to its declared widget type, including the custom MyListView. It also keeps the three
 * clickable views so unbind can detach their listeners. unbind clears all nine target fields, then
 * the listeners, and refuses a second call.
 */
package com.daltevia.algsdk.algtasklibrary.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;
import com.daltevia.algsdk.algtasklibrary.ui.widget.MyListView;

public class TaskUploadProgressFragment_ViewBinding implements Unbinder {
  private TaskUploadProgressFragment target;

  /**
   * Each of these views is also a typed field on the target. They are kept separately because
   * those fields are nulled in unbind before the listeners are removed.
   */
  private View cancelClickView;
  private View retryClickView;
  private View goUploadCacheClickView;

  public TaskUploadProgressFragment_ViewBinding(final TaskUploadProgressFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the ImageView field and the click listener share
    // the same instance.
    view = Utils.findRequiredView(source, R.id.img_cacel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.img_cacel, "field 'cancel'", ImageView.class);
    cancelClickView = view;
    // All three listeners pass the clicked view to one onClick handler, with debouncing against
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_uploading, "field 'uploadingLayout'", LinearLayout.class);
    target.uploadingProgressBar = Utils.findRequiredViewAsType(source, R.id.uploading_progress, "field 'uploadingProgressBar'", ProgressBar.class);
    target.currentStepIndex = Utils.findRequiredViewAsType(source, R.id.currentStepIndex, "field 'currentStepIndex'", TextView.class);
    target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploading, "field 'tvUploading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onClick'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", Button.class);
    retryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both list views are bound as MyListView, so the layout at these ids must hold that type or
    // the cast fails during binding.
    target.listViewWait = Utils.findRequiredViewAsType(source, R.id.listview_wait, "field 'listViewWait'", MyListView.class);
    target.listViewUploaded = Utils.findRequiredViewAsType(source, R.id.listview_uploaded, "field 'listViewUploaded'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.go_upload_cache, "field 'goUploadCache' and method 'onClick'");
    target.goUploadCache = Utils.castView(view, R.id.go_upload_cache, "field 'goUploadCache'", TextView.class);
    goUploadCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskUploadProgressFragment target = this.target;
    // Clearing target first makes any later unbind throw, so a binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.uploadingLayout = null;
    target.uploadingProgressBar = null;
    target.currentStepIndex = null;
    target.tvUploading = null;
    target.retryBtn = null;
    target.listViewWait = null;
    target.listViewUploaded = null;
    target.goUploadCache = null;

    // Detaching uses the stored views, because the target's fields for them were already set to
    // null above.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    retryClickView.setOnClickListener(null);
    retryClickView = null;
    goUploadCacheClickView.setOnClickListener(null);
    goUploadCacheClickView = null;
  }
}

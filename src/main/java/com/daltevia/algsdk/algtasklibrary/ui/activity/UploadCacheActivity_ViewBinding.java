/*
 * Binds an UploadCacheActivity's upload list, start-upload button, go-back layout, title and
 * notice text views from a source view using ButterKnife, storing each one in a field on the
 * activity. Taps on the start button and on the go-back layout go to the activity's OnClick
 * through debouncing listeners. Both clickable views are also kept in private fields. unbind nulls
 * the five activity fields and removes both listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class UploadCacheActivity_ViewBinding implements Unbinder {
  private UploadCacheActivity target;

  private View view2131492949;

  private View view2131492878;

  public UploadCacheActivity_ViewBinding(UploadCacheActivity target) {
    // Looks views up under the window's decor view, which holds the activity's content only after
    // it has been set.
    this(target, target.getWindow().getDecorView());
  }

  public UploadCacheActivity_ViewBinding(final UploadCacheActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so an id missing from the source tree throws and no binding
    // is returned.
    target.uploadTaskList = Utils.findRequiredViewAsType(source, R.id.upload_task_list, "field 'uploadTaskList'", RecyclerView.class);
    // The handler is the activity's capitalised OnClick, and the same view is cast to Button for
    // the btStartUpload field.
    view = Utils.findRequiredView(source, R.id.btn_onkey_upload, "field 'btStartUpload' and method 'OnClick'");
    target.btStartUpload = Utils.castView(view, R.id.btn_onkey_upload, "field 'btStartUpload'", Button.class);
    view2131492949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The go-back control is a LinearLayout rather than a TextView, and it shares OnClick with the
    // start button.
    view = Utils.findRequiredView(source, R.id.action_go_back, "field 'tvActionGoBack' and method 'OnClick'");
    target.tvActionGoBack = Utils.castView(view, R.id.action_go_back, "field 'tvActionGoBack'", LinearLayout.class);
    view2131492878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The title and notice are display-only, so they get fields but no listeners and need only
    // nulling in unbind.
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
    target.uploadNotice = Utils.findRequiredViewAsType(source, R.id.uploadNotice, "field 'uploadNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadCacheActivity target = this.target;
    // Throws on a second call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadTaskList = null;
    target.btStartUpload = null;
    target.tvActionGoBack = null;
    target.tvUploadTitle = null;
    target.uploadNotice = null;

    // Removing each listener drops the anonymous class's reference to the activity before the
    // field holding the view is cleared.
    view2131492949.setOnClickListener(null);
    view2131492949 = null;
    view2131492878.setOnClickListener(null);
    view2131492878 = null;
  }
}

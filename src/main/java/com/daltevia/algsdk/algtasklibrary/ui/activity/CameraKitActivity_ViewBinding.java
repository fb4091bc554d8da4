/*
 * Looks up a RecyclerView and an ImageView by id under a root view and stores them in the given
 * CameraKitActivity's fields, then clears both on unbind. Binding happens in the constructor.
 * unbind works once, because it nulls target and a second call then throws.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class CameraKitActivity_ViewBinding implements Unbinder {
  private CameraKitActivity target;

  public CameraKitActivity_ViewBinding(CameraKitActivity target) {
    // Searches from the activity's decor view, so the activity's layout must already contain both
    // ids or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CameraKitActivity_ViewBinding(CameraKitActivity target, View source) {
    this.target = target;

    target.myCameraPhptos = Utils.findRequiredViewAsType(source, R.id.my_camera_photos, "field 'myCameraPhptos'", RecyclerView.class);
    target.ivCameraHelpLine = Utils.findRequiredViewAsType(source, R.id.iv_camera_help_line, "field 'ivCameraHelpLine'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraKitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCameraPhptos = null;
    target.ivCameraHelpLine = null;
  }
}

/*
 * Binds MediaPlayerActivity's video player and record-flag image, and sends clicks on the return
 * view to the activity's onClick. All three lookups are required, so the layout must be in place
 * before construction. unbind nulls both fields and detaches the listener, and it throws if called
 * a second time.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.daltevia.algsdk.algtasklibrary.R;

public class MediaPlayerActivity_ViewBinding implements Unbinder {
  private MediaPlayerActivity target;

  /**
   * The return view has no activity field, so this reference exists only for unbind to clear its
   * listener.
   */
  private View view2130968630;

  public MediaPlayerActivity_ViewBinding(MediaPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaPlayerActivity_ViewBinding(final MediaPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Construction throws if videoplayer is missing or is not a JZVideoPlayerStandard. The same
    // applies to resource_record_flag and ImageView.
    target.jzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'jzVideoPlayerStandard'", JZVideoPlayerStandard.class);
    target.recordFlag = Utils.findRequiredViewAsType(source, R.id.resource_record_flag, "field 'recordFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.action_return, "method 'onClick'");
    view2130968630 = view;
    // The debouncing listener drops a repeat tap that lands before its posted re-enable runs, so
    // onClick is not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MediaPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzVideoPlayerStandard = null;
    target.recordFlag = null;

    // Detaches the listener that captured the activity before dropping the only reference to the
    // return view.
    view2130968630.setOnClickListener(null);
    view2130968630 = null;
  }
}

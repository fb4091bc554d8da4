/*
 * Wires the views of an inflated layout into fields of an ALGRecordFragment using Butter Knife,
 * and sends clicks on eleven of those views to the fragment's single OnClick method. The
 * constructor does all the lookups and listener setup at once, and unbind reverses it. The clicked
 * views are kept in private fields so that unbind can detach their listeners after the fragment's
 * own fields are nulled. Unbind must run at most once per binding instance, because a second call
 * throws.
 */
package com.daltevia.algsdk.algtasklibrary.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltevia.algsdk.algtasklibrary.R;

public class ALGRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null on unbind, and that null is how a repeated unbind
   * is detected.
   */
  private ALGRecordFragment target;

  /**
   * Each click field holds the same view object that got a listener, so unbind can clear that
   * listener without looking the view up again.
   */
  private View clickActionMinimize;

  private View clickHideScreen;

  private View clickStartRecord;

  private View clickRecordAgain;

  private View clickFinishRecord;

  private View clickMinimizeLayout;

  private View clickMinimizeRecordStop;

  private View clickAllowCrossSubjectRecordLayout;

  private View clickActionReturn;

  private View clickFrameOverlayArctExit;

  private View clickOpenFloatWindow;

  /**
   * Every lookup uses the required-view helpers, which throw if an id is missing from source or
   * the view has the wrong class, so the layout must contain all these ids. A partial binding is
   * never handed back.
   */
  public ALGRecordFragment_ViewBinding(final ALGRecordFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once as a plain View, then cast for
    // the field. The same reference is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.action_minimize, "field 'actionMinimize' and method 'OnClick'");
    target.actionMinimize = Utils.castView(view, R.id.action_minimize, "field 'actionMinimize'", LinearLayout.class);
    clickActionMinimize = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls OnClick only once. The fragment tells the buttons apart
    // by the id of the clicked view, since all of them share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind only nulls
    // their fields.
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvRecordNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_record_notice1, "field 'tvRecordNotice1'", TextView.class);
    target.tvRecordNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_record_notice2, "field 'tvRecordNotice2'", TextView.class);
    target.tvRecordNotice3 = Utils.findRequiredViewAsType(source, R.id.tv_record_notice3, "field 'tvRecordNotice3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_hide_screen, "field 'btHideScreen' and method 'OnClick'");
    target.btHideScreen = Utils.castView(view, R.id.bt_hide_screen, "field 'btHideScreen'", TextView.class);
    clickHideScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_record, "field 'btStartRecord' and method 'OnClick'");
    target.btStartRecord = Utils.castView(view, R.id.bt_start_record, "field 'btStartRecord'", Button.class);
    clickStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The id name and the field name differ here. Renaming either one means changing both the
    // layout resource and this line.
    view = Utils.findRequiredView(source, R.id.recore_again, "field 'btRecordAgain' and method 'OnClick'");
    target.btRecordAgain = Utils.castView(view, R.id.recore_again, "field 'btRecordAgain'", TextView.class);
    clickRecordAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_record, "field 'btFinishRecord' and method 'OnClick'");
    target.btFinishRecord = Utils.castView(view, R.id.finish_record, "field 'btFinishRecord'", Button.class);
    clickFinishRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The overlay field is bound to frame_overlay, while frame_overlay_arct_exit further down is a
    // separate view that only gets a click listener.
    target.mOvrtlay = Utils.findRequiredViewAsType(source, R.id.frame_overlay, "field 'mOvrtlay'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.minimize_layout, "field 'minimizeLayout' and method 'OnClick'");
    target.minimizeLayout = Utils.castView(view, R.id.minimize_layout, "field 'minimizeLayout'", FrameLayout.class);
    clickMinimizeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.minimizeRecordTime = Utils.findRequiredViewAsType(source, R.id.minimize_recordtime_text, "field 'minimizeRecordTime'", TextView.class);
    target.minimizeRecordStatus = Utils.findRequiredViewAsType(source, R.id.minimize_recordstatus, "field 'minimizeRecordStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minimize_record_stop, "field 'minimizeRecordStop' and method 'OnClick'");
    target.minimizeRecordStop = Utils.castView(view, R.id.minimize_record_stop, "field 'minimizeRecordStop'", TextView.class);
    clickMinimizeRecordStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", FrameLayout.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'recordLayout'", FrameLayout.class);
    target.floatWindowNotice = Utils.findRequiredViewAsType(source, R.id.float_window_notice, "field 'floatWindowNotice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.allowCrossSubjectRecordLayout, "field 'allowCrossSubjectRecordLayout' and method 'OnClick'");
    target.allowCrossSubjectRecordLayout = Utils.castView(view, R.id.allowCrossSubjectRecordLayout, "field 'allowCrossSubjectRecordLayout'", LinearLayout.class);
    clickAllowCrossSubjectRecordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The last three views get listeners but no fragment field. The fragment can reach them only
    // through the view passed to OnClick.
    view = Utils.findRequiredView(source, R.id.action_return, "method 'OnClick'");
    clickActionReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_overlay_arct_exit, "method 'OnClick'");
    clickFrameOverlayArctExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_float_window, "method 'OnClick'");
    clickOpenFloatWindow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * The fragment should call this when its view is destroyed, so that it holds no views from a
   * layout that is gone.
   */
  @Override
  public void unbind() {
    ALGRecordFragment target = this.target;
    // The target is read into a local and checked first, so a second unbind fails fast instead of
    // hitting null click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field resets means a failure further down still leaves this
    // binding marked as unbound.
    this.target = null;

    // All nineteen view fields set in the constructor are reset here. A field added to the
    // constructor needs a matching reset, or the fragment keeps that view alive.
    target.actionMinimize = null;
    target.tvRecording = null;
    target.tvRecordTime = null;
    target.tvRecordNotice1 = null;
    target.tvRecordNotice2 = null;
    target.tvRecordNotice3 = null;
    target.btHideScreen = null;
    target.btStartRecord = null;
    target.btRecordAgain = null;
    target.btFinishRecord = null;
    target.mOvrtlay = null;
    target.minimizeLayout = null;
    target.minimizeRecordTime = null;
    target.minimizeRecordStatus = null;
    target.minimizeRecordStop = null;
    target.titleLayout = null;
    target.recordLayout = null;
    target.floatWindowNotice = null;
    target.allowCrossSubjectRecordLayout = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous class. Nulling the stored reference then drops the binding's own hold on the view.
    clickActionMinimize.setOnClickListener(null);
    clickActionMinimize = null;
    clickHideScreen.setOnClickListener(null);
    clickHideScreen = null;
    clickStartRecord.setOnClickListener(null);
    clickStartRecord = null;
    clickRecordAgain.setOnClickListener(null);
    clickRecordAgain = null;
    clickFinishRecord.setOnClickListener(null);
    clickFinishRecord = null;
    clickMinimizeLayout.setOnClickListener(null);
    clickMinimizeLayout = null;
    clickMinimizeRecordStop.setOnClickListener(null);
    clickMinimizeRecordStop = null;
    clickAllowCrossSubjectRecordLayout.setOnClickListener(null);
    clickAllowCrossSubjectRecordLayout = null;
    clickActionReturn.setOnClickListener(null);
    clickActionReturn = null;
    clickFrameOverlayArctExit.setOnClickListener(null);
    clickFrameOverlayArctExit = null;
    // The removal order does not matter, but all eleven click views assigned in the constructor
    // must appear here. A missed one keeps calling OnClick on a fragment whose fields are null.
    clickOpenFloatWindow.setOnClickListener(null);
    clickOpenFloatWindow = null;
  }
}

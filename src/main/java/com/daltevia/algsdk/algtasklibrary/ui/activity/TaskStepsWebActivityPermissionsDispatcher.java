/*
 * Puts the activity's audio-recording start behind the RECORD_AUDIO runtime permission. The check
 * method either calls through at once or saves its arguments in a static pending request and asks
 * the system. onRequestPermissionsResult, given the activity's result, replays the saved call on
 * grant, reports never-ask-again on denial, and then clears the pending request. Only one request
 * is pending at a time, so a second check before the result replaces the first one's arguments.
 */
package com.daltevia.algsdk.algtasklibrary.ui.activity;

import android.support.v4.app.ActivityCompat;

import com.daltevia.algsdk.algtasklibrary.model.EvidenceRequest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs openFloatDalteviaRecord only once RECORD_AUDIO is held, requesting the permission first if
 * needed.
 */
final class TaskStepsWebActivityPermissionsDispatcher {
  /**
   * This code links the system callback back to this request; any other code falls to default and
   * is ignored.
   */
  private static final int REQUEST_OPENFLOATSLICEJOBSRECORD = 0;

  private static final String[] PERMISSION_OPENFLOATSLICEJOBSRECORD = new String[] {"android.permission.RECORD_AUDIO"};

  /**
   * Static, so it holds the deferred call between the request and its result across the activity's
   * callback.
   */
  private static GrantableRequest PENDING_OPENFLOATSLICEJOBSRECORD;

  private TaskStepsWebActivityPermissionsDispatcher() {
  }

  static void openFloatDalteviaRecordWithCheck(TaskStepsWebActivity target,
      String stepId, String nodeName, EvidenceRequest evidenceRequest,
      boolean allowCrossSubjectRecord) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENFLOATSLICEJOBSRECORD)) {
      target.openFloatDalteviaRecord(stepId, nodeName, evidenceRequest, allowCrossSubjectRecord);
    } else {
      // The arguments are saved before asking, because the system reply carries only the request
      // code and results.
      PENDING_OPENFLOATSLICEJOBSRECORD = new OpenFloatDalteviaRecordPermissionRequest(target, stepId, nodeName, evidenceRequest, allowCrossSubjectRecord);
      ActivityCompat.requestPermissions(target, PERMISSION_OPENFLOATSLICEJOBSRECORD, REQUEST_OPENFLOATSLICEJOBSRECORD);
    }
  }

  static void onRequestPermissionsResult(TaskStepsWebActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENFLOATSLICEJOBSRECORD:
      // For apps targeting below API 23, the current permission state decides instead of
      // grantResults; when the permission is missing it returns early and leaves the pending
      // request set.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENFLOATSLICEJOBSRECORD)) {
          return;
      }else {
        // verifyPermissions is false for an empty array, as from an interrupted dialog, as well as
        // for any denied entry.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_OPENFLOATSLICEJOBSRECORD != null) {
            PENDING_OPENFLOATSLICEJOBSRECORD.grant();
          }
        } else {
          // After a denial, no rationale to show means the user chose not to be asked again, so
          // only that case reaches the activity; an ordinary denial gets no callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENFLOATSLICEJOBSRECORD)) {
            target.onRecordAudioNeverAskAgain();
          }
        }
        // Cleared after both grant and denial so a stale request can never replay later.
        PENDING_OPENFLOATSLICEJOBSRECORD = null;
        break;
      }
      default:
        break;
    }
  }

  private static final class OpenFloatDalteviaRecordPermissionRequest implements GrantableRequest {
    /**
     * Weak so the static pending request does not keep a finished activity alive; grant and
     * proceed then do nothing.
     */
    private final WeakReference<TaskStepsWebActivity> weakTarget;

    private final String stepId;

    private final String nodeName;

    private final EvidenceRequest evidenceRequest;

    private final boolean allowCrossSubjectRecord;

    private OpenFloatDalteviaRecordPermissionRequest(TaskStepsWebActivity target,
        String stepId, String nodeName, EvidenceRequest evidenceRequest,
        boolean allowCrossSubjectRecord) {
      this.weakTarget = new WeakReference<TaskStepsWebActivity>(target);
      this.stepId = stepId;
      this.nodeName = nodeName;
      this.evidenceRequest = evidenceRequest;
      this.allowCrossSubjectRecord = allowCrossSubjectRecord;
    }

    @Override
    public void proceed() {
      TaskStepsWebActivity target = weakTarget.get();
      if (target == null) return;
      // Repeats the same system request with the same code, so its result comes back through
      // onRequestPermissionsResult again.
      ActivityCompat.requestPermissions(target, PERMISSION_OPENFLOATSLICEJOBSRECORD, REQUEST_OPENFLOATSLICEJOBSRECORD);
    }

    @Override
    public void grant() {
      TaskStepsWebActivity target = weakTarget.get();
      if (target == null) return;
      target.openFloatDalteviaRecord(stepId, nodeName, evidenceRequest, allowCrossSubjectRecord);
    }

    @Override
    public void cancel() {
    }
  }
}

/*
 * Gates each capture or pick action of PickPhotoActivity behind a runtime permission check. Each
 * ...WithCheck method runs the action at once when PermissionUtils reports that the permissions
 * are held. Otherwise it asks the system under the action's own request code; the two camera paths
 * may first hand the activity a rationale callback. The activity must forward its permission
 * result to onRequestPermissionsResult, which maps the code back to the action or to a denied or
 * never-ask-again callback. Actions that take arguments park them in a static GrantableRequest,
 * which the result handler grants and then clears.
 */
package com.daltevia.algsdk.algtasklibrary.ui.base;

import android.support.v4.app.ActivityCompat;

import com.daltevia.algsdk.algtasklibrary.model.EvidenceRequest;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Has only static members, so the dispatch state is shared by every PickPhotoActivity instance in
 * the process.
 */
final class PickPhotoActivityPermissionsDispatcher {
    /**
     * Request codes 2 to 9 are all distinct, and the result switch uses these same constants. That
     * is how a result is matched to the action that asked for it, so no two actions may share a
     * code.
     */
    private static final int REQUEST_OPENSYSTEMCAMERA = 2;
    private static final String[] PERMISSION_OPENSYSTEMCAMERA = new String[]{"android.permission.CAMERA"};
    private static final int REQUEST_OPENSLICEJOBSCAMERA = 3;
    private static final String[] PERMISSION_OPENSLICEJOBSCAMERA = new String[]{"android.permission.CAMERA"};
    /**
     * Holds the latest camera call for code 3 with its arguments, between the request and the
     * result. A second call before the result arrives replaces the first, so only the newest
     * arguments are replayed.
     */
    private static GrantableRequest PENDING_OPENSLICEJOBSCAMERA;
    private static final int REQUEST_OPENSLICEJOBSVIDEO = 4;
    /**
     * Video needs both CAMERA and RECORD_AUDIO. The granted branch runs only when
     * PermissionUtils.verifyPermissions accepts every entry in grantResults, so granting just one
     * of the two counts as a denial.
     */
    private static final String[] PERMISSION_OPENSLICEJOBSVIDEO = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    private static GrantableRequest PENDING_OPENSLICEJOBSVIDEO;
    private static final int REQUEST_OPENPICKPHOTOFROMGALLERY = 5;
    private static final String[] PERMISSION_OPENPICKPHOTOFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_OPENPICKSINGLEPHOTOFROMGALLERY = 6;
    private static final String[] PERMISSION_OPENPICKSINGLEPHOTOFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_OPENPICKPHOTOFROMTASKGALLERY = 7;
    private static final String[] PERMISSION_OPENPICKPHOTOFROMTASKGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Carries the resultData string of a pending task-gallery pick until the result for code 7
     * arrives.
     */
    private static GrantableRequest PENDING_OPENPICKPHOTOFROMTASKGALLERY;
    private static final int REQUEST_OPENPICKVIDEOFROMGALLERY = 8;
    private static final String[] PERMISSION_OPENPICKVIDEOFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_OPENPICKRECORDFROMGALLERY = 9;
    private static final String[] PERMISSION_OPENPICKRECORDFROMGALLERY = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * The private constructor keeps the class from being instantiated; callers use only the static
     * methods.
     */
    private PickPhotoActivityPermissionsDispatcher() {
    }

    /**
     * Takes one of three paths: run now if CAMERA is held, show a rationale if the system says one
     * is due, or else ask directly. The system camera takes no arguments, so nothing is parked
     * here.
     */
    static void openSystemCameraWithCheck(PickPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSYSTEMCAMERA)) {
            target.openSystemCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSYSTEMCAMERA)) {
            // The rationale object holds only a weak link to the activity. Its proceed asks again
            // under code 2, and its cancel reports onCameraDenied.
            target.showRationaleForCamera(new PickPhotoActivityPermissionsDispatcher.OpenSystemCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENSYSTEMCAMERA, REQUEST_OPENSYSTEMCAMERA);
        }
    }

    static void openDalteviaCameraWithCheck(PickPhotoActivity target, String dir, EvidenceRequest evidenceRequest, int takePhotoAuxiliaryLine) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSLICEJOBSCAMERA)) {
            target.openDalteviaCamera(dir, evidenceRequest, takePhotoAuxiliaryLine);
        } else {
            // Parked before the rationale check, so the rationale path and the direct-request path
            // share the same object. When proceed later asks again under code 3, the result
            // handler grants this very instance.
            PENDING_OPENSLICEJOBSCAMERA = new PickPhotoActivityPermissionsDispatcher.OpenDalteviaCameraPermissionRequest(target, dir, evidenceRequest, takePhotoAuxiliaryLine);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSLICEJOBSCAMERA)) {
                target.showRationaleForCamera(PENDING_OPENSLICEJOBSCAMERA);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_OPENSLICEJOBSCAMERA, REQUEST_OPENSLICEJOBSCAMERA);
            }
        }
    }

    static void openDalteviaVideoWithCheck(PickPhotoActivity target, String dir, EvidenceRequest evidenceRequest) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSLICEJOBSVIDEO)) {
            target.openDalteviaVideo(dir, evidenceRequest);
        } else {
            // Unlike the camera paths, this goes straight to the system request with no rationale
            // step.
            PENDING_OPENSLICEJOBSVIDEO = new PickPhotoActivityPermissionsDispatcher.OpenDalteviaVideoPermissionRequest(target, dir, evidenceRequest);
            ActivityCompat.requestPermissions(target, PERMISSION_OPENSLICEJOBSVIDEO, REQUEST_OPENSLICEJOBSVIDEO);
        }
    }

    /**
     * Gallery actions without arguments need no parked request, because the result handler can
     * call the target method directly.
     */
    static void openPickPhotoFromGalleryWithCheck(PickPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKPHOTOFROMGALLERY)) {
            target.openPickPhotoFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPICKPHOTOFROMGALLERY, REQUEST_OPENPICKPHOTOFROMGALLERY);
        }
    }

    static void openPickSinglePhotoFromGalleryWithCheck(PickPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKSINGLEPHOTOFROMGALLERY)) {
            target.openPickSinglePhotoFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPICKSINGLEPHOTOFROMGALLERY, REQUEST_OPENPICKSINGLEPHOTOFROMGALLERY);
        }
    }

    /**
     * The parked request keeps resultData so the pick can be replayed with the same value once the
     * grant arrives.
     */
    static void openPickPhotoFromTaskGalleryWithCheck(PickPhotoActivity target, String resultData) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKPHOTOFROMTASKGALLERY)) {
            target.openPickPhotoFromTaskGallery(resultData);
        } else {
            PENDING_OPENPICKPHOTOFROMTASKGALLERY = new PickPhotoActivityPermissionsDispatcher.OpenPickPhotoFromTaskGalleryPermissionRequest(target, resultData);
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPICKPHOTOFROMTASKGALLERY, REQUEST_OPENPICKPHOTOFROMTASKGALLERY);
        }
    }

    static void openPickVideoFromGalleryWithCheck(PickPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKVIDEOFROMGALLERY)) {
            target.openPickVideoFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPICKVIDEOFROMGALLERY, REQUEST_OPENPICKVIDEOFROMGALLERY);
        }
    }

    static void openPickRecordFromGalleryWithCheck(PickPhotoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKRECORDFROMGALLERY)) {
            target.openPickRecordFromGallery();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENPICKRECORDFROMGALLERY, REQUEST_OPENPICKRECORDFROMGALLERY);
        }
    }

    /**
     * Expects the code and grantResults that the activity received from the system. Every case
     * first checks the live permission state for apps targeting below API 23. It then either runs
     * or grants the action, or picks a denial callback from shouldShowRequestPermissionRationale.
     */
    static void onRequestPermissionsResult(PickPhotoActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_OPENSYSTEMCAMERA:
                // When the app targets below 23, grantResults is not used. A permission that is
                // missing at this point goes to onCameraDenied, and the method returns.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSYSTEMCAMERA)) {
                    target.onCameraDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openSystemCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSYSTEMCAMERA)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }
                break;
            case REQUEST_OPENSLICEJOBSCAMERA:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSLICEJOBSCAMERA)) {
                    target.onCameraDenied();
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The static field is empty when no call was parked, for example after the
                    // process was restarted, since static fields reset. In that case the grant is
                    // skipped without a callback.
                    if (PENDING_OPENSLICEJOBSCAMERA != null) {
                        PENDING_OPENSLICEJOBSCAMERA.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSLICEJOBSCAMERA)) {
                    target.onCameraNeverAskAgain();
                } else {
                    target.onCameraDenied();
                }

                // Cleared after every outcome that reaches here, so arguments from this request
                // are never replayed by a later result.
                PENDING_OPENSLICEJOBSCAMERA = null;
                break;
            case REQUEST_OPENSLICEJOBSVIDEO:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENSLICEJOBSVIDEO)) {
                    // For the video code, the early exit on an older target SDK returns without
                    // any callback.
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENSLICEJOBSVIDEO != null) {
                        PENDING_OPENSLICEJOBSVIDEO.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENSLICEJOBSVIDEO)) {
                    // A video denial that still allows a rationale reaches no callback; only the
                    // never-ask-again case calls onVideoNeverAskAgain.
                    target.onVideoNeverAskAgain();
                }

                PENDING_OPENSLICEJOBSVIDEO = null;
                break;
            case REQUEST_OPENPICKPHOTOFROMGALLERY:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKPHOTOFROMGALLERY)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPickPhotoFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPICKPHOTOFROMGALLERY)) {
                    // All five storage-permission cases (codes 5 to 9) send a permanent denial to
                    // the same onPickPhotoFromGallery callback. A denial that can still be asked
                    // again produces no callback.
                    target.onPickPhotoFromGallery();
                }
                break;
            case REQUEST_OPENPICKSINGLEPHOTOFROMGALLERY:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKSINGLEPHOTOFROMGALLERY)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPickSinglePhotoFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPICKSINGLEPHOTOFROMGALLERY)) {
                    target.onPickPhotoFromGallery();
                }
                break;
            case REQUEST_OPENPICKPHOTOFROMTASKGALLERY:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKPHOTOFROMTASKGALLERY)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENPICKPHOTOFROMTASKGALLERY != null) {
                        PENDING_OPENPICKPHOTOFROMTASKGALLERY.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPICKPHOTOFROMTASKGALLERY)) {
                    // Same permanent-denial callback as the other gallery cases, even though this
                    // path replays resultData when granted.
                    target.onPickPhotoFromGallery();
                }

                // Cleared whether the grant ran or not, so the next task-gallery call starts with
                // a fresh resultData.
                PENDING_OPENPICKPHOTOFROMTASKGALLERY = null;
                break;
            case REQUEST_OPENPICKVIDEOFROMGALLERY:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKVIDEOFROMGALLERY)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPickVideoFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPICKVIDEOFROMGALLERY)) {
                    target.onPickPhotoFromGallery();
                }
                break;
            case REQUEST_OPENPICKRECORDFROMGALLERY:
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPICKRECORDFROMGALLERY)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPickRecordFromGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENPICKRECORDFROMGALLERY)) {
                    target.onPickPhotoFromGallery();
                }
                break;
            // Codes not owned by this dispatcher fall through, so the activity can pass every
            // permission result here.
            default:
                break;
        }

    }

    /**
     * Replays a task-gallery pick with its resultData once READ_EXTERNAL_STORAGE is granted.
     */
    private static final class OpenPickPhotoFromTaskGalleryPermissionRequest implements GrantableRequest {
        private final WeakReference<PickPhotoActivity> weakTarget;
        private final String resultData;

        private OpenPickPhotoFromTaskGalleryPermissionRequest(PickPhotoActivity target, String resultData) {
            // The weak reference keeps the static pending field from holding a destroyed activity
            // in memory. Once that activity is collected, proceed and grant do nothing.
            this.weakTarget = new WeakReference(target);
            this.resultData = resultData;
        }

        /**
         * Asks again under code 7, so the answer flows back through the matching switch case and
         * then to grant.
         */
        public void proceed() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, PickPhotoActivityPermissionsDispatcher.PERMISSION_OPENPICKPHOTOFROMTASKGALLERY, REQUEST_OPENPICKPHOTOFROMTASKGALLERY);
            }
        }

        public void cancel() {
        }

        public void grant() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.openPickPhotoFromTaskGallery(this.resultData);
            }
        }
    }

    /**
     * Replays a video capture with its dir and evidenceRequest once both CAMERA and RECORD_AUDIO
     * are granted.
     */
    private static final class OpenDalteviaVideoPermissionRequest implements GrantableRequest {
        private final WeakReference<PickPhotoActivity> weakTarget;
        private final String dir;
        private final EvidenceRequest evidenceRequest;

        private OpenDalteviaVideoPermissionRequest(PickPhotoActivity target, String dir, EvidenceRequest evidenceRequest) {
            this.weakTarget = new WeakReference(target);
            this.dir = dir;
            this.evidenceRequest = evidenceRequest;
        }

        public void proceed() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                // Asks for the two-permission array under code 4, matching the video case in the
                // result switch.
                ActivityCompat.requestPermissions(target, PickPhotoActivityPermissionsDispatcher.PERMISSION_OPENSLICEJOBSVIDEO, REQUEST_OPENSLICEJOBSVIDEO);
            }
        }

        public void cancel() {
        }

        public void grant() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.openDalteviaVideo(this.dir, this.evidenceRequest);
            }
        }
    }

    /**
     * Replays the argument-carrying camera call for code 3. It is also the object handed to
     * showRationaleForCamera.
     */
    private static final class OpenDalteviaCameraPermissionRequest implements GrantableRequest {
        private final WeakReference<PickPhotoActivity> weakTarget;
        private final String dir;
        private final EvidenceRequest evidenceRequest;
        private final int takePhotoAuxiliaryLine;

        private OpenDalteviaCameraPermissionRequest(PickPhotoActivity target, String dir, EvidenceRequest evidenceRequest, int takePhotoAuxiliaryLine) {
            this.weakTarget = new WeakReference(target);
            this.dir = dir;
            this.evidenceRequest = evidenceRequest;
            this.takePhotoAuxiliaryLine = takePhotoAuxiliaryLine;
        }

        public void proceed() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                // Asks again under code 3, so the result reaches the case that grants and then
                // clears the parked request.
                ActivityCompat.requestPermissions(target, PickPhotoActivityPermissionsDispatcher.PERMISSION_OPENSLICEJOBSCAMERA, REQUEST_OPENSLICEJOBSCAMERA);
            }
        }

        /**
         * Declining the rationale gives the same onCameraDenied callback as a denial that can
         * still be asked again in the result handler.
         */
        public void cancel() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.onCameraDenied();
            }
        }

        public void grant() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                // Passes the stored dir, evidenceRequest and takePhotoAuxiliaryLine exactly as
                // they were given to openDalteviaCameraWithCheck.
                target.openDalteviaCamera(this.dir, this.evidenceRequest, this.takePhotoAuxiliaryLine);
            }
        }
    }

    /**
     * Implements only PermissionRequest with no grant method. The system camera takes no
     * arguments, so on success the result handler calls openSystemCamera directly.
     */
    private static final class OpenSystemCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<PickPhotoActivity> weakTarget;

        private OpenSystemCameraPermissionRequest(PickPhotoActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                ActivityCompat.requestPermissions(target, PickPhotoActivityPermissionsDispatcher.PERMISSION_OPENSYSTEMCAMERA, REQUEST_OPENSYSTEMCAMERA);
            }
        }

        /**
         * Reports onCameraDenied when the user declines the rationale, unless the activity has
         * already been collected.
         */
        public void cancel() {
            PickPhotoActivity target = (PickPhotoActivity)this.weakTarget.get();
            if (target == null) {
                return;
            } else {
                target.onCameraDenied();
            }
        }
    }
}

/*
 * Gates loading a Weex JS file behind external storage read and write permissions for a
 * BaseActivity. loadJsWithCheck loads at once when both are held; otherwise it stores a pending
 * request and either shows a rationale or asks the system. The activity must forward results to
 * onRequestPermissionsResult, which then runs the pending load or reports denial. The pending
 * request is one static slot, so a second check before a result arrives replaces the first.
 */
package com.daltevia.algsdk.algtasklibrary.ui.base;

import android.support.v4.app.ActivityCompat;

import com.taobao.weex.WXSDKInstance;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {
    private static final int REQUEST_LOADJS = 1;

    private static final String[] PERMISSION_LOADJS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Holds the deferred load across the asynchronous permission prompt so the result callback can
     * resume it.
     */
    private static GrantableRequest PENDING_LOADJS;

    private BaseActivityPermissionsDispatcher() {
    }

    static void loadJsWithCheck(BaseActivity target, WXSDKInstance mWXSDKInstance, String jsFileName, String json) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADJS)) {
            target.loadJs(mWXSDKInstance, jsFileName, json);
        } else {
            PENDING_LOADJS = new LoadJsPermissionRequest(target, mWXSDKInstance, jsFileName, json);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOADJS)) {
                // The rationale UI gets the request itself and decides by calling proceed (ask
                // again) or cancel (report denial).
                target.showRationaleForWriteRead(PENDING_LOADJS);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_LOADJS, REQUEST_LOADJS);
            }
        }
    }


    static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOADJS:
                // On targets below API 23 this rechecks the real permission state instead of
                // relying on grantResults.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADJS)) {
                    target.onWriteReadDenied();
                    return;
                } else if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_LOADJS != null) {
                        PENDING_LOADJS.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOADJS)) {
                    target.onWriteReadNeverAskAgain();
                } else {
                    target.onWriteReadDenied();
                }

                PENDING_LOADJS = null;
            default:
        }
    }

    private static final class LoadJsPermissionRequest implements GrantableRequest {
        /**
         * Weak so a pending request does not keep a finished activity alive; each callback below
         * does nothing once it is collected.
         */
        private final WeakReference<BaseActivity> weakTarget;
        private final WXSDKInstance mWXSDKInstance;
        private final String jsFileName;
        private final String jsonInitData;


        private LoadJsPermissionRequest(BaseActivity target, WXSDKInstance mWXSDKInstance, String jsFileName, String jsonInitData) {
            weakTarget = new WeakReference<>(target);
            this.mWXSDKInstance = mWXSDKInstance;
            this.jsFileName = jsFileName;
            this.jsonInitData = jsonInitData;
        }

        @Override
        public void proceed() {
            BaseActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Reuses REQUEST_LOADJS so the answer comes back through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_LOADJS, REQUEST_LOADJS);
        }

        @Override
        public void cancel() {
            BaseActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onWriteReadDenied();
        }

        @Override
        public void grant() {
            BaseActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.loadJs(mWXSDKInstance, jsFileName, jsonInitData);
        }
    }
}

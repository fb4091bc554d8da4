/*
 * Gates loading a Weex JavaScript file in a BaseFragment behind the external storage read and
 * write permissions. loadJsWithCheck loads at once when both are held; otherwise it saves the
 * call's arguments as a pending request and either shows the fragment's rationale or asks the
 * system directly. onRequestPermissionsResult later runs or denies that saved request. The two
 * static methods share state only through the pending field, so a result is acted on only after a
 * check call has stored one.
 */
package com.daltevia.algsdk.algtasklibrary.ui.base;

import com.taobao.weex.WXSDKInstance;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseFragmentPermissionsDispatcher {
    private BaseFragmentPermissionsDispatcher() {

    }

    /**
     * Code 10 ties the permission result back to this load; any other code falls to the default
     * branch and is ignored.
     */
    private static final int REQUEST_LOADJS = 10;
    private static final String[] PERMISSION_LOADJS = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Holds only the latest deferred load: a second check call before the result arrives replaces
     * the first, whose load is then never run.
     */
    private static GrantableRequest PENDING_LOADJS = null;

    static void loadJsWithCheck(BaseFragment target, WXSDKInstance WXSDKInstance, String jsFileName, String jsonInitData) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOADJS)) {
            target.loadJs(WXSDKInstance, jsFileName, jsonInitData);
        } else {
            // Stored before asking so that either the result callback or proceed after the
            // rationale can resume this exact load.
            PENDING_LOADJS = new LoadJsPermissionRequest(target, WXSDKInstance, jsFileName, jsonInitData);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_LOADJS)) {
                target.showRationaleForWriteRead(PENDING_LOADJS);
            } else {
                target.requestPermissions(PERMISSION_LOADJS, REQUEST_LOADJS);
            }
        }
    }

    static void onRequestPermissionsResult(BaseFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOADJS:
                // Below target SDK 23 the grant array is not relied on; the permissions actually
                // held decide denial instead.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOADJS)) {
                    target.onWriteReadDenied();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    GrantableRequest Grantable = PENDING_LOADJS;
                    if (Grantable != null) {
                        Grantable.grant();
                    }
                } else {
                    target.onWriteReadDenied();
                }
                // Cleared after both grant and denial so a later result cannot replay a finished
                // request.
                PENDING_LOADJS = null;
                break;

            default:
                break;
        }
    }

    private static final class LoadJsPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a pending request does not keep a destroyed fragment alive; each action below
         * does nothing once it has been collected.
         */
        private final WeakReference<BaseFragment> weakTarget;
        private final WXSDKInstance mWXSDKInstance;
        private final String jsFileName;
        private final String jsonInitData;

        private LoadJsPermissionRequest(BaseFragment target, WXSDKInstance WXSDKInstance, String jsFileName, String jsonInitData) {
            this.weakTarget = new WeakReference<>(target);
            this.mWXSDKInstance = WXSDKInstance;
            this.jsFileName = jsFileName;
            this.jsonInitData = jsonInitData;
        }

        @Override
        public void proceed() {
            BaseFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Used after the rationale is shown: it sends the same system request with code 10, so
            // the answer comes back through onRequestPermissionsResult.
            target.requestPermissions(PERMISSION_LOADJS, REQUEST_LOADJS);
        }

        @Override
        public void cancel() {
            BaseFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onWriteReadDenied();
        }

        @Override
        public void grant() {
            BaseFragment target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.loadJs(mWXSDKInstance, jsFileName, jsonInitData);
        }
    }

}

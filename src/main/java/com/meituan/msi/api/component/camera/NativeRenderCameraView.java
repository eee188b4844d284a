/*
 * Native-rendered camera component. initView stores the context and view id and checks that a
 * scene token is present, then checks camera permission. The child is created at once when
 * permission is already held, or later in the permission callback once the request is granted.
 * Missing token or denied permission produce a CameraOnErrorEvent, posted to this view's message
 * queue instead of published inline. Updates go straight to updateCamera.
 */
package com.meituan.msi.api.component.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.meituan.msi.annotations.MsiComponent;
import com.meituan.msi.api.component.camera.cameralmode.event.CameraOnErrorEvent;
import com.meituan.msi.bean.ComponentType;
import com.meituan.msi.component.IMsiComponent;

import unnamed.ApiCallback;
import unnamed.MediaType2;
import unnamed.MsiApiContext;

@MsiComponent(
        name = "MSICamera",
        property = CameraParam.class,
        docName = "camera",
        type = ComponentType.NATIVE
)
public class NativeRenderCameraView extends CameraView implements IMsiComponent<CameraParam> {

    public NativeRenderCameraView(@NonNull Context context) {
        super(context);
    }

    /**
     * True means the child may be created now. False means either the manifest lacks a needed
     * permission (an error event is posted) or a runtime request was started, after which
     * permissionCallback decides.
     */
    protected boolean checkPermissions(MediaType2 type, String sceneToken, ApiCallback.PermissionCallback permissionCallback) {
        if (!checkPermissionsManifestOk(type)) {
            // manifest 中未声明所需权限, 发送无权限事件
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchNoPermissionEvent();
                }
            });
            return false;
        }
        // Android 23以下不需要检查动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // These are the permission library's own labels rather than manifest strings; video
        // additionally needs "Microphone".
        String[] permission;
        boolean isVideo = type == MediaType2.VIDEO;
        if (isVideo) {
            permission = new String[]{"Camera", "Microphone"};
        } else {
            permission = new String[]{"Camera"};
        }
        String[] deniedPermissions = ApiCallback.getUngrantedPermissions(permission, sceneToken);
        // A null or empty denied list is treated as everything granted.
        if (deniedPermissions != null && deniedPermissions.length != 0) {
            // The request needs the view's context to be an Activity, because of this cast.
            permissionGuard.requestPermissions((Activity) getContext(), deniedPermissions, sceneToken, permissionCallback);
            return false;
        }
        return true;
    }

    /**
     * Only VIDEO needs RECORD_AUDIO declared. A PICTURE request returns true at once, and an
     * unknown package name counts as not declared.
     */
    private boolean checkPermissionsManifestOk(MediaType2 type) {
        // 非视频类型无需在 manifest 中声明录音权限
        if (type != MediaType2.VIDEO) {
            return true;
        }
        boolean isRecordAudioPermitted = false;
        try {
            String packageName = getContext().getPackageName();
            PackageManager manager = getContext().getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] declaredPermissions = packageInfo.requestedPermissions;
            for (String permission : declaredPermissions) {
                if (permission.equals("android.permission.RECORD_AUDIO")) {
                    isRecordAudioPermitted = true;
                    break;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            isRecordAudioPermitted = false;
        }
        return isRecordAudioPermitted;
    }

    private void dispatchNoPermissionEvent() {
        // 无权限
        if (null != eventDispatcher) {
            // An empty id becomes -1, otherwise it is parsed, so "12" gives 12.
            int viewId = TextUtils.isEmpty(originViewId) ? -1 : Integer.valueOf(originViewId);
            CameraOnErrorEvent event = new CameraOnErrorEvent(viewId, "permission denied");
            eventDispatcher.publishData(event.getEventName(), event);
        }
    }

    @Override
    public View initView(final String viewId, String pageId, final CameraParam param, MsiApiContext apiContext) {
        initMsiContext(apiContext);
        this.originViewId = viewId;

        // Without a scene token no child is created; the error is posted and the view is still
        // returned empty.
        if (param._mt == null || TextUtils.isEmpty(param._mt.sceneToken)) {
            int viewId1 = TextUtils.isEmpty(originViewId) ? -1 : Integer.valueOf(originViewId);
            final CameraOnErrorEvent event = new CameraOnErrorEvent(viewId1, "sceneToken illegal");
            post(new Runnable() {
                @Override
                public void run() {
                    eventDispatcher.publishData(event.getEventName(), event);
                }
            });
        } else {
            // Copied before child creation so the child sees the id.
            param.originViewId = viewId;
            // Always PICTURE here, so the manifest check passes and only the "Camera" runtime
            // permission matters.
            boolean permission = checkPermissions(MediaType2.PICTURE, param._mt.sceneToken, new ApiCallback.PermissionCallback() {
                @Override
                public void onResult(String requestId, String[] permissions, int[] grantResults, String sceneToken) {
                    if (ApiCallback.isAllGranted(grantResults)) {
                        initChild(param);
                    } else {
                        dispatchNoPermissionEvent();
                    }
                }
            });
            // When false, creation happens only if the callback later reports all permissions
            // granted.
            if (permission) {
                initChild(param);
            }
        }
        return this;
    }

    @Override
    public boolean updateComponentView(String oldParamsHashCode, String newParamsHashCode, CameraParam newParams) {
        // The hash codes are ignored; only the new parameters are used.
        return updateCamera(newParams);
    }
}

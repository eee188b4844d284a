/*
 * Headless fragment that requests one permission group and reports a single result code. launch
 * stores both callbacks in fields and adds the fragment under a fixed tag. onCreate looks up the
 * checker and hands the request to resultCallback, and the answer returns through
 * onRequestPermissionsResult. Each outcome goes through finishWithResult, which reports and
 * removes the fragment, while onDestroy reports -17 if nothing was sent.
 */
package com.meituan.android.privacy.interfaces.def.permission.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.def.permission.PermissionChecker2;
import com.meituan.android.privacy.interfaces.def.permission.PermissionResultCallback;

import unnamed.PermissionCallback;

/**
 * 用于发起单个权限请求并回传结果的无界面 Fragment。
 */
public class PermissionFragment extends Fragment {
    private static final String _SINGLE_PERMISSION_FRAGMENT_TAG_ = "permissionFraTag";
    private static final String _SINGLE_PERMISSION_ID_KEY_ = "permission_id";
    private static final String _BUSINESS_ID_KEY_ = "business_id";
    private static final String _ACTIVITY_ID_KEY_ = "activity_id";
    private String permissionId;
    private String businessId;
    private PermissionGuard permissionGuard;
    private PermissionChecker2 permission;
    private PermissionCallback permissionCallback;
    private PermissionResultCallback resultCallback;
    private boolean finished = false;
    // 0: 未超时，1: 请求发起 500ms 后仍未返回结果
    private int timeoutState = 0;
    private Handler timeoutHandler;
    /**
     * When the activity is null, destroyed or finishing, this reports -17 at once and adds
     * nothing. Nothing is reported in that case if either callback is null.
     */
    public static void launch(Activity activity, String businessId, String permissionId, PermissionCallback callback, PermissionResultCallback resultCallback) {
        PermissionFragment single = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(_SINGLE_PERMISSION_ID_KEY_, permissionId);
        bundle.putString(_BUSINESS_ID_KEY_, businessId);
        bundle.putLong(_ACTIVITY_ID_KEY_, System.identityHashCode(activity));
        single.setArguments(bundle);
        // The callbacks live only in fields, not in the arguments bundle. An instance the system
        // recreates has none, so isIncomplete stops it from acting.
        single.permissionCallback = callback;
        single.resultCallback = resultCallback;
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            if (resultCallback != null && callback != null) {
                resultCallback.onResult(activity, businessId, permissionId, callback, -17, 0);
            }
            return;
        }
        // An earlier fragment under the same tag is removed in the same transaction, so at most
        // one sits under the tag.
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(_SINGLE_PERMISSION_FRAGMENT_TAG_);
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(single, _SINGLE_PERMISSION_FRAGMENT_TAG_);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without callbacks there is nobody to report to, so no request is made.
        if (isIncomplete()) return;
        Bundle bundle = getArguments();
        if (bundle != null) {
            permissionId = bundle.getString(_SINGLE_PERMISSION_ID_KEY_);
            businessId = bundle.getString(_BUSINESS_ID_KEY_);
        }
        permissionGuard = PermissionGuard.Holder.INSTANCE;
        // A null checker is reported as -8 by startPermissionRequest.
        permission = permissionGuard.getPermission(permissionId);
        startPermissionRequest();
    }

    private boolean isIncomplete() {
        return permissionCallback == null || resultCallback == null;
    }

    private void startPermissionRequest() {
        if (permission == null) {
            finishWithResult(-8);
            return;
        }
        // The handler is bound to the thread running onCreate, normally the main thread. It sets
        // timeoutState to 1 if no answer comes within 500 ms, so an answer after 800 ms is
        // reported with timeoutState 1.
        timeoutHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                timeoutState = 1;
            }
        };
        // 500ms 后标记为超时状态
        timeoutHandler.sendEmptyMessageDelayed(0, 500);
        // The callback makes the actual request for this fragment with request code 1001, and the
        // answer comes back in onRequestPermissionsResult.
        resultCallback.requestPermissions(this, permission.getPermissions(), 1001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isIncomplete()) return;
        // A result that arrives after the activity is gone is reported as -17 instead of being
        // checked.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            finishWithResult(-17);
            return;
        }
        // Cancelling the pending message fixes timeoutState at its current value before it is
        // reported.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        resultCallback.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        // A grant is dispatched to the guard and reported as 2. Any other outcome is reported as
        // -10.
        if (permission.isGranted(getActivity(), permissions, grantResults, permissionGuard)) {
            permissionGuard.dispatchGrant(permissionId, 2);
            finishWithResult(2);
        } else {
            finishWithResult(-10);
        }
    }

    private void finishWithResult(int resultCode) {
        // This is set before reporting, so onDestroy, reached through removeFragment, does not
        // report -17 a second time.
        finished = true;
        resultCallback.onResult(getActivity(), businessId, permissionId, permissionCallback, resultCode, timeoutState);
        removeFragment();
    }

    private void removeFragment() {
        Activity activity = getActivity();
        if (activity == null) return;
        FragmentManager manager = activity.getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(_SINGLE_PERMISSION_FRAGMENT_TAG_);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // This covers destruction before any result: the caller still gets -17 with the current
        // timeoutState.
        if (!finished && permissionCallback != null && resultCallback != null) {
            resultCallback.onResult(getActivity(), businessId, permissionId, permissionCallback, -17, timeoutState);
        }
        if (timeoutHandler != null) {
            // Dropping pending messages keeps handleMessage from running after destruction.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        super.onDestroy();
    }
}

/*
 * Carries out the same single permission request as the framework variant, but on a support
 * FragmentActivity, using getSupportFragmentManager and the dispatcher's requestSupportPermissions
 * and onSupportPermissionsResult. startPermissionFragment adds a new fragment. onCreate resolves
 * the PermissionRequest from the PermissionGuard singleton and starts the request.
 * onRequestPermissionsResult turns the reply into 2, -10 or -17, and dispatchResult reports it and
 * detaches the fragment. onDestroy reports -17 only while resultDispatched is still false, so a
 * fragment that already reported does not report again.
 */
package com.meituan.android.privacy.interfaces.def.permission.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import unnamed.PermissionCallback;
import unnamed.PermissionDispatcher;
import unnamed.PermissionRequest;

/**
 * Support-library counterpart of PermissionResultFrg, found under the tag "permissionV4FraTag".
 * Callback and dispatcher are not part of the arguments; startPermissionFragment sets them.
 */
public class PermissionResultSupportFrg extends Fragment {
    private String permissionId;
    private String businessId;
    private PermissionRequest permissionRequest;
    private PermissionCallback callback;
    private PermissionDispatcher dispatcher;
    private PermissionGuard permissionGuard;
    /**
     * Guards onDestroy: true once dispatchResult has reported, which happens before the fragment
     * is removed.
     */
    private boolean resultDispatched = false;
    private Handler handler;
    /**
     * Becomes 1 when the delayed message runs; deliverResult receives it as its last argument.
     */
    private int timeoutPassed = 0;

    /**
     * The activity is checked before its fragment manager is touched; when it is null, destroyed
     * or finishing, -17 is reported at once with 0, provided dispatcher and callback are both set.
     */
    public static void startPermissionFragment(FragmentActivity activity, String bizId, String permissionId, PermissionCallback callback, PermissionDispatcher dispatcher) {
        PermissionResultSupportFrg frg = new PermissionResultSupportFrg();
        Bundle bundle = new Bundle();
        bundle.putString("permission_id", permissionId);
        bundle.putString("business_id", bizId);
        bundle.putLong("activity_id", System.identityHashCode(activity));
        frg.setArguments(bundle);
        frg.callback = callback;
        frg.dispatcher = dispatcher;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            FragmentManager frgManager = activity.getSupportFragmentManager();
            Fragment oldFrg = frgManager.findFragmentByTag("permissionV4FraTag");
            FragmentTransaction transaction = frgManager.beginTransaction();
            if (oldFrg != null) {
                // The replaced fragment's onDestroy still reports -17 for its own request if it
                // had not reported yet, so each started request gets an answer.
                transaction.remove(oldFrg);
            }
            transaction.add(frg, "permissionV4FraTag");
            // Allows the commit after onSaveInstanceState, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        } else if (dispatcher != null && callback != null) {
            dispatcher.deliverResult(activity, bizId, permissionId, callback, -17, 0);
        }
    }

    private void dispatchResult(int result) {
        // Must come before removeFragment, whose removal leads to onDestroy checking this flag.
        this.resultDispatched = true;
        dispatcher.deliverResult(getActivity(), this.businessId, this.permissionId, this.callback, result, timeoutPassed);
        removeFragment();
    }

    private void removeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager frgManager = activity.getSupportFragmentManager();
            // The tagged fragment is removed only while an activity is attached; otherwise the
            // call does nothing.
            Fragment f = frgManager.findFragmentByTag("permissionV4FraTag");
            if (f != null) {
                frgManager.beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void requestPermission() {
        // No request is known for permissionId, so -8 is reported and the fragment detaches
        // without asking the system.
        if (permissionRequest == null) {
            dispatchResult(-8);
            return;
        }
        // Runs on the thread of onCreate, the main thread, and only marks the request as slow,
        // without ending it.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                timeoutPassed = 1;
            }
        };
        // Marks the request as slow once 500 ms pass without a result
        handler.sendEmptyMessageDelayed(0, 500L);
        dispatcher.requestSupportPermissions(this, permissionRequest.getPermissions(), 1001);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the framework lacks callback and dispatcher and skips the whole
        // flow.
        if (isMissingArgs()) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.permissionId = arguments.getString("permission_id");
            this.businessId = arguments.getString("business_id");
        }
        this.permissionGuard = PermissionGuard.Holder.INSTANCE;
        this.permissionRequest = permissionGuard.getPermission(permissionId);
        requestPermission();
    }

    @Override
    public void onDestroy() {
        // Reports -17 when the fragment is destroyed before any result went out, passing along the
        // current timeoutPassed.
        if (!resultDispatched && callback != null && dispatcher != null) {
            dispatcher.deliverResult(getActivity(), this.businessId, this.permissionId, this.callback, -17, timeoutPassed);
        }
        if (handler != null) {
            // Clears the pending message so it does not run after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isMissingArgs()) {
            return;
        }
        // A missing, destroyed or finishing activity cannot be used for the grant check, so -17 is
        // reported.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            dispatchResult(-17);
            return;
        }
        if (handler != null) {
            // Stops the 500 ms message, so timeoutPassed keeps its value at the time of the reply.
            handler.removeCallbacksAndMessages(null);
        }
        dispatcher.onSupportPermissionsResult(this, requestCode, permissions, grantResults);
        // A grant is first recorded through dispatchGrant with code 2 and then reported as 2; a
        // denial reports -10.
        if (permissionRequest.isGranted(getActivity(), permissions, grantResults, permissionGuard)) {
            permissionGuard.dispatchGrant(permissionId, 2);
            dispatchResult(2);
        } else {
            dispatchResult(-10);
        }
    }

    private boolean isMissingArgs() {
        // Both are set only in startPermissionFragment, so true means this instance was not
        // created there.
        return callback == null || dispatcher == null;
    }
}

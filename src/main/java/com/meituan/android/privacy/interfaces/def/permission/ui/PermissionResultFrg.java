/*
 * Runs one runtime-permission request from a headless framework Fragment and passes its outcome to
 * a PermissionDispatcher. startPermissionFragment attaches a new fragment under a fixed tag and
 * removes any earlier one. onCreate looks the request up in the PermissionGuard singleton and asks
 * the dispatcher to request the permissions. The system's reply reaches
 * onRequestPermissionsResult, which picks a result code and hands it to dispatchResult, which
 * reports it and detaches the fragment. If the fragment dies before reporting, onDestroy delivers
 * -17, and a 500 ms handler message sets the flag sent along with these results.
 */
package com.meituan.android.privacy.interfaces.def.permission.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import unnamed.PermissionCallback;
import unnamed.PermissionDispatcher;
import unnamed.PermissionRequest;

public class PermissionResultFrg extends Fragment {
    private String permissionId;
    private String businessId;
    private PermissionRequest permissionRequest;
    private PermissionCallback callback;
    private PermissionDispatcher dispatcher;
    private PermissionGuard permissionGuard;
    private Handler handler;
    /**
     * Set at the start of dispatchResult so that the onDestroy which follows the fragment's
     * removal does not report a second result.
     */
    private boolean resultDispatched = false;
    /**
     * 0 until the delayed handler message fires, then 1; it is passed as the last argument of
     * deliverResult and stops changing once the result callback clears the handler.
     */
    private int timeoutPassed = 0;

    /**
     * callback and dispatcher go into fields, not the Bundle, so a fragment the framework
     * recreates by itself has them null, and isMissingArgs makes it do nothing. With a null,
     * destroyed or finishing activity nothing is attached, and -17 is delivered at once with 0 as
     * the last argument.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void startPermissionFragment(Activity activity, String bizId, String permissionId, PermissionCallback callback, PermissionDispatcher dispatcher) {
        PermissionResultFrg frg = new PermissionResultFrg();
        Bundle bundle = new Bundle();
        bundle.putString("permission_id", permissionId);
        bundle.putString("business_id", bizId);
        bundle.putLong("activity_id", System.identityHashCode(activity));
        frg.setArguments(bundle);
        frg.callback = callback;
        frg.dispatcher = dispatcher;
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Fragment oldFrg = activity.getFragmentManager().findFragmentByTag("permissionFraTag");
            FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
            // Removing the earlier tagged fragment in the same transaction leaves one fragment
            // under the tag; that fragment's onDestroy reports -17 for its own request if it had
            // not reported yet.
            if (oldFrg != null) {
                transaction.remove(oldFrg);
            }
            transaction.add(frg, "permissionFraTag");
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            transaction.commitAllowingStateLoss();
        } else {
            if (dispatcher != null && callback != null) {
                dispatcher.deliverResult(activity, bizId, permissionId, callback, -17, 0);
            }
        }
    }

    private void dispatchResult(int result) {
        this.resultDispatched = true;
        dispatcher.deliverResult(getActivity(), this.businessId, this.permissionId, this.callback, result, timeoutPassed);
        removeFragment();
    }

    private void removeFragment() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager frgManager = activity.getFragmentManager();
        // Looks the fragment up by tag instead of removing this; when getActivity is null nothing
        // is removed.
        Fragment f = frgManager.findFragmentByTag("permissionFraTag");
        if (f != null) {
            frgManager.beginTransaction().remove(f).commitAllowingStateLoss();
        }
    }

    @SuppressLint("HandlerLeak")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        // getPermission returned nothing for permissionId, so the flow ends with -8 without asking
        // the system.
        if (permissionRequest == null) {
            dispatchResult(-8);
            return;
        }
        // Created during onCreate on the main thread, so the no-argument Handler uses the main
        // looper; its message only flips timeoutPassed and cancels nothing.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                timeoutPassed = 1;
            }
        };
        // Marks the request as slow once 500 ms pass without a result
        handler.sendEmptyMessageDelayed(0, 500L);
        // Request code 1001; onRequestPermissionsResult does not check the code and forwards
        // whatever arrives to the dispatcher.
        dispatcher.requestPermissions(this, permissionRequest.getPermissions(), 1001);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without callback and dispatcher no result can be reported, so the fragment stays idle,
        // and onDestroy's own null checks keep it silent too.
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
        // Covers destruction before a result was sent, for example when a newer request replaces
        // this fragment.
        if (!resultDispatched && callback != null && dispatcher != null) {
            dispatcher.deliverResult(getActivity(), this.businessId, this.permissionId, this.callback, -17, timeoutPassed);
        }
        if (handler != null) {
            // Drops the pending 500 ms message so it cannot fire after the fragment is gone.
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
        // With the activity gone the grant check cannot run, so -17 is reported instead.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            dispatchResult(-17);
            return;
        }
        if (handler != null) {
            // Freezes timeoutPassed, so a reply within 500 ms is reported with 0 and a later one
            // with 1.
            handler.removeCallbacksAndMessages(null);
        }
        dispatcher.onPermissionsResult(this, requestCode, permissions, grantResults);
        // On a grant the guard is first told through dispatchGrant with code 2, then 2 goes to the
        // callback; any other outcome reports -10.
        if (permissionRequest.isGranted(getActivity(), permissions, grantResults, permissionGuard)) {
            permissionGuard.dispatchGrant(permissionId, 2);
            dispatchResult(2);
        } else {
            dispatchResult(-10);
        }
    }

    private boolean isMissingArgs() {
        return callback == null || dispatcher == null;
    }

}

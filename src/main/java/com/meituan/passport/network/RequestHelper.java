/*
 * Wraps one network call with a loading dialog. The setters store the call, the callback, the
 * fragment manager and the activity. execute then shows the dialog, enqueues the call, and
 * dismisses the dialog before forwarding the response or the failure to the callback. The dialog
 * is shown and dismissed only when a fragment manager was set. All setters should run before
 * execute, because the enqueued callback reads the callback field only when the reply arrives.
 */
package com.meituan.passport.network;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meituan.passport.dialogs.LoadingDialogs;
import com.meituan.passport.interfaces.PassportBaseCallback;
import com.meituan.passport.R;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.LoadingToastHelper;
import com.sankuai.common.utils.NetWorkUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

import java.lang.ref.WeakReference;

import unnamed.AppContextHolder2;

/**
 * 通过FragmentManager管理LoadingToast
 *
 */
public class RequestHelper<T> {

    private Call<T> call;
    private FragmentManager fragmentManager;
    private PassportBaseCallback<T> callback;
    private WeakReference<Fragment> fragmentRef;
    /**
     * Held weakly so a pending request does not keep a finished activity alive; getActivity
     * returns null once the activity has been collected.
     */
    private WeakReference<Activity> activityRef;

    /**
     * The type parameter is inferred from the target, e.g. RequestHelper<User> h =
     * RequestHelper.create().
     */
    public static <K> RequestHelper<K> create() {
        return new RequestHelper<>();
    }

    public RequestHelper<T> setCall(Call<T> call) {
        this.call = call;
        return this;
    }

    public RequestHelper<T> setCallback(PassportBaseCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestHelper<T> setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public RequestHelper<T> setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        return this;
    }

    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    public void execute() {
        // 无网络时不发起请求
        if (!NetWorkUtils.isNetworkConnected(AppContextHolder2.getContext())) {
            // The offline toast needs a fragment or an activity. Without one the request is dropped
            // silently. Either way the callback is never called.
            if (getFragment() != null || getActivity() != null) {
                LoadingToastHelper.showToast(getFragment(), getActivity(), Utils.getString(R.string.passport_network_error));
            }
            return;
        }
        // Shown before enqueue so that the dismiss in onResponse or onFailure comes after it.
        showLoading();
        if (call != null) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // The dialog is dismissed for both responses and failures, before the callback
                    // runs and whether or not a callback was set.
                    dismissLoading();
                    if (callback != null) {
                        callback.onResponse(call, response);
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    dismissLoading();
                    if (callback != null) {
                        callback.onFailure(call, t);
                    }
                }
            });
        }
    }

    /**
     * Both helpers use the same fragment manager, so a null manager turns show and dismiss into
     * no-ops together.
     */
    private void dismissLoading() {
        if (fragmentManager != null) {
            LoadingDialogs.dismiss(fragmentManager);
        }
    }

    private void showLoading() {
        if (fragmentManager != null) {
            LoadingDialogs.show(fragmentManager, R.string.passport_loading);
        }
    }
}

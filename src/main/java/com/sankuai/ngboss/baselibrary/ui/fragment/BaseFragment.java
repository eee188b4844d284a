/*
 * Base for pages hosted by a BaseView, normally the activity, which onCreate captures as
 * mHostView. Events from the view model (navigation, message, loading, dialog and finish) are
 * observed with this fragment as the lifecycle owner and turned into BaseView calls, most of which
 * forward to the host. getHostFragmentManager returns the child manager, so the add, show, hide,
 * detach, remove and replace helpers, when given another fragment as fh, place this fragment among
 * that fragment's children. onCreateView is final: it inflates through onInitView once and then
 * reuses the cached root.
 */
package com.sankuai.ngboss.baselibrary.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import unnamed.BaseView;
import unnamed.DialogCallback;
import unnamed.LocateTrace;
import unnamed.MetricsHelper;
import unnamed.PageAnalytics;
import unnamed.PageNameHolder;
import unnamed.Triple;

public abstract class BaseFragment<T extends BaseViewModel> extends Fragment implements BaseView {

    /**
     * The activity cast to BaseView in onCreate; nearly every BaseView method forwards to it, so
     * those methods need onCreate to have run.
     */
    private BaseView mHostView;

    /**
     * Built once by onInitView and returned again on later onCreateView calls.
     */
    private View mRootView;
    private T mViewModel;
    /**
     * Startup timer running from onCreate until the first onResume, and null afterwards.
     */
    private LocateTrace mMetricsSpeedMeterTask;

    //保证初始化ViewModel在Fragment OnCreate和OnCreateView中间
    private void initViewModel() {
        mViewModel = obtainViewModel();
        // The pair carries the target fragment class first and its Bundle second; navigation goes
        // through startPage and so to the host.
        mViewModel.navigationEvent.observe(this, pair -> {
            if (pair != null) {
                startPage((Class) pair.first, (Bundle) pair.second);
            }
        });
        mViewModel.messageEvent.observe(this, this::showToast);
        mViewModel.loadingEvent.observe(this, (Boolean loading) -> {
            // Both null and false dismiss the loading dialog.
            if (loading != null && loading) {
                showLoading();
            } else {
                dismissLoading();
            }
        });
        mViewModel.dialogEvent.observe(this, dialog -> {
            if (dialog != null) {
                showDialog((String) dialog.getFirst(), (String) dialog.getSecond(), (DialogCallback) dialog.getThird());
            }
        });
        mViewModel.finishEvent.observe(this, (Boolean finish) -> {
            // A finish value runs finishPage only while the fragment is resumed; if it is
            // delivered in any other state, nothing happens.
            if (finish != null && finish && isResumed()) {
                finishPage();
            }
        });
    }

    /**
     * A detached fragment is reattached, one never added is added to containerViewId, and one
     * already added and attached is left alone.
     */
    public void addFragment(@IdRes int containerViewId, @NonNull BaseView fh) {
        if (isDetached()) {
            fh.getHostFragmentManager()
                    .beginTransaction()
                    .attach(this)
                    .commitNowAllowingStateLoss();
        } else if (!isAdded()) {
            fh.getHostFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, this)
                    .commitNowAllowingStateLoss();
        }

    }

    /**
     * Does nothing if the fragment is already detached; otherwise it detaches synchronously
     * through fh's manager.
     */
    public void detachFragment(@NonNull BaseView fh) {
        if (isDetached()) {
            return;
        }
        fh.getHostFragmentManager()
                .beginTransaction()
                .detach(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void finishPage() {
        mHostView.dismissLoading();
        mHostView.finishPage();
    }

    public void hideFragment(@NonNull BaseView fh) {
        if (isHidden()) {
            return;
        }
        fh.getHostFragmentManager()
                .beginTransaction()
                .hide(this)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mMetricsSpeedMeterTask = MetricsHelper.startTimer(this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // The hosting activity has to implement BaseView, otherwise this cast throws.
        mHostView = (BaseView) getActivity();
        // Runs after mHostView is set and before onCreateView, so the observers can reach the host
        // and exist when the view is built.
        initViewModel();
        MetricsHelper.addTimerTag(mMetricsSpeedMeterTask, "onCreate");
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PageNameHolder.currentPage =  this.getClass().getSimpleName();
        if (mRootView == null) {
            mRootView = onInitView(inflater, container);
        }
        // Called on every onCreateView, including calls that reuse the cached root view.
        onFragmentAdd();
        MetricsHelper.addTimerTag(mMetricsSpeedMeterTask, "onCreateView");
        if (!RuntimeEnv.ins().isRelease()) {
            ELog.debug("OpenPage", this.getClass().getName());
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        PageNameHolder.currentPage = "";
        super.onDestroyView();
        onFragmentRemove();
    }

    @Override
    public void onPause() {
        MetricsHelper.stopMetric(getClass().getSimpleName());
        super.onPause();
        // Page analytics are reported only when the subclass returns a non-empty getPageCid.
        if(!TextUtils.isEmpty(getPageCid())) {
            PageAnalytics.onPagePause(this, getPageCid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(getPageCid())) {
            PageAnalytics.onPageResume(this, getPageCid());
        }
        MetricsHelper.addTimerTag(mMetricsSpeedMeterTask, "onResume");
        MetricsHelper.finishTimer(mMetricsSpeedMeterTask);
        mMetricsSpeedMeterTask = null;
        MetricsHelper.startMetric(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        MetricsHelper.addTimerTag(mMetricsSpeedMeterTask, "onStart");
    }

    public void postFinishPage() {
        mHostView.dismissLoading();
        // The loading dialog closes at once. finishPage is posted to the front of this thread's
        // looper queue, so it runs after the current call returns but ahead of other queued
        // messages.
        new Handler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                mHostView.finishPage();
            }
        });
    }

    public void removeFragment(@NonNull BaseView fh) {
        if (isDetached()) {
            return;
        }
        fh.getHostFragmentManager()
                .beginTransaction()
                .remove(this)
                .commitNowAllowingStateLoss();
    }

    public void replaceFragment(@IdRes int containerViewId, @NonNull BaseView fh) {
        fh.getHostFragmentManager()
                .beginTransaction()
                .replace(containerViewId, this)
                .commitNowAllowingStateLoss();
    }

    public void showFragment(@IdRes int containerViewId, @NonNull BaseView fh) {
        if (isHidden()) {
            fh.getHostFragmentManager()
                    .beginTransaction()
                    .show(this)
                    .commitNowAllowingStateLoss();
        } else if (!isAdded()) {
            fh.getHostFragmentManager()
                    .beginTransaction()
                    .add(containerViewId, this)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public <BF extends BaseFragment> BF startPage(Class<BF> fragmentClass, @Nullable Bundle bundle) {
        return mHostView.startPage(fragmentClass, bundle);
    }

    @Override
    public <BF extends BaseFragment> BF startPage(Class<BF> fragmentClass, @Nullable Bundle bundle, @Nullable String backStackName) {
        return mHostView.startPage(fragmentClass, bundle, backStackName);
    }

    public void postFinishPage(FinishTask task) {
        mHostView.dismissLoading();
        // The task runs immediately after the host's finishPage, inside the same posted message.
        new Handler().postAtFrontOfQueue(() -> {
            mHostView.finishPage();
            task.run();
        });
    }

    @Override
    public void dismissLoading() {
        mHostView.dismissLoading();
    }

    @Override
    public Activity getHostActivity() {
        return mHostView.getHostActivity();
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so helpers given this fragment as fh nest fragments inside
        // it; startPage still goes to the host.
        return getChildFragmentManager();
    }

    /**
     * Empty by default, which turns off page analytics.
     */
    protected String getPageCid() {
        return "";
    }

    protected T getViewModel() {
        return mViewModel;
    }

    public void handleExtra(Bundle bundle) {
    }

    @Override
    public boolean isLoading() {
        return mHostView.isLoading();
    }

    protected abstract T obtainViewModel();

    /**
     * Hook called at the end of each onCreateView.
     */
    public void onFragmentAdd() {
    }

    /**
     * Hook called from onDestroyView after the framework's own handling.
     */
    public void onFragmentRemove() {
    }

    protected abstract View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    @Override
    public void showDialog(String desc, String btnText, DialogCallback callback) {
        mHostView.showDialog(desc, btnText, callback);
    }

    @Override
    public void showLoading() {
        mHostView.showLoading();
    }

    @Override
    public void showToast(String msg) {
        mHostView.showToast(msg);
    }

    public interface FinishTask {

        void run();
    }
}

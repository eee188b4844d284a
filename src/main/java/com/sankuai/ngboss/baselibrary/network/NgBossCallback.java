/*
 * Adapts an ApiObserver to a pair of abstract success and failure callbacks while driving a view
 * model's loading state and error dialogs. Subscribing shows loading, and a result or an error
 * hides it. onNext passes the value to onSuccess, while onError decides whether the view model
 * shows the error as a dialog or onFailure receives it. With no view model, as after the
 * no-argument constructor, loading is never posted and every error reaches onFailure.
 */
package com.sankuai.ngboss.baselibrary.network;

import android.app.Dialog;

import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import io.reactivex.disposables.Disposable;

import unnamed.ApiObserver;
import unnamed.AppEventBus;
import unnamed.LogoutEvent;
import unnamed.TextChecks;

public abstract class NgBossCallback<T> extends ApiObserver<T> {

    private BaseViewModel viewModel;
    /**
     * When false, showLoading and hideLoading post nothing; error dialogs are not affected.
     */
    private boolean loadingEnabled;

    public NgBossCallback(BaseViewModel viewModel) {
        this.viewModel = viewModel;
        this.loadingEnabled = true;
    }

    public NgBossCallback(BaseViewModel viewModel, boolean loadingEnabled) {
        this.viewModel = viewModel;
        this.loadingEnabled = loadingEnabled;
    }

    public NgBossCallback() {
        this.loadingEnabled = true;
    }

    private void showLoading() {
        if (viewModel != null && loadingEnabled) {
            viewModel.postLoading(true);
        }
    }

    private void hideLoading() {
        if (viewModel != null && loadingEnabled) {
            viewModel.postLoading(false);
        }
    }

    @Override
    public void onSubscribe(Disposable og2) {
        showLoading();
    }

    @Override
    public void onError(ApiException e) {
        String defaultMsg = "网络连接错误，稍候重试";
        ELog.error("NgBossCallback", "网络连接错误，稍候重试", e);
        // Loading is hidden before any branch, so the early returns for dialogs still clear it.
        hideLoading();
        // Branches run in order and the first match wins. Notice codes 74400 to 74402 and code
        // 74403 need a StateViewModel, dish codes need only a non-null view model, and each of
        // these returns without calling onFailure. For example, 31002 with a plain BaseViewModel
        // shows a dialog, while 74401 with that same view model reaches onFailure.
        if (isNoticeCode(e.getErrorCode()) && this.viewModel instanceof StateViewModel) {
            this.viewModel.postDialog(e.getErrorMsg(), "我知道了");
            return;
        }
        if (e.getErrorCode() == 74403 && this.viewModel instanceof StateViewModel) {
            this.viewModel.postDialogWithCallback(e.getErrorMsg(), "退出", dialog -> postLogoutEvent(dialog));
            return;
        }
        // 402 is shown as a state but still reported to onFailure below
        if (e.getErrorCode() == 402 && this.viewModel instanceof StateViewModel) {
            ((StateViewModel) viewModel).postErrorMessage(e.getErrorMsg());
        }
        if (isDishErrorCode(e.getErrorCode()) && this.viewModel != null) {
            this.viewModel.postDialog(e.getErrorMsg(), "我知道了");
            return;
        }
        // An empty result from getErrorMsg is replaced by the default text before onFailure runs.
        String msg = e.getErrorMsg(defaultMsg);
        if (TextChecks.isEmpty(msg)) {
            msg = defaultMsg;
        }
        onFailure(e.getErrorCode(), msg);
    }

    /**
     * Treats -1000 and the four PorscheDishErrorCode values, 31001 to 31004, as dish errors.
     */
    private boolean isDishErrorCode(int errorCode) {
        if (errorCode == -1000) {
            return true;
        }

        return PorscheDishErrorCode.contains(errorCode);
    }

    private boolean isNoticeCode(int errorCode) {
        if (errorCode == 74401 || errorCode == 74400 || errorCode == 74402) {
            return true;
        }

        return false;
    }

    private static void postLogoutEvent(Dialog dialog) {
        AppEventBus.getInstance().post(new LogoutEvent());
    }

    @Override
    public void onNext(T t) {
        hideLoading();
        onSuccess(t);
    }

    public abstract void onFailure(int code, String msg);

    public abstract void onSuccess(T t);

    public enum PorscheDishErrorCode {
        AUDITING(31001),
        AUDIT_TEXT_FAIL(31002),
        AUDIT_IMAGE_FAIL(31003),
        AUDIT_CALLBACK(31004);

        private final int code;

        PorscheDishErrorCode(int value) {
            this.code = value;
        }

        public static boolean contains(int targetCode) {
            for (PorscheDishErrorCode item : PorscheDishErrorCode.values()) {
                if (targetCode == item.code) {
                    return true;
                }
            }

            return false;
        }
    }
}

/*
 * Implements the container's toast and loading API. Each entry point derives a title from the
 * optional param, hands the UI work to runOnMainThread, and then answers the optional bridge
 * callback at once, without waiting for that work to finish. Loading state lives in the single
 * static loadingDialog, which showLoadingDialog creates or reuses and dismissLoadingDialog clears,
 * so hideLoading closes whatever dialog the latest showLoading opened, from any instance. Errors
 * thrown before the reply go to onError with code 21001, 21003 or 21004, while errors inside the
 * UI work are only logged.
 */
package com.sankuai.ngboss.mainfeature.msi.toast;

import kotlin.Unit;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.meituan.msi.api.toast.IToastApi;
import com.meituan.msi.api.toast.LoadingApiParam;
import com.meituan.msi.api.toast.ToastApiParam;
import com.sankuai.ngboss.baselibrary.log.ELog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityTracker3;
import unnamed.ContainerBridge;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.HideLoadingResult;
import unnamed.HideToastResult;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingDialog3;
import unnamed.LoadingResult;
import unnamed.ResultSupplier;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes4;
import unnamed.ToastResult;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public final class ToastBridgeMsi implements IToastApi {
    /**
     * This field is shared by every instance and touched only by the two dialog helpers, which run
     * only through runOnMainThread. It is non-null from the moment showLoadingDialog creates a
     * dialog until the next dismissLoadingDialog.
     */
    @Nullable private static LoadingDialog3 loadingDialog;
    @NotNull public static final Companion Companion = new Companion(null);

    private static final Unit hideLoadingOnMain(ToastBridgeMsi this$0) {
        this$0.dismissLoadingDialog();
        return Unit.INSTANCE;
    }

    private static final Unit showLoadingOnMain(ToastBridgeMsi this$0, String safeTitle) {
        this$0.showLoadingDialog(safeTitle);
        return Unit.INSTANCE;
    }

    private static final Unit showToastOnMain(String safeTitle) {
        try {
            // The tracked activity is used only while it is neither finishing nor destroyed;
            // otherwise the overload without an activity still shows the message.
            Activity activity = ActivityTracker3.getCurrentActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastUtils.show(activity, safeTitle);
            } else {
                ToastUtils.show(safeTitle);
            }
        } catch (Exception e) {
            ELog.error("ToastBridgeMsi", "showToast on main thread failed: " + e.getMessage(), e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void showToast(@Nullable final ToastApiParam param, @Nullable final ContainerBridge yw) {
        try {
            final String safeTitle = param != null ? param.title : null;
            CharSequence title = safeTitle;
            // A null or empty title skips the toast but still reports success, so the caller
            // cannot tell it apart from a toast that was shown.
            if (title == null || title.length() == 0) {
                if (yw != null) {
                    yw.onSuccess(new ToastResult(null, 0, 3, null));
                    return;
                }
                return;
            }
            // On a background thread the toast is only posted here, so onSuccess can arrive before
            // it appears, and a failure inside showToastOnMain never reaches yw.
            runOnMainThread(() -> showToastOnMain(safeTitle));
            if (yw != null) {
                yw.onSuccess(new ToastResult(null, 0, 3, null));
            }
        } catch (Exception e) {
            ELog.error("ToastBridgeMsi", "showToast failed: " + e.getMessage(), e);
            if (yw != null) {
                String message = e.getMessage();
                yw.onError(21001, message != null ? message : "显示 Toast 失败");
            }
        }
    }

    private static final void invokeAction(ResultSupplier fm) {
        fm.invoke();
    }

    @Override
    public void showLoading(@Nullable final LoadingApiParam param, @Nullable final ContainerBridge yw) {
        // The resource string ng_loading_dialog replaces this literal default when it resolves; a
        // lookup failure is ignored and the literal is kept.
        String fallback = "加载中...";
        try {
            fallback = ResourceUtils.getString(StringRes4.ng_loading_dialog);
        } catch (Exception e) {
            // keep the default title
        }
        try {
            String title = (param != null ? param.title : null);
            // A null or empty param title takes the fallback, for example "" becomes the loading
            // text while "Saving" stays "Saving"; the check below covers any null that remains.
            title = (title == null || title.length() == 0) ? fallback : param != null ? param.title : null;
            if (title == null) {
                title = fallback;
            }
            final String safeTitle = title;
            runOnMainThread(() -> showLoadingOnMain(this, safeTitle));
            if (yw != null) {
                yw.onSuccess(new LoadingResult(null, 0, 3, null));
            }
        } catch (Exception e2) {
            ELog.error("ToastBridgeMsi", "showLoading failed: " + e2.getMessage(), e2);
            if (yw != null) {
                String message = e2.getMessage();
                yw.onError(21003, message != null ? message : "显示 Loading 失败");
            }
        }
    }

    @Override
    public void hideLoading(@Nullable final ContainerBridge yw) {
        try {
            runOnMainThread(() -> hideLoadingOnMain(this));
            if (yw != null) {
                yw.onSuccess(new HideLoadingResult(null, 0, 3, null));
            }
        } catch (Exception e) {
            ELog.error("ToastBridgeMsi", "hideLoading failed: " + e.getMessage(), e);
            if (yw != null) {
                String message = e.getMessage();
                yw.onError(21004, message != null ? message : "隐藏 Loading 失败");
            }
        }
    }

    @Override
    public void hideToast(@Nullable final ContainerBridge yw) {
        // Toasts are not tracked, so nothing is dismissed here; this method only acknowledges the
        // call.
        if (yw != null) {
            yw.onSuccess(new HideToastResult(null, 0, 3, null));
        }
    }

    private final void runOnMainThread(final ResultSupplier<Unit> fm) {
        // On the main looper the work runs synchronously and is finished before the caller
        // replies; from any other thread it is posted to a new main-looper Handler and runs later.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            fm.invoke();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> invokeAction(fm));
        }
    }

    private final void showLoadingDialog(String title) {
        try {
            Activity activity = ActivityTracker3.getCurrentActivity();
            // When there is no usable activity no dialog appears, yet showLoading has already
            // reported success.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = loadingDialog;
            // A dialog that is already showing is reused with the new text instead of stacking a
            // second one; for example, showLoading("A") followed by showLoading("B") leaves one
            // dialog that reads "B".
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog3 loadingDialog3 = loadingDialog;
                if (loadingDialog3 != null) {
                    loadingDialog3.updateMessage(title);
                    return;
                }
                return;
            }
            // Any leftover dialog that is not showing is replaced, and its reference is
            // overwritten without being dismissed.
            LoadingDialog3 loadingDialog4 = new LoadingDialog3(activity);
            loadingDialog = loadingDialog4;
            loadingDialog4.showWithMessage(title);
        } catch (Exception e) {
            ELog.error("ToastBridgeMsi", "showLoading UI failed: " + e.getMessage(), e);
        }
    }

    private final void dismissLoadingDialog() {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                LoadingDialog3 loadingDialog3 = loadingDialog;
                if (loadingDialog3 != null) {
                    loadingDialog3.dismiss();
                }
            }
            // The field is cleared even when the dialog was not showing, so the next showLoading
            // always builds a new dialog.
            loadingDialog = null;
        } catch (Exception e) {
            ELog.error("ToastBridgeMsi", "hideLoading UI failed: " + e.getMessage(), e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

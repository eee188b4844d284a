/*
 * Shows a modal dialog for showModal and reports which button was pressed, while lifecycle and
 * container callbacks close the dialog. One ModalDialog is cached in a field and reused while the
 * calling activity stays the same. showModal fills it in, and its button listeners deliver a
 * ModalResponse. onTaskFinished, onDestroy and configuration-change events dismiss or relayout
 * that same shared dialog. Grayscale switches choose how the activity is remembered and whether
 * the cancel button's visibility is set.
 */
package com.meituan.msi.api.dialog;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.dispather.IContainerEvent;
import com.meituan.msi.view.ModalDialog;

import java.lang.ref.WeakReference;

import unnamed.AbstractTaskListener;
import unnamed.CameraParamUpdatable;
import unnamed.ContainerBridge;
import unnamed.EmptyHolder2;
import unnamed.GrayscaleSwitch;
import unnamed.MsiApiContext;
import unnamed.MsiExecutors;
import unnamed.MsiPermissionProvider;

/**
 * 系统弹窗Modal默认实现
 */
public class ModalApi extends AbstractTaskListener implements IModalApi, MsiPermissionProvider, CameraParamUpdatable, IContainerEvent {

    /**
     * Activity the cached dialog was built for when the first grayscale switch is off. It is held
     * strongly and read by dismissDialog in that mode.
     */
    private Activity activity;
    /**
     * Weakly held activity the cached dialog was built for when that switch is on, so the
     * comparison in showModal does not by itself keep the activity alive.
     */
    private WeakReference<Activity> activityRef;

    private ModalDialog dialog;

    /**
     * Last container visibility status seen by onTaskFinished; -1 means none has been recorded
     * yet.
     */
    private int lastState = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    @MsiApiDefaultImpl
    public void showModal(ModalParam param, ContainerBridge containerBridge) {
        MsiApiContext msiApiContext = (MsiApiContext) containerBridge;
        Lifecycle.Event currentState = msiApiContext.getLifecycleEvent();
        // A paused page or a missing activity gets an error instead of a dialog.
        if (Lifecycle.Event.ON_PAUSE.equals(currentState) || msiApiContext.getActivity() == null) {
            msiApiContext.onError("fail to show dialog in background", ApiError.invalidParam(58999));
            return;
        }

        String title = param.title;
        String content = param.content;
        boolean showCancel = param.showCancel;
        String cancelText = param.cancelText;
        String cancelColor = param.cancelColor;
        String confirmText = param.confirmText;
        String confirmColor = param.confirmColor;
        Activity activity = msiApiContext.getActivity();

        if (shouldFixWindowLeak()) {
            Activity lastActivity = activityRef == null ? null : activityRef.get();
            // A new dialog is built only on first use or when the activity differs, e.g. after the
            // page moves to another activity. Otherwise the old dialog is reused with new texts
            // and listeners.
            if (dialog == null || lastActivity != activity) {
                dialog = new ModalDialog(activity, param);
                activityRef = new WeakReference<>(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        } else if (dialog == null || this.activity != activity) {
            dialog = new ModalDialog(activity, param);
            this.activity = activity;
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }

        dialog.setTitle(title);
        dialog.setMessage(content);
        if (showCancel) {
            dialog.setLeftTextColor(cancelColor);
            dialog.setLeftButton(cancelText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModalResponse modalResponse = new ModalResponse();
                    // Typed text is returned only for editable modals, and it is read from the
                    // dialog field at click time.
                    if (param.editable && dialog.editText != null && dialog.editText.getText() != null) {
                        modalResponse.content = dialog.editText.getText().toString();
                    }
                    modalResponse.cancel = true;
                    msiApiContext.onSuccess(modalResponse);
                }
            });
        }
        // With this switch on, the cancel button is shown or hidden on every call, because a
        // reused dialog may still carry one from an earlier call.
        if (shouldFixModalApi()) {
            dialog.setCancelVisibility(showCancel ? View.VISIBLE : View.GONE);
        }
        dialog.setRightTextColor(confirmColor);
        dialog.setRightButton(confirmText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModalResponse modalResponse = new ModalResponse();
                if (param.editable && dialog.editText != null && dialog.editText.getText() != null) {
                    modalResponse.content = dialog.editText.getText().toString();
                }
                modalResponse.confirm = true;
                msiApiContext.onSuccess(modalResponse);
            }
        });

        dialog.show();
    }

    private static boolean shouldFixWindowLeak() {
        return GrayscaleSwitch.isEnabled("1218200-83316854-fixDialogWindowLeak");
    }

    public static boolean shouldFixModalApi() {
        return GrayscaleSwitch.isEnabled("1218200_83316855_fixModalApi");
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onContainerEvent(String event, Object data) {
        // On a configuration change, and only while its switch is on, the dialog is relaid out on
        // the main thread.
        if (event.equals("onConfigurationChanged") && GrayscaleSwitch.isEnabled("1233200_89446072_fixModalApi")) {
            MsiExecutors.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.updateLayout();
                    }
                }
            });
        }
    }

    @Override
    public AbstractTaskListener getPageLifecycleCallback() {
        return this;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onTaskFinished(int containerVisibleStatus, EmptyHolder2 pendingOps) {
        // 容器可见状态发生变化时关闭弹窗
        if (lastState != containerVisibleStatus && lastState != -1) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
        lastState = containerVisibleStatus;
    }

    @Override
    public void onDestroy() {
        // Dismissal is done on the main looper; from any other thread it is posted to mainHandler.
        if (isMainThread()) {
            dismissDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            });
        }
    }

    private void dismissDialog() {
        if (shouldFixWindowLeak()) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } else {
            // In the older mode the dialog is left alone once its activity is already destroyed.
            if (dialog != null && !activity.isDestroyed()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    private boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

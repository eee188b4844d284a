/*
 * Shows a centered, transparent, cancellable loading overlay whose content is a LoadingView with
 * an optional message. The loadingShown flag makes showLoading and dismiss safe to repeat.
 * showLoading sets the flag and adds the fragment under the tag "loading". dismiss and onCancel
 * clear it so the same instance can be shown again. onCreateView builds the view from message, and
 * onActivityCreated then styles the dialog window. All failures in show and dismiss are logged
 * rather than thrown.
 */
package com.sankuai.ng.common.widget.loading;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import unnamed.WindowUtils;

/**
 * 加载时的对话框
 */
public final class LoadingDialog extends DialogFragment {

    /**
     * Read only in onCreateView, so it must be set before the view is created to appear.
     */
    private String message;

    /**
     * Set before the add transaction and cleared by dismiss and onCancel. A repeated call to
     * either method does nothing while the state is unchanged.
     */
    private boolean loadingShown;

    /**
     * Unless it is assigned, this holds Java's default of 0, which takes the branch that clears
     * dimming.
     */
    private float dimAmount;

    @Override
    public void dismiss() {
        try {
            if (this.loadingShown) {
                this.loadingShown = false;
                // The flag is cleared even when no FragmentManager is attached and nothing is
                // removed.
                if (getFragmentManager() != null) {
                    dismissAllowingStateLoss();
                }
            }
        } catch (Exception e) {
            Log.e("LoadingDialog", e.toString());
        }
    }

    /**
     * 显示
     *
     * @param manager    FragmentManager
     * @param cancelable 是否可以取消
     */
    public void showLoading(FragmentManager manager, boolean cancelable) {
        try {
            // The isAdded check also stops a second add while the fragment is still attached, even
            // if the flag has been cleared.
            if (this.loadingShown || isAdded()) {
                return;
            }
            this.loadingShown = true;

            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.add(this, "loading");
            // Allowing state loss avoids an IllegalStateException after the host has saved its
            // state, but the add may then be lost on restore.
            beginTransaction.commitAllowingStateLoss();
            beginTransaction.show(this);
            // This value is also read in onActivityCreated to decide whether touching outside the
            // dialog cancels it.
            setCancelable(cancelable);
        } catch (Exception e) {
            Log.e("LoadingDialog", e.toString());
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This handles back-press and outside-touch cancellation. Resetting the flag lets a later
        // showLoading go through.
        this.loadingShown = false;
        super.onCancel(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }

        WindowUtils.initWindow(window);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.dimAmount = this.dimAmount;
        // A value of exactly 0 removes the dim-behind flag. Any other value dims the background by
        // that amount.
        if (this.dimAmount == 0.0F) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Touching outside cancels the dialog only when showLoading was called with cancelable
        // true.
        getDialog().setCanceledOnTouchOutside(isCancelable());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature is requested before any content is set, and the transparent
        // background leaves only the LoadingView visible.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LoadingView loadingView = new LoadingView(getContext());
        // A null or empty message leaves LoadingView's own text in place.
        if (!TextUtils.isEmpty(message)) {
            loadingView.setLoadingText(message);
        }
        return loadingView;
    }

    public static LoadingDialog newInstance() {
        LoadingDialog loadingDialog = new LoadingDialog();
        return loadingDialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Base dialog fragment that opens as an untitled, transparent, full-screen window and drives a
 * loading indicator through the inherited LoadingDialog. It hands values of type U to a
 * ChangeListener that is set from outside. The listener is cleared in onDestroy, so code must
 * check callback for null before calling it.
 */
package com.meituan.epassport.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class CallbackFragment<T, U> extends LoadingFragment implements ResultView<T> {
    public interface ChangeListener<U> {
        void onChanged(U newValue);
    }

    protected ChangeListener<U> callback;

    public void setCallback(ChangeListener<U> callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The no-title feature must be requested before super.onActivityCreated sets the
            // dialog content, because the window rejects feature requests once content is added.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            getDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }


    public void showLoading() {
        // loadingDialog is only created in LoadingFragment.onViewCreated, so this call is valid
        // only after the view exists.
        this.loadingDialog.setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        this.loadingDialog.setLoadingVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                // Forces the decor view visible while the dialog is still showing, and any failure
                // here is ignored.
                getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener keeps a destroyed fragment from holding or calling it.
        callback = null;
    }
}

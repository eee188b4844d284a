/*
 * Base fragment that, once its view exists, creates a progress dialog and makes the root view
 * consume touches. It also shows service errors as toasts and dismisses loading when the view goes
 * away. setLoading uses progressDialog, which is created only in onViewCreated, so subclasses must
 * call super.onViewCreated before they show loading.
 */
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.epassport.base.error.EpassportException;

import com.meituan.epassport.base.error.ErrorHandler;
import unnamed.LocalizedStrings;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

/**
 * 封装Fragment基本操作
 *
 */
public class BaseFragment extends Fragment implements View.OnTouchListener {

    private ProgressDialog progressDialog;

    /**
     * The dialog is indeterminate and can be cancelled by back but not by a touch outside; its
     * message comes from LocalizedStrings.get with the key and the bundled loading string.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(LocalizedStrings.get("ep_sdk_loading", getString(R.string.epassport_dialog_loading)));
    }

    public void handleException(Throwable e) {
        // ErrorHandler maps the throwable; a null result, or one not flagged for display, shows
        // nothing.
        EpassportException epassportException = ErrorHandler.getInstance().handle(e);
        if (epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
        }
    }

    public synchronized void setLoading(boolean loading) {
        // Showing is skipped while the activity is missing or finishing, since a dialog cannot be
        // shown over it; hiding always proceeds.
        if (loading && (getActivity() == null || getActivity().isFinishing())) {
            return;
        }
        if (loading && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!loading && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(@StringRes int resId) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context, getString(resId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setLoading(false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);
        initProgressDialog();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch that reaches the root view is consumed here, so it does not fall through to
        // views layered under this fragment.
        return true;
    }

    public void showToast(String msg) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ToastUtils.show(context, msg);
    }
}

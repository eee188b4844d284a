/*
 * Base support fragment that consumes touches on its root view, owns a progress dialog built once
 * the view exists, and shows toasts for text, resources and errors. Errors go through the shared
 * ErrorHandler and are shown only when the resulting exception says it should be shown.
 */
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.utils.LocalizedStringUtils;
import com.meituan.epassport.base.utils.ToastUtils;

public class EPassportBaseFragment extends Fragment implements View.OnTouchListener {

    private ProgressDialog progressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because onTouch returns true, every touch on the root view is consumed here.
        view.setOnTouchListener(this);
        // The dialog exists only from this point on, so setLoadingVisible must not run before
        // onViewCreated.
        initProgressDialog();
    }

    public synchronized void setLoadingVisible(boolean visible) {
        // Showing is skipped when detached or finishing, but hiding still proceeds.
        if (visible && (getActivity() == null || getActivity().isFinishing())) {
            return;
        }
        if (visible && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!visible && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Uses the localized ep_sdk_loading string and passes the bundled resource as the fallback
        // argument.
        progressDialog.setMessage(
                LocalizedStringUtils.getString("ep_sdk_loading",
                        getString(R.string.epassport_dialog_loading)
                )
        );
    }

    public void showToast(int resId) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(getContext(), getString(resId));
    }

    public void showToast(String msg) {
        if (getContext() == null) {
            return;
        }
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog that is still showing when the view goes away.
        setLoadingVisible(false);
    }

    public void showError(Throwable mThrowable) {
        EpassportException e = ErrorHandler.getInstance().handle(mThrowable);
        // A null result or a non-showable exception produces no toast.
        if (e == null || !e.isShow()) {
            return;
        }

        showToast(e.getShowMessage());

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

/*
 * Base fragment that gives subclasses an indeterminate loading dialog, error-to-toast reporting
 * and toast helpers. onViewCreated makes the root view consume every touch and builds the progress
 * dialog, onDestroyView hides it again, and setLoadingVisible shows or hides it between those two
 * points. Errors go through ErrorHandler, and only a result that is non-null and flagged to show
 * becomes a toast; toasts are skipped while the fragment has no context.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;

public class LoadingFragment extends Fragment implements View.OnTouchListener{

    /**
     * Null until onViewCreated runs initProgressDialog, so setLoadingVisible is only usable from
     * then on; a new dialog is built each time the view is recreated.
     */
    private ProgressDialog progressDialog;

    public void handleError(Throwable e) {
        EpassportException detailedException = ErrorHandler.getInstance().handle(e);
        // Errors the handler maps to null, or marks as not to be shown, are dropped without any
        // message.
        if (detailedException != null && detailedException.isShow()) {
            showToast(detailedException.getShowMessage());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onTouch returns true for every event, so touches that reach the root view are consumed
        // there instead of falling through to views behind the fragment.
        view.setOnTouchListener(this);
        initProgressDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses a dialog still showing so it does not outlive the view it belongs to.
        setLoadingVisible(false);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // The back key can cancel the dialog, but a tap outside it cannot.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(LocalizedStrings.getString("ep_sdk_loading", getString(R.string.epassport_dialog_loading)));
    }

    /**
     * Synchronized on the fragment instance; the isShowing checks make repeated show or repeated
     * hide calls no-ops.
     */
    public synchronized void setLoadingVisible(boolean show) {
        // Only showing is refused when the activity is gone or finishing; a hide request still
        // goes ahead.
        if (show && (getActivity() == null || getActivity().isFinishing())) {
            return;
        }
        if (show && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!show && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        // getContext is null while the fragment is detached, so the toast is skipped rather than
        // shown.
        if (getContext() == null) {
            return;
        }
        ToastUtil2.showSafely(getContext(), msg);
    }

    public void showToastRes(@StringRes int resId) {
        if (getContext() == null) {
            return;
        }
        ToastUtil2.showSafely(getContext(), getString(resId));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}

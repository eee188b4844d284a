/*
 * Wraps an indeterminate, cancelable progress dialog that shows the library's loading message, and
 * shows or hides it by flag.
 */
package com.meituan.epassport.base;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        initDialog(context);
    }

    private void initDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(context.getString(R.string.epassport_dialog_loading));
    }

    /**
     * Acts only on a change of state, so repeated calls with the same flag do nothing.
     */
    public synchronized void setLoadingVisible(boolean visible) {
        if (visible && !dialog.isShowing()) {
            dialog.show();
        }
        if (!visible && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

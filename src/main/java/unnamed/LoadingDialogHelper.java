/*
 * Wraps one indeterminate ProgressDialog showing a loading message. Back can cancel it, but
 * touches outside cannot. setLoading shows or hides the dialog only when its state actually
 * changes.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.meituan.epassport.R;

public class LoadingDialogHelper {
    private ProgressDialog progressDialog;

    public LoadingDialogHelper(Context context) {
        initDialog(context);
    }

    private void initDialog(Context context) {
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setMessage(context.getString(R.string.epassport_dialog_loading));
    }

    /**
     * Checking isShowing makes repeated calls harmless: a second true does not show it again, and
     * false on a hidden dialog does nothing.
     */
    public synchronized void setLoading(boolean isLoading) {
        if (isLoading && !this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
        if (!isLoading && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}

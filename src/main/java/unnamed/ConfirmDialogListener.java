/*
 * Dialog callback that runs an optional action and then dismisses the dialog it receives; a null
 * action or a null dialog is skipped.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;

public final class ConfirmDialogListener implements DialogCallback {
    final ResultSupplier<Unit> action;

    @Override
    public void onDialog(Dialog dialog) {
        ResultSupplier<Unit> onConfirm = action;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ConfirmDialogListener(ResultSupplier<Unit> action) {
        this.action = action;
    }
}

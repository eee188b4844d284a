package unnamed;

import android.app.Dialog;

public final class ConfirmDialogListener implements DialogCallback {
    final ResultSupplier<UnitValue> action;

    @Override
    public void onDialog(Dialog dialog) {
        ResultSupplier<UnitValue> onConfirm = action;
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ConfirmDialogListener(ResultSupplier<UnitValue> action) {
        this.action = action;
    }
}

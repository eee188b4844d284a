package com.sankuai.ngboss.mainfeature.dish.batch.view.barcode;

import android.app.Dialog;

import unnamed.DialogClickListener;
import unnamed.hic;
import unnamed.ko3;

public final class ConfirmDialogListener implements DialogClickListener {
    final ko3<hic> callback;

    @Override
    public void onClick(Dialog dialog) {
        // The callback runs before the dialog is dismissed. A null callback or a null dialog is
        // skipped.
        if (callback != null) {
            callback.invoke();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ConfirmDialogListener(ko3<hic> callback) {
        this.callback = callback;
    }
}

package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.app.Dialog;

import unnamed.DialogClickListener;
import unnamed.hic;
import unnamed.ko3;

/**
 * Runs the optional callback, then dismisses the dialog.
 */
public final class ConfirmDismissListener implements DialogClickListener {

    final ko3<hic> callback;

    ConfirmDismissListener(ko3<hic> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(Dialog dialog) {
        if (callback != null) {
            callback.invoke();
        }
        if (dialog != null) dialog.dismiss();
    }
}

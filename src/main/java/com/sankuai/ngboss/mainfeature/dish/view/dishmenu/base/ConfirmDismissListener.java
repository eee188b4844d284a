/*
 * Dialog button listener that runs an optional Kotlin callback and then dismisses the dialog,
 * skipping either step when the callback or the dialog is null.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.app.Dialog;

import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDismissListener implements DialogClickListener {

    final Function0<Unit> callback;

    ConfirmDismissListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogClick(Dialog dialog) {
        if (callback != null) {
            callback.invoke();
        }
        if (dialog != null) dialog.dismiss();
    }
}

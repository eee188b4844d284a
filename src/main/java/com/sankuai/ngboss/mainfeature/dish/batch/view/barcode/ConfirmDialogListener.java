/*
 * Wraps a Kotlin no-argument function as a dialog callback: when the dialog fires, it runs the
 * function if one was given, then dismisses the dialog if it is not null.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.barcode;

import android.app.Dialog;

import unnamed.DialogCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogListener implements DialogCallback {
    final Function0<Unit> callback;

    @Override
    public void onDialog(Dialog dialog) {
        if (callback != null) {
            callback.invoke();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ConfirmDialogListener(Function0<Unit> callback) {
        this.callback = callback;
    }
}

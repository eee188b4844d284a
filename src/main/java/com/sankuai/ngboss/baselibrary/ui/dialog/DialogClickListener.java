/*
 * Callback for a dialog button click, given the dialog itself.
 */
package com.sankuai.ngboss.baselibrary.ui.dialog;

import android.app.Dialog;

public interface DialogClickListener {
    void onDialogClick(Dialog dialog);
}

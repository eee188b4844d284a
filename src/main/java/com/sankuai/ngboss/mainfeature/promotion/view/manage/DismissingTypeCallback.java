/*
 * Wraps an OnSelectListener for the promotion-type selection dialog so that each selection or
 * cancel closes the dialog: selections are forwarded to the wrapped listener before the dismiss,
 * and a cancel just dismisses.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.app.Dialog;

import java.util.ArrayList;

import unnamed.OnSelectListener;
import unnamed.SelectionDialog;

public final class DismissingTypeCallback
        implements OnSelectListener<PromotionTypeList.PromotionTypeOption> {

    DismissingTypeCallback(SelectionDialog<PromotionTypeList.PromotionTypeOption> selectionDialog,
            OnSelectListener<PromotionTypeList.PromotionTypeOption> listener) {
        this.dialog = selectionDialog;
        this.callback = listener;
    }

    @Override
    public void onSelected(ArrayList<PromotionTypeList.PromotionTypeOption> datas,
            Dialog dialog) {
        // The caller's callback receives the chosen options before the dialog it came from is
        // closed.
        callback.onSelected(datas, dialog);
        this.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    final SelectionDialog<PromotionTypeList.PromotionTypeOption> dialog;

    final OnSelectListener<PromotionTypeList.PromotionTypeOption> callback;
}

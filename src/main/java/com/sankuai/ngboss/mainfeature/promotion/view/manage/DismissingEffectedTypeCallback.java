/*
 * Wraps an OnSelectListener for the effected-type selection dialog so that the dialog closes after
 * either outcome: a selection is passed on to the wrapped listener and the dialog is then
 * dismissed, while a cancel only dismisses it.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.app.Dialog;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionEffectedType;

import java.util.ArrayList;

import unnamed.OnSelectListener;
import unnamed.SelectionDialog;

public final class DismissingEffectedTypeCallback
        implements OnSelectListener<PromotionEffectedType> {

    DismissingEffectedTypeCallback(SelectionDialog<PromotionEffectedType> selectionDialog,
            OnSelectListener<PromotionEffectedType> listener) {
        this.dialog = selectionDialog;
        this.callback = listener;
    }

    @Override
    public void onSelected(ArrayList<PromotionEffectedType> datas,
            Dialog dialog) {
        // The wrapped listener runs first, while the dialog is still showing, and the dismiss
        // comes after it.
        callback.onSelected(datas, dialog);
        this.dialog.dismiss();
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    final SelectionDialog<PromotionEffectedType> dialog;

    final OnSelectListener<PromotionEffectedType> callback;
}

/*
 * Turns the wheel dialog's item selection into a Boolean callback: true when the chosen item has
 * LIMIT_TYPE's code, false otherwise, after which the dialog is dismissed; cancelling does
 * nothing.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.app.Dialog;


import java.util.ArrayList;

import unnamed.ItemSelectListener;
import unnamed.LimitType;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PromotionLimitFragment$LimitTypeDialogListener
  implements ItemSelectListener<LimitType> {
  final Function1<Boolean, Unit> callback;
  
  @Override
  public void onSelected(ArrayList<LimitType> types, Dialog dialog) {
    // Only the first selected item is used, and get(0) throws if the list is empty.
    Object object = types.get(0);
    LimitType promotionLimitType = (LimitType)object;
    this.callback.invoke(((promotionLimitType.getCode() != LimitType.LIMIT_TYPE.getCode())
      ? 0
      : 1) != 0);
    dialog.dismiss();
  }
  
  @Override
  public void onCancel() {}
  
  PromotionLimitFragment$LimitTypeDialogListener(Function1<? super Boolean, Unit> callback) {
    this.callback = (Function1<Boolean, Unit>)callback;
  }
}

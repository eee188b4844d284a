/*
 * A clickable text span that passes the DividerItem it was built with to the owning binder's click
 * listener when tapped. A binder created with a null listener makes the tap do nothing.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.text.style.ClickableSpan;
import android.view.View;

import unnamed.DividerItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class BusinessTipClickSpan extends ClickableSpan {
    final MerchantInfoBussinessTipBinder binder;
    final DividerItem item;

    BusinessTipClickSpan(MerchantInfoBussinessTipBinder binder, DividerItem item) {
        this.binder = binder;
        this.item = item;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Read through the static accessor because the listener field is private to the binder.
        Function1 clickListener = MerchantInfoBussinessTipBinder.getClickListener(binder);
        if (clickListener != null) {
            clickListener.invoke(this.item);
        }
    }
}

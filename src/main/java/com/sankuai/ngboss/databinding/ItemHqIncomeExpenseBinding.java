package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.ui.checkable.CheckableLinearLayout;

import com.sankuai.ngboss.R;

/**
 * Binding of the chain account book summary row: the prepayment and payable tabs with their amounts (integer and decimal parts), the info buttons and the empty view.
 */
public abstract class ItemHqIncomeExpenseBinding extends ViewDataBinding {
    public final CheckableLinearLayout prePaymentTab;

    public final ImageView depositReceivedTip;

    public final TextView depositIntegerText;

    public final TextView depositDecimalText;

    public final CheckableLinearLayout payableTab;

    public final ImageView receivablesTip;

    public final TextView receivablesIntegerText;

    public final TextView receivablesDecimalText;

    public final LinearLayout ngEmptyView;

    protected ItemHqIncomeExpenseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckableLinearLayout prePaymentTab
        , ImageView depositReceivedTip
        , TextView depositIntegerText
        , TextView depositDecimalText
        , CheckableLinearLayout payableTab
        , ImageView receivablesTip
        , TextView receivablesIntegerText
        , TextView receivablesDecimalText
        , LinearLayout ngEmptyView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prePaymentTab = prePaymentTab;
        this.depositReceivedTip = depositReceivedTip;
        this.depositIntegerText = depositIntegerText;
        this.depositDecimalText = depositDecimalText;
        this.payableTab = payableTab;
        this.receivablesTip = receivablesTip;
        this.receivablesIntegerText = receivablesIntegerText;
        this.receivablesDecimalText = receivablesDecimalText;
        this.ngEmptyView = ngEmptyView;
    }

    public static ItemHqIncomeExpenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHqIncomeExpenseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemHqIncomeExpenseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hq_income_expense, root, attachToRoot, bindingComponent);
    }
}

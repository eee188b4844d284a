/*
 * Typed handle over the ng_break_even_settings_head_item layout, holding seventeen of its views as
 * final fields: three LinearLayout containers, one EditText, a divider View and twelve TextViews.
 * It has no bindable variables, so it only offers direct view access. inflate creates it through
 * the data binding library with the default component, and BreakEvenSettingsHeadItemBindingImpl
 * passes the located views into the constructor.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;

public abstract class BreakEvenSettingsHeadItemBinding extends ViewDataBinding {
    public final TextView addManualFeeText;
    public final LinearLayout billingRecommendLayout;
    public final TextView billingRecommendTipText;
    public final LinearLayout billingUpdateLayout;
    public final TextView bookExpenseListText;
    public final TextView bookExpenseListTitleText;
    public final TextView bookExpenseNameText;
    public final View divider;
    public final EditText grossProfitInput;
    public final LinearLayout manualInputLayout;
    public final TextView manualInputTipText;
    public final TextView manualListTitleText;
    public final TextView nepGrossProfitText;
    public final TextView nepPercentText;
    public final TextView nepSuggestText;
    public final TextView recommendText;
    public final TextView suggestMarginRateText;

    /**
     * Parameters do not follow field order. They come as the divider View, then the EditText, then
     * the three LinearLayouts, then the twelve TextViews. Since twelve arguments share the type
     * TextView, swapping two would still compile but wire the wrong view to a field, so any caller
     * must keep exactly this order.
     */
    protected BreakEvenSettingsHeadItemBinding(Object bindingComponent, View root, int localFieldCount,
                                               View divider, EditText grossProfitInput, LinearLayout billingRecommendLayout,
                                               LinearLayout billingUpdateLayout, LinearLayout manualInputLayout, TextView nepGrossProfitText,
                                               TextView nepPercentText, TextView nepSuggestText, TextView addManualFeeText,
                                               TextView billingRecommendTipText, TextView bookExpenseListText,
                                               TextView bookExpenseListTitleText, TextView bookExpenseNameText,
                                               TextView manualInputTipText, TextView manualListTitleText, TextView recommendText,
                                               TextView suggestMarginRateText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.grossProfitInput = grossProfitInput;
        this.billingRecommendLayout = billingRecommendLayout;
        this.billingUpdateLayout = billingUpdateLayout;
        this.manualInputLayout = manualInputLayout;
        this.nepGrossProfitText = nepGrossProfitText;
        this.nepPercentText = nepPercentText;
        this.nepSuggestText = nepSuggestText;
        this.addManualFeeText = addManualFeeText;
        this.billingRecommendTipText = billingRecommendTipText;
        this.bookExpenseListText = bookExpenseListText;
        this.bookExpenseListTitleText = bookExpenseListTitleText;
        this.bookExpenseNameText = bookExpenseNameText;
        this.manualInputTipText = manualInputTipText;
        this.manualListTitleText = manualListTitleText;
        this.recommendText = recommendText;
        this.suggestMarginRateText = suggestMarginRateText;
    }

    /**
     * Passes DataBindingUtil's default component to the overload below, which inflates
     * ng_break_even_settings_head_item and casts the result to this type.
     */
    public static BreakEvenSettingsHeadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BreakEvenSettingsHeadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (BreakEvenSettingsHeadItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_break_even_settings_head_item, root, attachToRoot, component);
    }

}

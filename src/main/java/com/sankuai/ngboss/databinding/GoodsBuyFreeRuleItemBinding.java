package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for ng_goods_buy_free_rule_item: the read-only card of a buy-free rule, one line of
 * text that GoodsBuyFreeRuleHolder fills. GoodsBuyFreeRuleItemBindingImpl fills the view.
 */
public abstract class GoodsBuyFreeRuleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;

    protected GoodsBuyFreeRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }

    @NonNull
    public static GoodsBuyFreeRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoodsBuyFreeRuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        // No binding mapper maps this layout, so the binding is made here, as for a view binding.
        View view = inflater.inflate(R.layout.ng_goods_buy_free_rule_item, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new GoodsBuyFreeRuleItemBindingImpl((DataBindingComponent) component, view);
    }
}

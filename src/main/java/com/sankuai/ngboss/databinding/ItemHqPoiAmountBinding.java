package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding of one store row of the chain account book: store name, amount and business detail.
 */
public abstract class ItemHqPoiAmountBinding extends ViewDataBinding {
    public final TextView poiNameText;

    public final TextView amountText;

    public final TextView bizDetailText;

    protected ItemHqPoiAmountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView poiNameText
        , TextView amountText
        , TextView bizDetailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.poiNameText = poiNameText;
        this.amountText = amountText;
        this.bizDetailText = bizDetailText;
    }

    public static ItemHqPoiAmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHqPoiAmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemHqPoiAmountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_hq_poi_amount, root, attachToRoot, bindingComponent);
    }
}

package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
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
 * Binding for ng_goods_special_show_title_item: a title row of the goods-special rule list; title is the string resource of its text.
 */
public abstract class NgGoodsSpecialShowTitleItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @Bindable
    protected Integer mTitle;

    protected NgGoodsSpecialShowTitleItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Sets the layout variable title.
     */
    public abstract void setTitle(@Nullable Integer title);

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static NgGoodsSpecialShowTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (NgGoodsSpecialShowTitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_goods_special_show_title_item, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view inflated from the layout, with the default binding component.
     */
    @NonNull
    public static NgGoodsSpecialShowTitleItemBinding bind(@NonNull View view) {
        return (NgGoodsSpecialShowTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_goods_special_show_title_item);
    }
}

/*
 * Abstract base for the binding of an item layout that shows one MerchantItem: it keeps the
 * bindable item and final references to five views, which a subclass constructor passes in a fixed
 * order and its executeBindings then updates.
 */
package com.sankuai.ngboss.login.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.login.forget.model.bean.MerchantItem;

public abstract class ForgetAccountItemBinding extends ViewDataBinding {

    @Bindable
    protected MerchantItem mForgetItem;
    public final RelativeLayout mRoot;
    public final LinearLayout mTitleContainer;
    public final TextView mNoText;
    public final TextView mTitleText;
    public final TextView mValueText;

    /**
     * Each view argument is stored as given; the subclass alone decides which slot of the mapped
     * view array feeds which field.
     */
    protected ForgetAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                                      , RelativeLayout Root
                                      , LinearLayout TitleContainer
                                      , TextView NoText
                                      , TextView TitleText
                                      , TextView ValueText
                                       ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRoot = Root;
        this.mTitleContainer = TitleContainer;
        this.mNoText = NoText;
        this.mTitleText = TitleText;
        this.mValueText = ValueText;
    }

}

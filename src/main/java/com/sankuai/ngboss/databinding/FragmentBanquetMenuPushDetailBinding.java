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
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.Banquet;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PubInfo;

/**
 * Binding for ng_dish_banquet_menu_publish_detail_fragment: the published banquet menu's effective time, price and publish type (BanquetMenuPushDetailFragment).
 */
public abstract class FragmentBanquetMenuPushDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvEffectiveTime;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPublishType;

    @Bindable
    protected Banquet mBanquet;

    @Bindable
    protected PubInfo mPubInfo;

    protected FragmentBanquetMenuPushDetailBinding(Object bindingComponent, View root, int localFieldCount, TextView tvEffectiveTime, TextView tvPrice, TextView tvPublishType) {
        super(bindingComponent, root, localFieldCount);
        this.tvEffectiveTime = tvEffectiveTime;
        this.tvPrice = tvPrice;
        this.tvPublishType = tvPublishType;
    }

    /**
     * Sets the layout variable banquet.
     */
    public abstract void setBanquet(@Nullable Banquet banquet);

    /**
     * Returns the layout variable banquet.
     */
    @Nullable
    public Banquet getBanquet() {
        return mBanquet;
    }

    /**
     * Sets the layout variable pubInfo.
     */
    public abstract void setPubInfo(@Nullable PubInfo pubInfo);

    /**
     * Returns the layout variable pubInfo.
     */
    @Nullable
    public PubInfo getPubInfo() {
        return mPubInfo;
    }

    /**
     * Inflates the layout into parent (attached when attachToParent is true) with the default binding component.
     */
    @NonNull
    public static FragmentBanquetMenuPushDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return (FragmentBanquetMenuPushDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_banquet_menu_publish_detail_fragment, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }
}

package com.sankuai.ngboss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.setting.vm.store.StoreSettingFragment;
import com.sankuai.ngboss.mainfeature.setting.vm.store.StoreSettingViewModel;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Holds the views of R.layout.ng_store_setting (the store settings page) that the page reaches, and
 * its variables: the page, its view model and whether the settings may be saved (chainPoiFlag).
 */
public abstract class StoreSettingBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout settingCardTop;
    @NonNull
    public final LinearLayout settingCardBottom;
    @NonNull
    public final NGSwitchLineView saleTimeItem;
    @NonNull
    public final TextView snackGoodsText;
    @Bindable
    protected StoreSettingViewModel mViewModel;
    @Bindable
    protected StoreSettingFragment mFragment;
    @Bindable
    protected Boolean mChainPoiFlag;

    protected StoreSettingBinding(Object bindingComponent, View root, int localFieldCount, ScrollView scrollView,
                                  LinearLayout settingCardTop, LinearLayout settingCardBottom,
                                  NGSwitchLineView saleTimeItem, TextView snackGoodsText) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.settingCardTop = settingCardTop;
        this.settingCardBottom = settingCardBottom;
        this.saleTimeItem = saleTimeItem;
        this.snackGoodsText = snackGoodsText;
    }

    public abstract void setViewModel(@Nullable StoreSettingViewModel viewModel);

    public abstract void setFragment(@Nullable StoreSettingFragment fragment);

    public abstract void setChainPoiFlag(@Nullable Boolean chainPoiFlag);

    @NonNull
    public static StoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<StoreSettingBinding>inflateInternal(inflater, R.layout.ng_store_setting, root, attachToRoot, component);
    }
}

/*
 * Binds the home page's bottom item, whose text view acts as a switch button. The binder keeps the
 * HomeViewModel given at construction. All behaviour is wired when the holder is created;
 * onBindViewHolder only checks its arguments. On a tap, the holder reads the current merchant from
 * the runtime environment. Only for a merchant that is not a single store does it report the click
 * and navigate from the host view to the URL from getSupplyChainSortUrl.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.ActivityRouter;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.BaseView;
import unnamed.HomeBottomBinding2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HomeBottomVO;

public final class MerchantSwitchViewBinder extends BaseItemViewBinder<HomeBottomVO, MerchantSwitchViewBinder.ViewHolder> {
    @NotNull
    private final HomeViewModel viewModel;

    /**
     * The view model is kept so the click handler can read the navigation URL at tap time, not at
     * construction.
     */
    public MerchantSwitchViewBinder(@NotNull BaseView mHostView, @NotNull HomeViewModel viewModel) {
        super(mHostView);
        Intrinsics.checkNotNullParameter(mHostView, "mHostView");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @NotNull
    public final HomeViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull HomeBottomVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,@NotNull  ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        HomeBottomBinding2 binding= HomeBottomBinding2.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final HomeBottomBinding2 binding;


        // 仅多门店商户可切换
        private final void onSwitchClick(View view) {
            // Read on every tap, so a merchant change after the holder was created is taken into
            // account.
            MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            // With no current merchant, or one where isSinglePoi is true, the tap does nothing: no
            // report and no navigation.
            if (merchant != null && !merchant.isSinglePoi()) {
                StatisticTracker.reportClick("b_eco_jkktw2ka_mc", "c_eco_ng010001");
                // MerchantSwitchViewBinder.this reaches the outer binder, since ViewHolder is an
                // inner class.
                ActivityRouter.navigate(MerchantSwitchViewBinder.this.getHostView(), MerchantSwitchViewBinder.this.getViewModel().getSupplyChainSortUrl());
            }

        }

        public ViewHolder(@NotNull HomeBottomBinding2 mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            // The listener is set once per holder and survives recycling.
            this.binding.textView.setOnClickListener((v) -> {
                onSwitchClick(v);
            });

        }
    }

}

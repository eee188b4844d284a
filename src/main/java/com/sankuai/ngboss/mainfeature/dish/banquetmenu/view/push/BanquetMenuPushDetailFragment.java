/*
 * Shows the detail of one banquet-menu push record. The fragment reads a menu id and publish type
 * from its arguments and asks the view model for the detail with them. It observes the view
 * model's detail LiveData and copies each non-null result into the data binding and three text
 * views. The notice button sends the same request again. All view writes go through the single
 * binding stored when the view is inflated.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.Banquet;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PubInfo;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuPushDetailViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentBanquetMenuPushDetailBinding;
import unnamed.TimeUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * describe : 下发详情
 */
public final class BanquetMenuPushDetailFragment extends BaseStateFragment<BanquetMenuPushDetailViewModel> {

    /**
     * Holds no members; it only has a private constructor and a marker-taking constructor that
     * delegates to it.
     */
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in onInitBusinessView and read by updateViews; every read is null-checked, and the
     * check throws before the binding is used.
     */
    private FragmentBanquetMenuPushDetailBinding binding;
    /**
     * Stays 0 when there is no argument Bundle or no "menu_id" key, and is passed unchanged to
     * requestDetail.
     */
    private long menuId;
    /**
     * Defaults to 0 like menuId and is sent alongside it in every detail request.
     */
    private int publishType;

    /**
     * With no Bundle, both fields keep their current values, which start at 0.
     */
    public final void initArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.menuId = arguments.getLong("menu_id", 0L);
            this.publishType = arguments.getInt("publish_type", 0);
        }
    }

    /**
     * Starts the detail request; the result comes back through the LiveData that initData
     * observes, not through a return value.
     */
    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        ((BanquetMenuPushDetailViewModel)this.getViewModel()).requestDetail(this.menuId, this.publishType);
    }

    /**
     * Inflates and stores the binding, reads the arguments, sets the title, wires the notice
     * button, registers the detail observer and returns the binding root.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentBanquetMenuPushDetailBinding binding = FragmentBanquetMenuPushDetailBinding.inflate(inflater, container, false);
        this.binding = binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs.
        if (binding == null){
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // Lets LiveData-backed expressions in the layout refresh while this fragment is active.
        binding.setLifecycleOwner(this);
        this.initArguments();
        this.setTitle("下发记录详情");

        // A tap re-sends the same request with whatever menuId and publishType hold at that
        // moment.
        this.setNoticeButtonListener(view -> {
          ((BanquetMenuPushDetailFragment) this).onNoticeButtonClick((BanquetMenuPushDetailFragment) this, view);
        });

        this.initView();
        this.initData();
        ViewDataBinding binding2 = this.binding;
        if (binding2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }

        View root = binding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * The observer follows the fragment's lifecycle, and each emitted detail is passed to
     * updateViews.
     */
    private void initData() {
        ((BanquetMenuPushDetailViewModel)this.getViewModel()).getDetailLiveData().observe(this, (pushBanquetMenuDetailTO) -> {
            updateViews(this, pushBanquetMenuDetailTO);
        });
    }

    /**
     * A null detail leaves every view as it was. Otherwise the method sets the banquet and pubInfo
     * binding variables, then fills the time, price and type texts by hand.
     */
    private static void updateViews(BanquetMenuPushDetailFragment fragment, PushBanquetMenuDetailTO to) {
        if (to == null) {
            return;
        }
        FragmentBanquetMenuPushDetailBinding banquetBinding = fragment.binding;
        if (banquetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            banquetBinding = null;
        }

        banquetBinding.setBanquet(to.getBanquet());
        FragmentBanquetMenuPushDetailBinding pubInfoBinding = fragment.binding;
        if (pubInfoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pubInfoBinding = null;
        }

        pubInfoBinding.setPubInfo(to.getPubInfo());
        FragmentBanquetMenuPushDetailBinding timeBinding = fragment.binding;
        if (timeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            timeBinding = null;
        }

        TextView effectiveTimeView = timeBinding.effectiveTimeText;
        PubInfo pubInfo = to.getPubInfo();
        // Starts as "", so a type code other than 7 or 8, for example 3, shows a blank type text.
        String typeText = "";
        Number menuEffectiveTime;
        String timeText;
        // The time text falls back to an empty string if pubInfo, its effective time or the
        // formatted result is null.
        if (pubInfo == null || (menuEffectiveTime = pubInfo.getMenuEffectiveTime()) == null
                || (timeText = TimeUtils.format(menuEffectiveTime.longValue())) == null) {
            timeText = "";
        }
        effectiveTimeView.setText(timeText);

        FragmentBanquetMenuPushDetailBinding priceBinding = fragment.binding;
        if (priceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            priceBinding = null;
        }

        TextView priceView = priceBinding.priceText;
        Banquet banquet = to.getBanquet();
        Number price;
        String priceText;
        // The price text uses the same fallback for a missing banquet, price or formatted value;
        // the price is passed on as a long.
        if (banquet == null || (price = banquet.getPrice()) == null
                || (priceText = NgPriceUtils.formatPrice(price.longValue())) == null) {
            priceText = "";
        }
        priceView.setText(priceText);

        FragmentBanquetMenuPushDetailBinding typeBinding = fragment.binding;
        if (typeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            typeBinding = null;
        }

        TextView typeView = typeBinding.typeText;
        PubInfo typeInfo = to.getPubInfo();
        if (typeInfo != null) {
            Number type = typeInfo.getType();
            if (type != null) {
                int typeValue = type.intValue();
                // 7: push banquet menu, 8: delete push
                if (typeValue != 7) {
                    if (typeValue == 8) {
                        typeText = "删除下发";
                    }
                } else {
                    typeText = "下发宴会套餐";
                }
            } else {
                // A missing type code sets null, unlike the empty string used for unknown codes.
                typeText = null;
            }
        } else {
            typeText = null;
        }
        typeView.setText(typeText);

        ViewDataBinding pendingBinding = fragment.binding;
        if (pendingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            pendingBinding = null;
        }

        // Applies the pending banquet and pubInfo binding changes now instead of on the next
        // frame, so bound views and hand-set texts update together.
        pendingBinding.executePendingBindings();
    }

    private void initView() {
    }

    /**
     * Same request as onFragmentAdd, reading both fields from the given fragment.
     */
    private static void onNoticeButtonClick(BanquetMenuPushDetailFragment fragment, View it) {
        ((BanquetMenuPushDetailViewModel)fragment.getViewModel()).requestDetail(fragment.menuId, fragment.publishType);
    }

    @Override
    @NotNull
    protected BanquetMenuPushDetailViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BanquetMenuPushDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BanquetMenuPushDetailViewModel) viewModel;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

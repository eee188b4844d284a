/*
 * Shows the selected dishes' prices in an editable list and submits the changed ones as one batch.
 * onInitBusinessView inflates the binding, runs initView to wire the adapter, buttons and view
 * model observers, then hands the selected dishes to the view model, whose priceListLiveData fills
 * the list. The bottom button runs submitPrices, which skips unchanged rows, validates member and
 * cost prices, builds copies carrying the edited values and uploads them. The right button opens
 * BatchUnifySettingPriceFragment and applies the price types it returns through updateOtherPrices.
 * A dialog driven by showDialogEvent either sets skipEvent or opens the period menu route.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UploadPriceViewModel;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper;
import unnamed.FragmentUpdatePriceBinding;
import unnamed.GoodsPriceBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.Observer;
import com.sankuai.ngboss.mainfeature.router.Router;
import unnamed.OtherPriceManager;
import android.support.v7.widget.DividerItemDecoration;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 批量改价列表页面
 */
public class UpdatePriceFragment extends BaseDishBatchFragment<UploadPriceViewModel> {

    private GoodsPriceBinder goodsPriceBinder;

    /**
     * Assigned in onInitBusinessView before initView runs; initView and setupAdapter dereference
     * it directly.
     */
    private FragmentUpdatePriceBinding binding;

    @Override
    @NonNull
    protected UploadPriceViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(UploadPriceViewModel.class);
    }

    @Override
    protected String getPageCid() {
        // Fixed page identifier handed to the base class.
        return "c_eco_ng010126";
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        binding = FragmentUpdatePriceBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();
        // Runs after initView, so the priceListLiveData observer is already registered when the
        // dishes are handed over.
        getViewModel().setDishes(selectedDishes);
        return binding.getRoot();
    }

    /**
     * Target of the bottom button's lambda; the adapter and flag are the ones captured in
     * initView.
     */
    private void onSubmitClick(MultiTypeAdapter adapter, boolean isMultiPriceEnabled, View view) {
        submitPrices(adapter, isMultiPriceEnabled);
    }

    private void onSettingClick(MultiTypeAdapter adapter, boolean isMultiPriceEnabled, View view) {
        openBatchSetting(adapter, isMultiPriceEnabled);
    }

    private void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_batch_update_price_title));
        setRightText(ResourceUtils.getString(R.string.ng_dish_batch_update_price_setting_together));
        setRightButtonColor(ResourceUtils.getColor(R.color.NGLinkColor));
        // The flag and the adapter are locals and reach the click handlers only through the
        // lambdas below.
        final boolean isMultiPriceEnabled = OtherPriceManager.INSTANCE.isMultiPriceEnabled();
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        setupAdapter(adapter);
        // Item animations are turned off, so each notifyDataSetChanged redraws rows without
        // animating them.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.settingButton.setOnClickListener(view -> onSubmitClick(adapter, isMultiPriceEnabled, view));
        setRightClickListener(view -> onSettingClick(adapter, isMultiPriceEnabled, view));
        // Every emission replaces the whole item list and redraws all rows.
        getViewModel().priceListLiveData.observe(this, new Observer<List<ChangePriceTO.GoodsPriceTO>>() {
            @Override
            public void onChanged(@Nullable List<ChangePriceTO.GoodsPriceTO> data) {
                adapter.setItems(data);
                adapter.notifyDataSetChanged();
            }
        });

        // 弹窗提示前往时段菜单维护售价
        getViewModel().showDialogEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // Only a true value opens the dialog; the negative button dismisses it and sets
                // skipEvent to true, and the positive one dismisses it and opens the period menu
                // route.
                if (show) {
                    DialogBuilder.create()
                        .setMessage("若需维护菜品在销售时段的售价")
                        .setNegativeText("暂不前往")
                        .setPositiveText("前往时段菜单")
                        .setNegativeListener(dialog -> keepCurrentPrice(dialog))
                        .setPositiveListener(dialog -> navigateToMenu(dialog))
                        .attachTo(UpdatePriceFragment.this.getActivity())
                        .show();
                }
            }

            private void keepCurrentPrice(Dialog dialog) {
                dialog.dismiss();
                getViewModel().skipEvent.setValue(Boolean.TRUE);
            }

            private void navigateToMenu(Dialog dialog) {
                dialog.dismiss();
                Router.openUrl(UpdatePriceFragment.this, "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-period-menu&mrn_component=boss-period-menu");
            }
        });
    }

    /**
     * Walks the adapter's rows, turns the sale, cost and member prices from each row's
     * multiPriceVO into the show fields, skips rows with nothing to change, validates the rest,
     * and collects edited copies for one upload.
     */
    private void submitPrices(MultiTypeAdapter adapter, boolean isMultiPriceEnabled) {
        List<ChangePriceTO.GoodsPriceTO> goodsPriceList = new ArrayList<>();
        for (ChangePriceTO.GoodsPriceTO goodsPriceTO : (List<ChangePriceTO.GoodsPriceTO>) (List) adapter.getItems()) {
            Long salePrice = goodsPriceTO.getMultiPriceVO().getSalePrice();
            Long costPrice = goodsPriceTO.getMultiPriceVO().getCostPrice();
            Long memberPrice = goodsPriceTO.getMultiPriceVO().getMemberPrice();
            // A null price in multiPriceVO becomes -1 in the show field, the marker used below for
            // "not set".
            goodsPriceTO.setShowPrice(salePrice != null ? salePrice : -1);
            goodsPriceTO.setShowCostPrice(costPrice != null ? costPrice : -1);
            goodsPriceTO.setShowMemberPrice(memberPrice != null ? memberPrice : -1);
            // A row is skipped when member and cost equal their stored values, the multi-price
            // flag is false, and the sale price is unset, the cost is unset, or the sale price is
            // unchanged. For example, with price 1000, showPrice 1000 and unchanged cost and
            // member, the row is skipped; with showPrice 1200 it is kept.
            if (Objects.equals(goodsPriceTO.showMemberPrice, goodsPriceTO.memberPrice)
                && Objects.equals(goodsPriceTO.showCostPrice, goodsPriceTO.costPrice)
                && (goodsPriceTO.showPrice == -1
                || goodsPriceTO.showCostPrice == -1
                || goodsPriceTO.showPrice == goodsPriceTO.price)
                && !goodsPriceTO.isMultiPriceChange()) {
                continue;
            }
            // Any failed check shows a toast and returns, which aborts the whole submit, so no row
            // is uploaded, not even rows already collected.
            if (goodsPriceTO.showMemberPrice > -1 && !checkMemberPrice(getEffectivePrice(goodsPriceTO), goodsPriceTO)) {
                return;
            }
            if (goodsPriceTO.showCostPrice > -1 && !checkCostPrice(getEffectivePrice(goodsPriceTO), goodsPriceTO)) {
                return;
            }
            ChangePriceTO.GoodsPriceTO typeTO = goodsPriceTO.copy();
            // An unset sale price keeps the copied price, while an unset cost or member price is
            // sent as null.
            if (typeTO.showPrice != -1) {
                typeTO.setPrice(typeTO.showPrice);
            }
            if (typeTO.showCostPrice != -1) {
                typeTO.setCostPrice(typeTO.showCostPrice);
            } else {
                typeTO.setCostPrice(null);
            }
            if (typeTO.showMemberPrice != -1) {
                typeTO.setMemberPrice(typeTO.showMemberPrice);
            } else {
                typeTO.setMemberPrice(null);
            }
            // Other price types are appended to the copy's goods price list by addMultiPrice, and
            // the list is stored back on the copy.
            if (typeTO.getMultiPriceVO() != null) {
                ArrayList<OtherPriceItemVO> otherPriceList = typeTO.getMultiPriceVO().getItems();
                ArrayList<MultiPriceTO> multiPriceList = typeTO.getGoodsPriceList();
                io.reactivex.Observable.fromIterable(otherPriceList).forEach(priceTO ->
                    addMultiPrice(multiPriceList, priceTO));
                typeTO.setGoodsPriceList(multiPriceList);
            }
            goodsPriceList.add(typeTO);
        }
        // When no row changed, only a toast is shown and nothing is uploaded.
        if (CollectionUtils2.isEmpty(goodsPriceList)) {
            showToast(getString(R.string.ng_dish_batch_price_empty_tip));
        } else {
            getViewModel().uploadPrices(goodsPriceList);
        }
    }

    /**
     * Appends one MultiPriceTO of code and price per remaining item; sale, member and cost items
     * are left out because those values go in their own fields, and items with a null price are
     * skipped.
     */
    private static void addMultiPrice(ArrayList multiPriceList, OtherPriceItemVO otherPriceItemVO) throws Exception {
        if (otherPriceItemVO.isSalePrice() || otherPriceItemVO.isMemBerPrice() || otherPriceItemVO.isCostPrice()) {
            return;
        }
        if (otherPriceItemVO.getPrice() != null) {
            MultiPriceTO multiPrice = new MultiPriceTO(otherPriceItemVO.getCode(), otherPriceItemVO.getPrice());
            multiPriceList.add(multiPrice);
        }
    }

    private void openBatchSetting(MultiTypeAdapter adapter, boolean isMultiPriceEnabled) {
        // The dish count feeds the confirm page's count label; on confirm, the returned price
        // types go to updateOtherPrices and the list is redrawn.
        int count = selectedDishes.size();
        Bundle bundle = new Bundle();
        bundle.putInt("selectDishNumber", count);
        BatchUnifySettingPriceFragment batchUnifySettingPriceFragment =
                (BatchUnifySettingPriceFragment) startPage(BatchUnifySettingPriceFragment.class, bundle);
        batchUnifySettingPriceFragment.setOnConfirmListener(new BatchUnifySettingPriceFragment.OnConfirmListener() {
            @Override
            public void onConfirm(@NotNull List<OtherPriceItemVO> items) {
                getViewModel().updateOtherPrices(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 校验成本价格
     *
     * @param effectivePrice 有效售卖价格
     * @param goodsPriceTO   商品信息
     * @return 校验结果
     */
    private boolean checkCostPrice(long effectivePrice, ChangePriceTO.GoodsPriceTO goodsPriceTO) {
        // 成本价大于售价, toast提示
        if (effectivePrice < goodsPriceTO.showCostPrice) {
            showToast(getString(R.string.ng_dish_batch_cost_price_exception_tip, goodsPriceTO.name));
            return false;
        }
        // 成本价严格大于其他售价中的首个item价格时, toast提示并阻止提交
        OtherPriceItemVO firstItemTO = OtherPriceHelper.INSTANCE.findLowestPrice(goodsPriceTO.getMultiPriceVO().getItems());
        // When findLowestPrice returns no item, the fallback equals the cost itself, so the second
        // check passes. Example: cost 900 against an other price of 800 fails, while 700 against
        // 800 passes.
        long otherItemPrice = firstItemTO != null ? firstItemTO.getPrice() : goodsPriceTO.showCostPrice;
        if (goodsPriceTO.showCostPrice > otherItemPrice) {
            showToast(getString(R.string.ng_dish_batch_other_cost_price_exception_tip, goodsPriceTO.name));
            return false;
        }
        return true;
    }

    /**
     * Applies the same two checks as checkCostPrice to the member price: it must not exceed the
     * effective sale price (effective 1000 with member 1200 fails), nor the price of the item from
     * findLowestPrice.
     */
    private boolean checkMemberPrice(long effectivePrice, ChangePriceTO.GoodsPriceTO goodsPriceTO) {
        if (effectivePrice < goodsPriceTO.showMemberPrice) {
            showToast(getString(R.string.ng_dish_batch_price_exception_tip, goodsPriceTO.name));
            return false;
        }
        //其他售价中的首选item价格严格小于会员价时，toast提示并阻止提交
        OtherPriceItemVO firstItemTO = OtherPriceHelper.INSTANCE.findLowestPrice(goodsPriceTO.getMultiPriceVO().getItems());
        long otherItemPrice = firstItemTO != null ? firstItemTO.getPrice() : goodsPriceTO.showMemberPrice;
        if (goodsPriceTO.showMemberPrice > otherItemPrice) {
            showToast(getString(R.string.ng_dish_batch_other_member_price_exception_tip, goodsPriceTO.name));
            return false;
        }
        return true;
    }

    /**
     * 拿到商品售卖的最终价格
     */
    private long getEffectivePrice(ChangePriceTO.GoodsPriceTO goodsPriceTO) {
        // A showPrice of -1 means no new sale price, so the stored price is used: price 1000 with
        // showPrice -1 gives 1000, and showPrice 1200 gives 1200.
        return goodsPriceTO.showPrice == -1 ? goodsPriceTO.price : goodsPriceTO.showPrice;
    }

    private void setupAdapter(MultiTypeAdapter adapter) {
        // The binder is registered for GoodsPriceTO before any items arrive; the divider uses
        // orientation 1, vertical, with the app's divider drawable.
        goodsPriceBinder = new GoodsPriceBinder();
        adapter.register(ChangePriceTO.GoodsPriceTO.class, goodsPriceBinder);
        DividerItemDecoration decoration =
                new DividerItemDecoration(getContext(), 1);
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.ng_recycler_ver_divider));
        binding.recyclerView.addItemDecoration(decoration);
    }
}

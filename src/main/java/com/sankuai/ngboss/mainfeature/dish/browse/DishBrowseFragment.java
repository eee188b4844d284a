/*
 * Shows one dish for reading, with its sku rows, tax and department settings and a delete action.
 * The arguments give the spu and category ids; onFragmentAdd asks the view model for the dish
 * detail and one business setting, and observers on dishLiveData, categoryLiveData and
 * boxChargeLiveData redraw the page as each answer arrives. Both the dish and the box-charge
 * setting decide whether sku rows show the box check, so each of those observers recomputes it
 * from the other's latest value. bindCategory reads departmentInherit, which only bindSpu sets.
 */
package com.sankuai.ngboss.mainfeature.dish.browse;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConfirmDialog2;
import unnamed.DataObserver;
import unnamed.DepartmentFormatter;
import unnamed.DishBrowseBindingBase;
import unnamed.DishSkuAdapter;
import unnamed.DishSpuWrapper;
import unnamed.DishTaxPolicy;
import unnamed.InheritMode;
import unnamed.NgBoxUtils;
import unnamed.SkuDetailFragment;
import unnamed.StringRes3;
import android.arch.lifecycle.ViewModelProviders;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 菜品浏览页
 */
public class DishBrowseFragment extends BaseStateFragment<DishBrowseViewModel> {

    private DishBrowseBindingBase binding;

    private long spuId;
    private long categoryId;

    private MultiTypeAdapter skuAdapter;

    private DishSkuAdapter skuDelegate;

    private boolean expanded = false;

    /**
     * Set by bindSpu from the spu's department inherit mode, 0 when absent, and read by
     * bindCategory.
     */
    private int departmentInherit;

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishBrowseBindingBase.inflate(inflater, container, false);
        initArguments();
        initView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().loadDishDetail(spuId, categoryId);
        getViewModel().loadBusinessSetting(Arrays.asList(1713));
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    @Override
    protected DishBrowseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishBrowseViewModel.class);
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            // With no arguments spuId and categoryId stay 0 and the loads in onFragmentAdd still
            // run with those ids.
            return;
        }
        spuId = NgBoxUtils.parseLongOrDefault(arguments.getString("spuId"), 0L);
        categoryId = NgBoxUtils.parseLongOrDefault(arguments.getString("categoryId"), 0L);
    }

    private void initView() {
        setTitle(getString(StringRes3.ng_dish_browse_title));
        setRightText(getString(StringRes3.ng_dish_delete));
        // Delete stays hidden until bindDishDetail sees a dish whose flag allows it.
        setRightVisibility(false);
        binding.setPresenter(this);
        binding.setViewModel(getViewModel());
        skuAdapter = new MultiTypeAdapter();
        skuDelegate = new DishSkuAdapter();
        skuAdapter.register(DishSkuTO.class, skuDelegate);
        binding.skuRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, notifyDataSetChanged redraws the rows with no change
        // animation.
        binding.skuRecyclerView.setItemAnimator(null);
        binding.skuRecyclerView.setAdapter(skuAdapter);
        // The notice button retries the detail load with the same ids.
        setNoticeButtonListener(this::reloadDish);
        setRightClickListener(view -> showDeleteDialog(view));
    }

    private void initViewModel() {
        getViewModel().dishLiveData.observe(this, this::bindDishDetail);
        getViewModel().categoryLiveData.observe(this, this::bindCategory);
        getViewModel().boxChargeLiveData.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChargeByBoxEnabled) {
                // A null setting leaves the check column as it is.
                if (isChargeByBoxEnabled == null) {
                    return;
                }
                DishSpuWrapper dishSpuWrapper = getViewModel().dishLiveData.getValue();
                // Before the dish has arrived boxes count as allowed, so the setting alone
                // decides.
                boolean isAllowUseBox = dishSpuWrapper == null ? true : dishSpuWrapper.hasAnyUseBox();
                // The check shows only when box charging is off and some sku may use a box:
                // setting true hides it; setting false with such a sku shows it.
                skuDelegate.showCheck = !isChargeByBoxEnabled && isAllowUseBox;
                binding.skuHeader.textView.setVisibility(skuDelegate.showCheck ? View.VISIBLE : View.GONE);
                skuAdapter.notifyDataSetChanged();
            }
        });
    }

    private void bindDishDetail(DishSpuWrapper dishSpuWrapper) {
        if (dishSpuWrapper == null) {
            showStatus(2);
        } else {
            showStatus(1);
            setRightVisibility(dishSpuWrapper.hasOperationFlagTwo());
            binding.scrollView.setVisibility(View.VISIBLE);
            if (dishSpuWrapper.hasMultipleSkus()) {
                binding.multiSkuLayout.setVisibility(View.VISIBLE);
                binding.singleSkuLayout.setVisibility(View.GONE);
            } else {
                binding.multiSkuLayout.setVisibility(View.GONE);
                binding.singleSkuLayout.setVisibility(View.VISIBLE);
            }
            skuAdapter.setItems(dishSpuWrapper.getSkusSafe()); // 菜品sku信息
            // The local holds the negated setting, with null read as false, so the rule matches
            // the observer's: setting null and a sku allowing a box gives showCheck true.
            boolean isChargeByBoxEnabled = !NgBoxUtils.booleanOrDefault(getViewModel().boxChargeLiveData.getValue(), false);
            boolean isAllowUseBox = dishSpuWrapper.hasAnyUseBox();
            skuDelegate.showCheck = isAllowUseBox && isChargeByBoxEnabled;
            binding.setItem(dishSpuWrapper);
            // Rows are refreshed after showCheck is set so they bind with the new flag.
            skuAdapter.notifyDataSetChanged();
            binding.extraInfoLayout.setVisibility(dishSpuWrapper.isExtraInfoHidden() ? View.GONE : View.VISIBLE);
            binding.skuHeader.textView.setVisibility(skuDelegate.showCheck ? View.VISIBLE : View.GONE);
            bindSpu(dishSpuWrapper.getSpu()); // 菜品信息
        }
    }

    private void bindCategory(DishCategoryTO category) {
        // Only when the department is inherited from the base does the category's department name
        // replace the one bindSpu wrote.
        if (departmentInherit == InheritMode.INHERIT_BASE.getCode()) {
            binding.departmentView.setContent(category.departmentName);
        }
    }

    private void bindSpu(DishSpuTO spu) {
        if (spu == null) {
            return;
        }
        // The explicit tax rate row is hidden when the tax rate is inherited; the inherit mode row
        // always shows.
        boolean isTaxRateInherit = InheritMode.Companion.isInherited(spu.getTaxRateInherit());
        binding.taxRateView.setVisibility(isTaxRateInherit ? View.GONE : View.VISIBLE);
        binding.taxRateInheritView.setContent(DishTaxPolicy.Companion.nameForCode(NgBoxUtils.intOrDefault(spu.getTaxRateInherit(), 0)));
        binding.taxRateView.setContent(TaxRateTO.Companion.buildLabel(spu.getTaxFree(), spu.getTaxRateValue(), spu.getTaxCategoryName(), null));
        // Kept for bindCategory, which may arrive after this and needs the mode to decide.
        departmentInherit = NgBoxUtils.intOrDefault(spu.getDepartmentInherit(), 0);
        binding.departmentView.setVisibility(View.VISIBLE);
        binding.departmentInheritView.setContent(DepartmentFormatter.Companion.nameForCode(NgBoxUtils.intOrDefault(spu.getDepartmentInherit(), 0)));
        binding.departmentView.setContent(spu.getDepartmentName());
    }

    private void reloadDish(View view) {
        getViewModel().loadDishDetail(spuId, categoryId);
    }

    /**
     * 展开或收起
     */
    public void toggleExpanded() {
        // The branch reads the old value: from the initial false the first call hides
        // expandLayout, shows collapseLayout, then sets expanded to true.
        if (expanded) {
            binding.expandLayout.setVisibility(View.VISIBLE);
            binding.collapseLayout.setVisibility(View.GONE);
        } else {
            binding.expandLayout.setVisibility(View.GONE);
            binding.collapseLayout.setVisibility(View.VISIBLE);
        }
        expanded = !expanded;
    }

    public void openSkuPage() {
        List<DishSkuTO> skus = new ArrayList<>();
        DishSpuWrapper dishSpuWrapper = getViewModel().dishLiveData.getValue();
        // Falls back to an empty list when the dish, its spu or its skus are missing.
        if (dishSpuWrapper != null && dishSpuWrapper.getSpu() != null && dishSpuWrapper.getSpu().getSkus() != null) {
            skus = dishSpuWrapper.getSpu().getSkus();
        }
        Bundle bundle = new Bundle();
        // True unless the box-charge setting is true; a setting not loaded yet counts as false,
        // which gives true.
        bundle.putBoolean("is_box_show", !NgBoxUtils.booleanOrDefault(getViewModel().boxChargeLiveData.getValue(), false));
        SkuDetailFragment fragment = (SkuDetailFragment) startPage(SkuDetailFragment.class, bundle);
        // The sku list is handed to the started page directly, not through the bundle.
        fragment.setSkuList(skus);
    }

    private void showDeleteDialog(View anchor) {
        ConfirmDialog2.builder()
                .setMessage(new SpannableStringBuilder(getString(StringRes3.ng_dish_delete_hint)))
                .setCancelText(getString(StringRes3.ng_dish_cancel))
                .setConfirmText(getString(StringRes3.ng_dish_delete))
                .setCancelListener(dialog -> dialog.dismiss())
                .setConfirmListener(dialog -> confirmDelete(dialog))
                .build(getContext()).show();
    }

    private void confirmDelete(Dialog dialog) {
        // The dialog closes as soon as the request starts; the page finishes only when the view
        // model's delete succeeds, and a failure only shows the message.
        getViewModel().deleteDish(spuId);
        dialog.dismiss();
    }
}

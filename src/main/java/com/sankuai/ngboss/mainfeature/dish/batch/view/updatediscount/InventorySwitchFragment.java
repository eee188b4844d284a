/*
 * Builds a batch screen that turns inventory management on or off for the selected dishes.
 * onInitBusinessView inflates and stores the binding, then initView sets the title, makes the
 * switch clickable, starts it on and wires the confirm button. On confirm, submit copies each
 * selected dish's spu id into an UpdateInventorySwitchTO, maps the switch state to a code and
 * passes the result to the view model's update.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatediscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateInventorySwitchTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.InventoryViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ManualDiscountRule;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SwitchLineBinding;

public final class InventorySwitchFragment extends BaseDishBatchFragment<InventoryViewModel> {
    public SwitchLineBinding binding;

    private final void submit() {

        final UpdateInventorySwitchTO inventoryRO = new UpdateInventorySwitchTO();
        final ArrayList<DishItemVO> arrayList = this.selectedDishes;
        // If selectedDishes is null, the items list is sent without any ids added.
        if (arrayList != null) {
            final Iterator<DishItemVO> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                final DishItemVO dishItemVO = iterator.next();
                inventoryRO.getItems().add(dishItemVO.getSpuId());
            }
        }
        // Switch on sends the CAN_DISCOUNT code and switch off sends the CANNOT_DISCOUNT code,
        // both taken from ManualDiscountRule.
        inventoryRO.setManageInventory(getBinding().switchLine.isSwitchOn() ? ManualDiscountRule.CAN_DISCOUNT.getCode() : ManualDiscountRule.CANNOT_DISCOUNT.getCode());
        getViewModel().update(inventoryRO);
    }

    public final void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_inventory_management));
        getBinding().switchLine.setSwitchButtonClickable(true);
        // Because the switch starts on, confirming without touching it sends the on code.
        getBinding().switchLine.setChecked(true);
        getBinding().confirmButton.setOnClickListener(v -> onSubmitClick(this, v));
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        super.onInitBusinessView(layoutInflater, viewGroup);
        // The binding must be stored before initView, because getBinding returns the field
        // directly and initView reads it.
        this.setBinding(SwitchLineBinding.inflate(layoutInflater, viewGroup, false));
        this.getBinding().setLifecycleOwner(this);
        this.initView();
        final View root = this.getBinding().getRoot();
        return root;
    }

    private static final void onSubmitClick(final InventorySwitchFragment inventorySwitchFragment, final View view) {
        inventorySwitchFragment.submit();
    }

    @NotNull
    public final SwitchLineBinding getBinding() {
        return this.binding;
    }

    @Override
    @NotNull
    protected InventoryViewModel obtainViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders.of(this).
        final ViewModel viewModel = ViewModelProviders.of(this).get(InventoryViewModel.class);
        return (InventoryViewModel) viewModel;
    }

    public final void setBinding(@NotNull final SwitchLineBinding binding) {
        this.binding = binding;
    }
}

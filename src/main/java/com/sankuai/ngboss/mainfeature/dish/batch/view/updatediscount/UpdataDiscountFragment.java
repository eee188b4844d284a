/*
 * Builds a batch screen that sets whether manual discount is allowed for the selected dishes.
 * onInitBusinessView inflates and stores the binding, and initView sets the title, makes the
 * switch clickable and wires the save button. On save, submit copies each selected dish's spu id
 * into an UpdateManualDiscountTO, maps the switch state to a ManualDiscountRule code and passes
 * the result to the view model's update.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.view.updatediscount;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateManualDiscountTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.UpdataDiscountViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ManualDiscountRule;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.DishDiscountSwitchBindingBase;

public final class UpdataDiscountFragment extends BaseDishBatchFragment<UpdataDiscountViewModel> {
    public DishDiscountSwitchBindingBase binding;

    private final void submit() {
        final UpdateManualDiscountTO ro = new UpdateManualDiscountTO();
        final ArrayList<DishItemVO> arrayList = this.selectedDishes;
        // If selectedDishes is null, the spu id list is sent without any ids added.
        if (arrayList != null) {
            final Iterator<DishItemVO> iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                final DishItemVO dishItemVO = iterator.next();
                ro.getSpuIds().add(dishItemVO.getSpuId());
            }
        }
        // Switch on sends the CAN_DISCOUNT code and switch off sends the CANNOT_DISCOUNT code.
        ro.setManualDiscount(getBinding().switchLineView.isSwitchOn() ? ManualDiscountRule.CAN_DISCOUNT.getCode() : ManualDiscountRule.CANNOT_DISCOUNT.getCode());
        getViewModel().update(ro);
    }

    public final void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_discount_support));
        // Unlike the inventory screen, no initial checked state is set here, so the switch starts
        // in whatever state the layout gives it.
        getBinding().switchLineView.setSwitchButtonClickable(true);
        getBinding().saveButton.setOnClickListener(v -> onSubmitClick(this, v));
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        super.onInitBusinessView(layoutInflater, viewGroup);
        // The binding must be stored before initView, because getBinding returns the field
        // directly and initView reads it.
        this.setBinding(DishDiscountSwitchBindingBase.inflate(layoutInflater, viewGroup, false));
        this.getBinding().setLifecycleOwner(this);
        this.initView();
        final View root = this.getBinding().getRoot();
        return root;
    }

    private static final void onSubmitClick(final UpdataDiscountFragment updataDiscountFragment, final View view) {
        updataDiscountFragment.submit();
    }

    @NotNull
    public final DishDiscountSwitchBindingBase getBinding() {
        return this.binding;
    }

    @Override
    @NotNull
    protected UpdataDiscountViewModel obtainViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders.of(this).
        final ViewModel viewModel = ViewModelProviders.of(this).get(UpdataDiscountViewModel.class);
        return (UpdataDiscountViewModel) viewModel;
    }

    public final void setBinding(@NotNull final DishDiscountSwitchBindingBase binding) {
        this.binding = binding;
    }
}

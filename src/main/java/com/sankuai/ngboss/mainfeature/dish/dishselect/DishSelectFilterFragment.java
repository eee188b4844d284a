/*
 * Dish filter screen whose choices are narrowed by a request bean given through setRequestBean.
 * Any field already fixed in that bean hides or removes the matching options. The build methods
 * and onInitBusinessView read the bean, so it has to be set before the view is created; with no
 * bean the option lists are empty and section visibility is left alone. submitFilter turns the
 * user's selections into a new request plus a summary text, passes both to the callback and closes
 * the page.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.screen.DishScreenFragment;

import java.util.Collection;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FilterOption;
import unnamed.JsonUtils;
import unnamed.ViewVisibilityUtils;

public final class DishSelectFilterFragment extends DishScreenFragment {

    @Nullable
    private
    DishCombineRequestBean requestBean;

    public final boolean hasBoxFilter(@NotNull
    DishCombineRequestBean dishCombineRequestBean) {
        // Returns true only when the bean has an orQuery and its showBox equals 1; a missing
        // orQuery counts as no box filter.
        DishFilterQuery orQuery = dishCombineRequestBean.getOrQuery();
        if (orQuery == null || orQuery.showBox != 1) {
            return false;
        }
        return true;
    }

    public final boolean isSingleFilter(@NotNull
    DishCombineRequestBean dishCombineRequestBean) {
        // An unset type allows the single-spec option. A set type allows it only when it equals
        // SINGLE and canWeight is still unset; for example, type SINGLE with canWeight set gives
        // false.
        if (dishCombineRequestBean.getType() != null) {
            Integer type = dishCombineRequestBean.getType();
            int type2 = DishType.SINGLE.getType();
            if (type == null || type.intValue() != type2 || !isWeightUnset(dishCombineRequestBean)) {
                return false;
            }
        }
        return true;
    }

    @Override
    @NotNull
    protected android.view.View onInitBusinessView(@NotNull
    android.view.LayoutInflater inflater, @Nullable
    android.view.ViewGroup rootView) {
        android.view.View view = super.onInitBusinessView(inflater, rootView);
        DishCombineRequestBean requestBean = this.requestBean;
        if (requestBean != null) {
            android.widget.TextView saleStatusView = binding.ngTvDishSaleStatus;
            // The sale status title and labels are shown only when the bean leaves status unset,
            // which matches buildStatuses returning options only in that case.
            ViewVisibilityUtils.setVisible(saleStatusView, isStatusUnset(requestBean));
            com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labels = binding.ngDishSaleStatusLabels;
            ViewVisibilityUtils.setVisible(labels, isStatusUnset(requestBean));
            Collection labels2 = binding.ngDishTypeLabels.getLabels();
            boolean z = false;
            // Hide the dish type section when there is at most one choice
            if ((labels2 != null && !labels2.isEmpty() ? 0 : 1) != 0 || binding.ngDishTypeLabels.getLabels().size() == 1) {
                z = true;
            }
            android.widget.TextView tvSelection = binding.ngTvDishType;
            ViewVisibilityUtils.setVisible(tvSelection, !z);
            com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labels3 = binding.ngDishTypeLabels;
            ViewVisibilityUtils.setVisible(labels3, !z);
        }
        return view;
    }

    @Override
    @NotNull
    protected java.util.List<FilterOption> buildStatuses() {
        java.util.List<FilterOption> qOptions = new java.util.ArrayList<>();
        DishCombineRequestBean requestBean = this.requestBean;
        // Offers the three seal statuses only when the bean has no status; otherwise the list is
        // empty and the status is left to the bean.
        if (requestBean != null && isStatusUnset(requestBean)) {
            com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType dish_start_seal = com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType.START_SEAL;
            int status = dish_start_seal.getStatus();
            String description = dish_start_seal.getDescription();
            qOptions.add(new FilterOption(status, description, 0, null));
            com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType dish_stop_seal = com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType.STOP_SEAL;
            int status2 = dish_stop_seal.getStatus();
            String description2 = dish_stop_seal.getDescription();
            qOptions.add(new FilterOption(status2, description2, 0, null));
            com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType dish_start_seal_ontime = com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType.START_SEAL_ONTIME;
            int status3 = dish_start_seal_ontime.getStatus();
            String description3 = dish_start_seal_ontime.getDescription();
            qOptions.add(new FilterOption(status3, description3, 0, null));
        }
        return qOptions;
    }

    @Override
    @NotNull
    protected java.util.List<FilterOption> buildDishTypes() {
        // Options are added in a fixed order: single, weight, combo, box. For example, a bean with
        // no type, no canWeight and no orQuery gets single, weight and combo, but no box option.
        java.util.List<FilterOption> qOptions = new java.util.ArrayList<>();
        DishCombineRequestBean requestBean = this.requestBean;
        if (requestBean != null) {
            if (isSingleFilter(requestBean)) {
                int type = com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.SINGLE.getType();
                String string = getString(R.string.ng_dish_single_spec_tag);
                qOptions.add(new FilterOption(type, string, 0, null));
            }
            if (isWeightUnset(requestBean)) {
                int weightType = com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType.WEIGHT.getWeightType();
                String string2 = getString(R.string.ng_dish_is_weight);
                qOptions.add(new FilterOption(weightType, string2, 0, null));
            }
            if (isComboFilter(requestBean)) {
                int type2 = com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.COMBO.getType();
                String string3 = getString(R.string.ng_dish_combo_tag);
                qOptions.add(new FilterOption(type2, string3, 0, null));
            }
            if (hasBoxFilter(requestBean)) {
                int type3 = com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.DISH_BOX.getType();
                String string4 = getString(R.string.ng_dish_launch_box_tag);
                qOptions.add(new FilterOption(type3, string4, 0, null));
            }
        }
        return qOptions;
    }

    @Override
    protected void submitFilter() {
        // The selected lists read below are used only after saveSelections has run.
        saveSelections();
        DishCombineRequestBean requestTemp = getInitRequestBean();
        StringBuilder desc = new StringBuilder();
        // Publish type and status are applied only when exactly one value is chosen; any other
        // count leaves the field unset and adds nothing to desc.
        if (selectedPublishTypes.size() == 1) {
            requestTemp.setPublishType(selectedPublishTypes.get(0).getCode());
            desc.append(selectedPublishTypes.get(0).getName()).append("；");
        }
        if (selectedDishTypes.size() > 0) {
            // Only the first selected dish type is used. Its code is tested against several enum
            // values in turn, and every branch it matches is applied.
            int type = selectedDishTypes.get(0).getCode();
            int single = com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.SINGLE.getType();
            if (type == single) {
                // Single and combo both pin canWeight to NOT_WEIGHT, so those results exclude
                // weighed dishes.
                requestTemp.setType(type);
                requestTemp.setCanWeight(com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType.NOT_WEIGHT.getWeightType());
            } else if (type == com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.COMBO.getType()) {
                requestTemp.setType(type);
                requestTemp.setCanWeight(com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType.NOT_WEIGHT.getWeightType());
            }
            if (type == com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.DISH_BOX.getType()) {
                requestTemp.setType(com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.DISH_BOX.getType());
                DishFilterQuery showBox = DishFilterQuery.createWithAllZero();
                showBox.showBox = 1;
                requestTemp.setOrQuery(showBox);
            }
            // The code here is compared with a DishWeightType value, not a DishType value; a match
            // sets canWeight to WEIGHT without changing type.
            if (type == com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType.WEIGHT.getWeightType()) {
                requestTemp.setCanWeight(com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType.WEIGHT.getWeightType());
            }
            desc.append(selectedDishTypes.get(0).getName()).append("；");
        } else {
            // No dish type chosen: start from a deep copy of the request passed in
            Object copied = JsonUtils.fromJson(JsonUtils.toJson(requestBean), com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean.class);
            // The JSON round trip gives a separate copy, so the setters below do not change
            // this.requestBean. If the copy is null, requestTemp from getInitRequestBean is kept.
            DishCombineRequestBean copiedRequest = (DishCombineRequestBean) copied;
            if (copiedRequest != null) {
                // A publish type already in the passed-in bean wins; the user's single
                // publish-type choice fills it only when the copy has none.
                if (copiedRequest.getPublishType() == null) {
                    copiedRequest.setPublishType(requestTemp.getPublishType());
                }
                requestTemp = copiedRequest;
            }
        }
        // When every attribute label is selected, no attribute condition is added.
        if (!binding.ngDishAttributeLabels.isAllSelected()) {
            appendAttributes(selectedParameters, requestTemp, desc);
        }
        if (selectedStatuses.size() == 1) {
            requestTemp.setStatus(selectedStatuses.get(0).getCode());
            desc.append(selectedStatuses.get(0).getName()).append("；");
        }
        // Strips the currency sign the input fields may show, so "¥12.5" becomes "12.5" before it
        // is parsed into fen.
        String minPriceStr = StringsKt.replace(binding.ngEtMinPrice.getText().toString(), "\u00a5", "", false);
        String maxPriceStr = StringsKt.replace(binding.ngEtMaxPrice.getText().toString(), "\u00a5", "", false);
        com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest priceRequest = new com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest();
        // An empty field leaves that bound unset, yet a DishPriceRequest is always attached, even
        // when both fields are empty.
        if (!android.text.TextUtils.isEmpty(minPriceStr)) {
            priceRequest.setMin(NgPriceUtils.parseToFen(minPriceStr, 1));
        }
        if (!android.text.TextUtils.isEmpty(maxPriceStr)) {
            priceRequest.setMax(NgPriceUtils.parseToFen(maxPriceStr, 1));
        }
        appendPriceSummary(desc, minPriceStr, maxPriceStr);
        requestTemp.setPrice(priceRequest);
        // When an attribute condition is present, orQuery is cleared, which also drops the showBox
        // query set for the box type above.
        if (requestTemp.getAttribute() != null) {
            requestTemp.setOrQuery(null);
        }
        DishScreenFragment.FilterCallback filterCallback = this.callback;
        if (filterCallback != null) {
            // desc holds each applied choice followed by a full-width semicolon, in this order:
            // publish type, dish type, attributes, status, price.
            filterCallback.onFilterSelected(requestTemp, desc.toString());
        }
        finishPage();
    }

    public final void setRequestBean(@Nullable DishCombineRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    /**
     * True when the bean has no type or its type is COMBO; any other type hides the combo option.
     */
    public final boolean isComboFilter(@NotNull DishCombineRequestBean dishCombineRequestBean) {
        if (dishCombineRequestBean.getType() != null) {
            Integer type = dishCombineRequestBean.getType();
            int type2 = com.sankuai.ngboss.mainfeature.dish.model.enums.DishType.COMBO.getType();
            if (type == null || type.intValue() != type2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null means the bean does not fix a status, so the user may choose one.
     */
    public final boolean isStatusUnset(@NotNull DishCombineRequestBean dishCombineRequestBean) {
        return dishCombineRequestBean.getStatus() == null;
    }

    /**
     * Null means the bean does not fix canWeight; isSingleFilter and buildDishTypes both depend on
     * this.
     */
    public final boolean isWeightUnset(@NotNull DishCombineRequestBean dishCombineRequestBean) {
        return dishCombineRequestBean.getCanWeight() == null;
    }

}

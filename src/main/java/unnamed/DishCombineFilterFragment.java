/*
 * Filter page for a combined dish list, whose choices are narrowed by a DishCombineRequestBean
 * passed in through setFilterBean. The build methods offer only the sale statuses and dish types
 * that this bean leaves open, and onInitBusinessView hides sections that have nothing to pick. On
 * submit, the selected labels, attributes and a typed price range are written into a request bean.
 * The chosen names are joined with "；" into a title, both go to the listener, and the page closes.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.WeightType;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DishCombineFilterFragment extends DishFilterFragment {

    /**
     * Null means no sale-status options and no dish-type options are offered, and section
     * visibility is left as laid out.
     */
    @Nullable
    private DishCombineRequestBean filterBean;

    @Override
    protected void submitFilter() {
        readSelectedLabels();

        DishCombineRequestBean initRequestBean = createRequestBean();
        // target is the bean that all later steps write to. It switches to a copy of filterBean
        // only when no dish type is selected and that copy is not null.
        DishCombineRequestBean target = initRequestBean;

        StringBuilder filterTitleBuilder = new StringBuilder();

        // With no publish type or several picked, nothing is set and the title gets no publish
        // part.
        if (publishTypes.size() == 1) {
            initRequestBean.setPublishType(publishTypes.get(0).getCode());
            filterTitleBuilder.append(((Object) publishTypes.get(0).getName()) + "；");
        }

        if (dishTypes.size() > 0) {
            // Only the first selected type counts. Its code may be a DishType value or the
            // WeightType.WEIGHT value, matching the codes that buildDishTypeItems gives its
            // options. For example, picking the weighed option sets canWeight to the WEIGHT value
            // and leaves type unset.
            int selectedDishType = dishTypes.get(0).getCode();
            if (selectedDishType == DishType.SINGLE.getType() || selectedDishType == DishType.COMBO.getType()) {
                initRequestBean.setType(selectedDishType);
                initRequestBean.setCanWeight(WeightType.NOT_WEIGHT.getValue());
            }

            if (selectedDishType == DishType.DISH_BOX.getType()) {
                initRequestBean.setType(Integer.valueOf(DishType.DISH_BOX.getType()));
                // The box choice is sent as an or-query with every other field zero and showBox
                // set to 1, the same shape that hasBoxQuery looks for.
                DishFilterQuery query = DishFilterQuery.createWithAllZero();
                query.showBox = 1;
                initRequestBean.setOrQuery(query);
            }

            if (selectedDishType == WeightType.WEIGHT.getValue()) {
                initRequestBean.setCanWeight(WeightType.WEIGHT.getValue());
            }

            filterTitleBuilder.append(((Object) dishTypes.get(0).getName()) + "；");

        } else {
            // Without a selected dish type, filter on a copy of the given bean
            DishCombineRequestBean copy = (DishCombineRequestBean) JsonUtils3.fromJson(JsonUtils3.toJson(this.filterBean), DishCombineRequestBean.class);
            if (copy != null) {
                // Carries over the publish type picked above only when the copy has none of its
                // own.
                if (copy.getPublishType() == null) {
                    copy.setPublishType(initRequestBean.getPublishType());
                }
                target = copy;
            }
        }
        // Attributes are added only when the first label group has a selection.
        if (!binding.labelsFirst.isSelectionEmpty()) {
            appendAttributes(this.specTags, (DishCombineRequestBean) target, filterTitleBuilder);
        }

        if (sealStatuses.size() == 1) {
            ((DishCombineRequestBean) target).setStatus(sealStatuses.get(0).getCode());
            filterTitleBuilder.append(((Object) sealStatuses.get(0).getName()) + "；");
        }

        // The lower bound is read from etSecond and the upper bound from etFirst.
        String minValue = binding.etSecond.getText().toString();
        String maxValue = binding.etFirst.getText().toString();
        // The ¥ sign is removed before parsing, so "¥12.5" becomes "12.5". A bound left empty
        // stays unset, but the price object is attached either way.
        minValue = StringUtils6.replace(minValue, "¥", "", false, 4, null);
        maxValue = StringUtils6.replace(maxValue, "¥", "", false, 4, null);
        DishPriceRequest price = new DishPriceRequest();
        if (!TextUtils.isEmpty(minValue)) {
            price.setMin(NgPriceUtils.parseToFen(minValue, 1));
        }
        if (!TextUtils.isEmpty(maxValue)) {
            price.setMax(NgPriceUtils.parseToFen(maxValue, 1));
        }
        appendPriceSummary(filterTitleBuilder, minValue, maxValue);
        ((DishCombineRequestBean) target).setPrice(price);
        // When an attribute is set, the or-query is cleared, and this includes a box query set
        // above.
        if (((DishCombineRequestBean) target).getAttribute() != null) {
            ((DishCombineRequestBean) target).setOrQuery((DishFilterQuery) null);
        }

        // With no listener nothing is delivered, but the page still closes.
        FilterListener listener = this.listener;
        if (listener != null) {
            listener.onFilter((DishCombineRequestBean) target, filterTitleBuilder.toString());
        }

        finishPage();
    }

    @Override
    @NotNull
    protected List<FilterOption> buildSealItems() {
        List<FilterOption> sealStatusItems = new ArrayList<>();
        DishCombineRequestBean dishCombine = this.filterBean;
        // The three sale-status options appear only when filterBean has no status of its own.
        if (dishCombine != null && isOnSale(dishCombine)) {
            sealStatusItems.add(new FilterOption(SaleStatus.START_SEAL.getCode(), SaleStatus.START_SEAL.getDescription(), 0, null));
            sealStatusItems.add(new FilterOption(SaleStatus.STOP_SEAL.getCode(), SaleStatus.STOP_SEAL.getDescription(), 0, null));
            sealStatusItems.add(new FilterOption(SaleStatus.START_SEAL_ONTIME.getCode(), SaleStatus.START_SEAL_ONTIME.getDescription(), 0, null));
        }

        return sealStatusItems;
    }

    @Override
    @NotNull
    protected List<FilterOption> buildDishTypeItems() {
        List<FilterOption> dishTypeItems = new ArrayList<>();
        DishCombineRequestBean dishCombine = this.filterBean;
        if (dishCombine != null) {
            // Each option is offered only when filterBean leaves it open. For example, a bean with
            // type COMBO and no canWeight yields the weighed and combo options, plus the box
            // option if its or-query has showBox set to 1.
            if (isSingleType(dishCombine)) {
                dishTypeItems.add(new FilterOption(DishType.SINGLE.getType(), getString(R.string.ng_dish_single_spec_tag), 0, null));
            }

            if (isNotWeighted(dishCombine)) {

                dishTypeItems.add(new FilterOption(WeightType.WEIGHT.getValue(), getString(R.string.ng_dish_is_weight), 0, null));
            }

            if (isComboType(dishCombine)) {
                dishTypeItems.add(new FilterOption(DishType.COMBO.getType(), getString(R.string.ng_dish_combo_tag), 0, null));
            }

            if (hasBoxQuery(dishCombine)) {
                dishTypeItems.add(new FilterOption(DishType.DISH_BOX.getType(), getString(R.string.ng_dish_launch_box_tag), 0, null));
            }
        }

        return dishTypeItems;
    }

    public final void setFilterBean(@Nullable DishCombineRequestBean filterBean) {
        this.filterBean = filterBean;
    }

    public final boolean isNotWeighted(@NotNull DishCombineRequestBean dishCombine) {
        return dishCombine.getCanWeight() == null;
    }

    public final boolean isComboType(@NotNull DishCombineRequestBean dishCombine) {
        // A null type accepts any kind, so the result is true; a type that is set passes only if
        // it is COMBO.
        if (dishCombine.getType() != null) {
            Integer type = dishCombine.getType();
            int combo = DishType.COMBO.getType();
            if (type == null || type.intValue() != combo) {
                return false;
            }
        }

        return true;
    }

    public final boolean isSingleType(@NotNull DishCombineRequestBean dishCombine) {
        // A null type gives true; a type that is set must be SINGLE, with canWeight still null.
        if (dishCombine.getType() != null) {
            Integer type = dishCombine.getType();
            int single = DishType.SINGLE.getType();
            if (type == null || type.intValue() != single || !isNotWeighted(dishCombine)) {
                return false;
            }
        }

        return true;
    }

    public final boolean isOnSale(@NotNull DishCombineRequestBean dishCombine) {
        return dishCombine.getStatus() == null;
    }

    public final boolean hasBoxQuery(@NotNull DishCombineRequestBean dishCombine) {
        DishFilterQuery orQuery = dishCombine.getOrQuery();
        return orQuery != null && orQuery.showBox == 1;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = super.onInitBusinessView(inflater, container);
        if (this.filterBean != null) {
            TextView saleStatusTitle = binding.tvThird;
            TextViewDrawableKt.setVisible(saleStatusTitle, isOnSale(this.filterBean));
            LabelsView saleStatusLabels = binding.labelsThird;
            TextViewDrawableKt.setVisible(saleStatusLabels, isOnSale(this.filterBean));
            Collection labels = binding.labelsFourth.getLabels();
            boolean hideDishType = false;
            // The dish-type section is hidden when it has no labels or just one.
            if (labels == null || labels.isEmpty() || binding.labelsFourth.getLabels().size() == 1) {
                hideDishType = true;
            }

            TextView dishTypeTitle = binding.tvFourth;
            TextViewDrawableKt.setVisible(dishTypeTitle, !hideDishType);
            LabelsView dishTypeLabels = binding.labelsFourth;
            TextViewDrawableKt.setVisible(dishTypeLabels, !hideDishType);
        }

        return rootView;
    }
}

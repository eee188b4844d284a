/*
 * Screen for adding or editing a dish method: it fills a shared header with name, price, price
 * type and group, keeps a list of linked dishes, and sends a save or update request.
 * initLinkedViews reads priceType and the original price from the related DishMethodVo, wires
 * LiveData observers, and in edit mode loads the method detail, whose goods then refresh the
 * linked list. The price wheel and the group chooser change priceType and parentId, which
 * buildMethodRequest and the dish-selection filter read later. Each save and dish-selection action
 * checks an action-specific permission switch first.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.ui.wheel.bean.PriceMethod;
import com.sankuai.ngboss.ui.wheel.dataAdapter.PriceMethodAdapter;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;
import java.util.List;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 商品做法
 */
public class DishMethodFragment extends DishParameterFragment<DishMethodViewModel> {

    /**
     * Taken from the related method's flexible price value in initLinkedViews and shown in the
     * header after formatting from fen to yuan.
     */
    private long originalPrice;

    /**
     * Price change type of the method (0: none, 30: by weight), read from the related method and
     * changed with the price wheel.
     */
    private int priceType;

    @Override
    @NonNull
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    /**
     * Page id passed to every click report on this screen, chosen by action; any action other than
     * add or edit gives an empty string.
     */
    @Override
    protected String getPageCid() {
        switch (getAction()) {
            case "add":
                return "c_eco_ng010162";
            case "edit":
                return "c_eco_ng010163";
            default:
                return "";
        }

    }

    /**
     * Sets up the header and loads linked dishes; relatedDish must be a DishMethodVo, since it is
     * cast without a check.
     */
    @Override
    public void initLinkedViews() {
        linkAdapter.setSource("dish_method");
        // True when field control exists and not every field is editable; the observer registered
        // below turns this into the field-control prompt.
        getViewModel().result.setValue(headerModel.getDishFieldControl() != null && !headerModel.getDishFieldControl().isAllFieldEditable());
        headerModel.setOriginalData(headerModel.getData());
        headerModel.setMaxPrice(999.99);
        headerModel.setPriceEditable(true);
        // priceType still holds its previous value here because it is only read from relatedDish
        // further down, so on a first call (priceType 0) this branch is skipped.
        if (TextUtils.equals(getAction(), "edit") && priceType != 0 && relatedDish instanceof DishMethodVo) {
            headerModel.setPriceText(String.valueOf(((DishMethodVo) relatedDish).getFlexiblePriceValue()));
        }
        headerModel.setNamePrompt(getString(StringRes3.ng_dish_method_name_prompt_text));
        headerModel.setHintPrompt(getString(StringRes3.ng_dish_method_hint_prompt_text));
        headerModel.setCategoryTitle(getString(StringRes3.ng_dish_method_category_text));

        DishMethodVo dishMethodVo = (DishMethodVo) relatedDish;
        priceType = dishMethodVo.getFlexiblePriceType();
        originalPrice = dishMethodVo.getFlexiblePriceValue();
        if (priceType != 0) {
            // For a non-zero type this replaces any price text set above with the value formatted
            // from fen to yuan.
            headerModel.setPriceText(NgPriceUtils.formatFenAsYuan(originalPrice));
            PriceMethod priceFormatter = new PriceMethod(priceType);
            String priceHint = priceFormatter.getDescription();
            headerModel.setPriceType(priceFormatter.getValue());
            headerModel.setPriceHintVisible(StringUtils2.isNotEmpty(priceHint));
        }

        // Applied unconditionally so that type 0 also reaches the header, not only the non-zero
        // types handled above.
        headerModel.setPriceType(new PriceMethod(priceType).getValue());

        // Detail loaded by loadById arrives here and its goods become the linked dish list.
        getViewModel().methodDetail.observe(this, this::onDataLoaded);

        if ("edit".equals(getAction())) {
            // This build's choice: the field-permission fetch for "dish_method" stands nowhere; the
            // method detail (fields and linked dishes) is loaded by id instead.
            getViewModel().loadById(relatedDish.getChildId());
        } else {
            // Add mode starts with an empty linked list instead of loading anything.
            refreshDishes(new ArrayList<>(), false);
        }

        // Each non-null value shows the field-control prompt; its callback hides the dish field
        // and returns null as the Kotlin Unit result.
        getViewModel().result.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@android.support.annotation.Nullable Boolean aBoolean) {
                if (aBoolean == null) return;
                setDishFieldPromptText(ResourceUtils.getString(StringRes3.ng_dish_field_control_des), aBoolean, () -> {
                    setDishFieldVisibility(false);
                    return null;
                });
            }
        });
    }

    /**
     * A null detail is ignored, so the linked list keeps its current contents.
     */
    private void onDataLoaded(@android.support.annotation.Nullable DishMethodDetailVO dishMethodDetailVO) {
        if (dishMethodDetailVO == null) return;
        refreshDishes(dishMethodDetailVO.getGoods(), false);
    }


    @Override
    public void onFragmentAdd() {
        // Only acts once the field-control flag has a value, showing the same prompt as the
        // observer in initLinkedViews.
        if (getViewModel().result.getValue() != null)
            setDishFieldPromptText(getContext().getString(StringRes3.ng_dish_field_control_des), getViewModel().result.getValue(), this::hideDishField);
    }

    /**
     * Returns null as Unit so it can be passed where a Kotlin function returning Unit is expected.
     */
    private Unit hideDishField() {
        setDishFieldVisibility(false);
        return null;
    }

    @Override
    public void onViewClicked(@NonNull View view) {
        // A group is required: either the related method already has a parent or one was picked
        // with the group chooser.
        if (relatedDish.getParentId() == 0 && parentId == 0) {
            showToast("请选择做法分组");
            return;
        }
        switch (getAction()) {
            case "add":
                if (!FeatureSwitch.getInstance().hasPermission(10063)) {
                    return;
                }
                Analytics3.reportClick("b_eco_ng010430_mc", getPageCid());
                MethodLinkDishTO request = buildMethodRequest();
                // A null request means validation failed and buildMethodRequest has already shown
                // a toast.
                if (request != null) {
                    getViewModel().saveMethodLink(request);
                }
                break;

            case "edit":
                if (!FeatureSwitch.getInstance().hasPermission(10065)) {
                    return;
                }
                Analytics3.reportClick("b_eco_ng010431_mc", getPageCid());
                request = buildMethodRequest();
                if (request != null) {
                    // Only edit sets the method id, taken from the related method's child id, so
                    // the update targets the existing method.
                    request.setMethodId(relatedDish.getChildId());
                    getViewModel().updateMethodLink(request);
                }
                break;

            default:
                ELog.error("DishMethodManagerFragment", "错误的action");
        }
    }

    /**
     * A fresh argument bundle carrying the batch-methods permission key replaces any earlier one;
     * a failed permission check returns without opening selection, and other actions go straight
     * to the superclass.
     */
    @Override
    public void openDishSelect() {

        setPageArgs(new Bundle());
        getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchPermission.BATCH_METHODS_PERMISSION.getKey());
        switch (getAction()) {
            case "add":
                if (!FeatureSwitch.getInstance().hasPermission(10064)) {
                    return;
                }
                break;

            case "edit":
                if (!FeatureSwitch.getInstance().hasPermission(10066)) {
                    return;
                }
                break;
        }
        super.openDishSelect();
    }

    /**
     * Wraps the already-linked SPU ids in a query whose request depends on the current price type.
     */
    @Override
    @NonNull
    public AbstractDishCombineQuery buildDishSelectRequest(@NonNull List<Long> linkedSpuIds) {
        return new DishSpuFilter(linkedSpuIds);
    }

    /**
     * Inner class, so buildRequest reads the fragment's priceType at build time and reflects any
     * change made on the price wheel.
     */
    class DishSpuFilter extends AbstractDishCombineQuery {

        List<Long> spuIds;

        DishSpuFilter(List<Long> spuIds) {
            this.spuIds = spuIds;
        }

        @Override
        public DishCombineRequestBean buildRequest() {
            // 称重做法只关联称重菜
            if (priceType == 30) {
                return DishCombineRequestBean.builder().canWeight(DishWeightType.WEIGHT.getWeightType()).build();
            }
            // Any other price type uses the superclass request without the weight filter.
            return super.buildRequest();
        }

        @Override
        public List<Long> getIds() {
            return spuIds;
        }

        @Override
        public FilterType getFilterType() {
            // No filtering by type; the linked ids are passed through getIds.
            return FilterType.NO_FILTER;
        }
    }

    /**
     * Opens a price-type wheel; cancelling leaves everything unchanged.
     */
    @Override
    public void onEditClicked(View v) {

        PriceMethodAdapter adapter = new PriceMethodAdapter(1);
        WheelBottomDialog<PriceMethod> columnSelectorDialog = new WheelBottomDialog<>(requireContext());
        columnSelectorDialog.setTitle(getString(StringRes3.ng_dish_method_change_price_prompt_text));
        columnSelectorDialog.setDataSource(adapter, false, 0);
        columnSelectorDialog.setListener(new ItemSelectListener<PriceMethod>() {
            @Override
            public void onSelected(ArrayList<PriceMethod> result, Dialog dialog) {
                // Only the first selected item is used; the new type is stored in priceType and
                // pushed to the header, whose row at position 0 is then redrawn.
                PriceMethod priceFormatter = result.get(0);
                priceType = priceFormatter.getValue();
                dialog.dismiss();
                headerModel.setPriceType(priceType);
                String priceHint = priceFormatter.getDescription();
                headerModel.setPriceHintVisible(StringUtils2.isNotEmpty(priceHint));
                getAdapter().notifyItemChanged(0);

            }

            @Override
            public void onCancel() {

            }
        });

        columnSelectorDialog.show();
    }

    /**
     * Opens the group chooser preset to the current parentId; the choice comes back through
     * onMethodSelected.
     */
    @Override
    public void onRemoveClicked(View v) {
        Bundle args = new Bundle();
        args.putString("from", "from_method");
        args.putLong("category_id", parentId);
        ChooseParamsCategoryFragment fragment = startPage(ChooseParamsCategoryFragment.class, args);
        fragment.setListener((DishParams input) -> onMethodSelected(fragment, input));
    }

    /**
     * Closes the chooser, stores the chosen group id and name for the request, and redraws the
     * header row.
     */
    private void onMethodSelected(ChooseParamsCategoryFragment fragment, DishParams params) {
        fragment.finishPage();
        parentId = params.getId();
        parentName = params.getName();
        headerModel.setCategoryName(parentName);
        getAdapter().notifyItemChanged(0);
    }

    /**
     * Validates the header in order (name, then price text for a non-zero type, then a positive
     * price for that type) and returns null after a toast on the first failure, e.g. type 30 with
     * blank price text stops at the second check.
     */
    private MethodLinkDishTO buildMethodRequest() {

        if (StringUtils2.isBlank(headerModel.getName())) {
            showToast("做法名称不可为空");
            return null;
        }

        if (priceType != 0 && StringUtils2.isBlank(headerModel.getPriceText())) {
            showToast("做法变价价格不可为空");
            return null;
        }
        // Parsed for every type, but only checked when priceType is non-zero; with type 0 the same
        // parsed value is still sent below.
        long price = NgPriceUtils.parseToFen(headerModel.getPriceText(), 1);
        if (priceType != 0 && price <= 0) {
            showToast(getString(StringRes3.ng_dish_method_changeprice_prompt_text));
            return null;
        }
        MethodLinkDishTO requestBean = new MethodLinkDishTO();
        requestBean.setMethodGroupName(this.parentName);
        // Falls back to the related method's parent group when none was chosen on this screen.
        requestBean.setMethodGroupId(parentId == 0 ? relatedDish.getParentId() : parentId);
        requestBean.setPriceType(priceType);
        requestBean.setSpuList(buildSpuList());
        requestBean.setPriceValue(NgPriceUtils.parseToFen(headerModel.getPriceText(), 1));
        requestBean.setMethodName(headerModel.getName());

        return requestBean;
    }

    /**
     * One SpuItem per linked dish with its id and name; an empty list when nothing is linked.
     */
    @NonNull
    public List<SpuItem> buildSpuList() {
        List<SpuItem> spuItems = new ArrayList<>();


        if (CollectionUtils6.isCollectionNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dish : getLinkedDishes()) {
                SpuItem spuItem = new SpuItem();
                spuItem.setSpuId(dish.getId());
                spuItem.setSpuName(dish.getName());
                spuItems.add(spuItem);
            }
        }
        return spuItems;
    }
}

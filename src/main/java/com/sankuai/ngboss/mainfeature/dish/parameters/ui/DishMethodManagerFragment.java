/*
 * Edits one dish method: its name, its category, an optional price-change mode with a price, and
 * the dishes linked to it. loadData fills the shared header item from relatedDish. When editing,
 * it also starts the linked-dish query, and it observes the view model for method details and
 * field restrictions. The price mode lives in defaultMode; it comes from relatedDish, can be
 * changed with the wheel in onEditClick, and decides both whether a price is required and how the
 * dish picker builds its request. onLinkDishClick validates the form through buildMethodRequest,
 * then sends an add or an update, each behind its own permission.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishMethodViewModel;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishParamsFilter;
import unnamed.EventTracker;
import unnamed.MethodLinkDishResult;
import unnamed.Observer2;
import unnamed.OnWheelSelectListener;
import unnamed.ParamsCategory;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.PriceTypeOption;
import unnamed.PriceTypeWheelData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.WheelPickerDialog;
import kotlin.Unit;

public class DishMethodManagerFragment extends BaseDishParamsManagerFragment<DishMethodViewModel> {

    /**
     * Holds the price value from relatedDish, which loadData formats into the header. Saving reads
     * the header text, not this field.
     */
    private long priceValue;

    @Override
    public void loadData() {
        linkDishBinder.setParamType("dish_method");
        // Restricted when a field permission exists and not every field is editable. With no
        // permission object, nothing is restricted.
        getViewModel().fieldRestricted.setValue(headerItem.getFieldPermission() != null && !headerItem.getFieldPermission().isAllFieldEditable());
        headerItem.setOriginalText(headerItem.getDisplayText());
        headerItem.setMaxPrice(999.99);
        headerItem.setPriceVisible(true);
        // defaultMode is read here before the assignment below, so it still has its value from
        // before this call. Any price set here is replaced below when the new mode is non-zero.
        if (TextUtils.equals(getAction(), "edit") && defaultMode != 0 && relatedDish instanceof DishMethodVo) {
            headerItem.setPrice(String.valueOf(((DishMethodVo) relatedDish).getPriceValue()));
        }
        headerItem.setNameTitle(getString(R.string.ng_dish_method_name_prompt_text));
        headerItem.setNameHint(getString(R.string.ng_dish_method_hint_prompt_text));
        headerItem.setCategoryTitle(getString(R.string.ng_dish_method_category_text));
        // From here on relatedDish is used as a DishMethodVo. Its price type becomes the current
        // mode and its price value is kept in priceValue.
        DishMethodVo dishMethodVo = (DishMethodVo) relatedDish;
        defaultMode = dishMethodVo.getPriceType();
        priceValue = dishMethodVo.getPriceValue();
        // With mode 0 the price and its label are left alone. Any other mode formats the stored
        // price and shows the option's label, with null shown as empty.
        if (defaultMode != 0) {
            headerItem.setPrice(NgPriceUtils.formatPrice(priceValue));
            PriceTypeOption priceModeVo = new PriceTypeOption(defaultMode);
            String weeText = priceModeVo.getLabel();
            headerItem.setPriceType(priceModeVo.getType());
            headerItem.setPriceTypeText(StringUtils.nullToEmpty(weeText));
        }
        // Sets the header's price type for every mode, including 0, which the branch above skips.
        headerItem.setPriceType(new PriceTypeOption(defaultMode).getType());
        getViewModel().methodDetail.observe(this, this::showMethodData);

        // A new method starts with an empty linked-dish list; an existing one loads its links
        // through linkDishBinder.
        if ("edit".equals(getAction())) {
            linkDishBinder.queryLinkedDishes("dish_method");
        } else {
            refreshLinkedDishes(new ArrayList<>(), false);
        }
        // A null value is ignored. Otherwise the prompt text is shown with the restriction flag,
        // along with a callback that hides the dish field.
        getViewModel().fieldRestricted.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isOpen) {
                if (isOpen == null) {
                    return;
                }
                setDishFieldPromptText(ResourceUtils.getString(R.string.ng_dish_field_control_des), isOpen, () -> {
                    setDishFieldVisibility(false);
                    // The callback is a Kotlin function returning Unit, so the Java lambda must
                    // return a value; it returns null.
                    return null;
                });
            }
        });
    }


    @Override
    protected String getPageCid() {
        String pageCid = "";
        // Any action other than "edit" or "add" leaves the page id empty.
        switch (getAction()) {
            case "edit":
                pageCid = "c_eco_ng010163";
                break;
            case "add":
                pageCid = "c_eco_ng010162";
                break;
            default:
                break;
        }
        return pageCid;
    }

    @NonNull
    @Override
    protected DishMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishMethodViewModel.class);
    }

    @Override
    public void onEditClick(View v) {
        // After a choice from the wheel, defaultMode and the header label change, and row 0 is
        // redrawn to show the header update.
        PriceTypeWheelData option = new PriceTypeWheelData(1);
        WheelPickerDialog<PriceTypeOption> wheelBuilder = new WheelPickerDialog<>(requireContext());
        wheelBuilder.setTitle(getString(R.string.ng_dish_method_change_price_prompt_text));
        wheelBuilder.setData(option, false, 0);
        wheelBuilder.setOnSelectListener(new OnWheelSelectListener<PriceTypeOption>() {
            @Override
            public void onSelect(ArrayList<PriceTypeOption> firstSelectedList, Dialog dialog) {
                // Only the first entry of the selection is used.
                PriceTypeOption methodModel = firstSelectedList.get(0);
                defaultMode = methodModel.getType();
                dialog.dismiss();
                headerItem.setPriceType(defaultMode);
                String weeText = methodModel.getLabel();
                headerItem.setPriceTypeText(StringUtils.nullToEmpty(weeText));
                getAdapter().notifyItemChanged(0);
            }

            @Override
            public void onCancel() {

            }
        });
        wheelBuilder.show();
    }

    @Override
    public void onPanelClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "from_method");
        // The current category id goes to the chooser under "category_id", and the listener below
        // receives the pick.
        bundle.putLong("category_id", parentId);
        ChooseParamsCategoryFragment fragment = startPage(ChooseParamsCategoryFragment.class, bundle);
        fragment.setOnCategoryChosenListener(categoryBean -> onCategoryChosen(fragment, categoryBean));
    }

    private void onCategoryChosen(ChooseParamsCategoryFragment fragment, ParamsCategory categoryBean) {
        // The chooser is closed first; then the chosen id and name are stored for
        // buildMethodRequest and shown in the header.
        fragment.finishPage();
        parentId = categoryBean.getId();
        parentName = categoryBean.getName();
        headerItem.setCategoryName(parentName);
        getAdapter().notifyItemChanged(0);
    }

    @NonNull
    public List<SpuItem> buildSpuList() {
        List<SpuItem> spuItems = new ArrayList<>();
        // With no linked dishes the result is an empty list, not null, so the request always
        // carries a list.
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO params : getLinkedDishes()) {
                SpuItem item = new SpuItem();
                item.setSpuId(params.getId());
                item.setSpuName(params.getName());
                spuItems.add(item);
            }
        }
        return spuItems;
    }

    private MethodLinkDishTO buildMethodRequest() {
        // The checks run in order and stop at the first failure, showing a toast and returning
        // null; both callers skip sending when they get null.
        if (StringUtils.isEmpty(headerItem.getName())) {
            showToast("做法名称不可为空");
            return null;
        }
        // a price is only required when a price type is set
        if (defaultMode != 0 && StringUtils.isEmpty(headerItem.getPrice())) {
            showToast("做法变价价格不可为空");
            return null;
        }
        long price = NgPriceUtils.parseToFen(headerItem.getPrice(), 1);
        // A non-zero mode needs a positive parsed price, so zero and negative values are rejected.
        if (defaultMode != 0 && price <= 0) {
            showToast(getString(R.string.ng_dish_method_changeprice_prompt_text));
            return null;
        }
        MethodLinkDishTO requestTo = new MethodLinkDishTO();
        requestTo.setMethodGroupName(parentName);
        // When parentId is 0, the group id comes from relatedDish instead.
        requestTo.setMethodGroupId(parentId == 0 ? relatedDish.getParentId() : parentId);
        requestTo.setPriceType(defaultMode);
        requestTo.setSpuList(buildSpuList());
        // The header price is parsed again here instead of reusing price; both calls read the same
        // text.
        requestTo.setPriceValue(NgPriceUtils.parseToFen(headerItem.getPrice(), 1));
        requestTo.setMethodName(headerItem.getName());
        return requestTo;
    }

    private void showMethodData(MethodLinkDishResult vo) {
        if (vo == null) {
            return;
        }
        refreshLinkedDishes(vo.getDishes(), false);
    }


    @Override
    public void onLinkDishClick(@NonNull View v) {
        // A category, from relatedDish or from the chooser, is required before anything is saved.
        if (relatedDish.getParentId() == 0 && parentId == 0) {
            showToast("请选择做法分组");
            return;
        }
        switch (getAction()) {
            case "add":
                if (!PermissionManager.getInstance().hasPermission(10063)) {
                    return;
                }
                EventTracker.trackClick("b_eco_ng010430_mc", getPageCid());
                MethodLinkDishTO methodRequest = buildMethodRequest();
                if (methodRequest != null) {
                    getViewModel().addMethod(methodRequest);
                }
                break;
            case "edit":
                if (!PermissionManager.getInstance().hasPermission(10065)) {
                    return;
                }
                EventTracker.trackClick("b_eco_ng010431_mc", getPageCid());
                MethodLinkDishTO requestTo = buildMethodRequest();
                if (requestTo != null) {
                    // Update requests carry the existing method's id, taken from relatedDish's
                    // child id; add requests leave it unset.
                    requestTo.setMethodId(relatedDish.getChildId());
                    getViewModel().updateMethod(requestTo);
                }
                break;
            default:
                ELog.error("DishMethodManagerFragment", "错误的action");
                break;
        }
    }

    @Override
    public void onFragmentAdd() {
        if (getViewModel().fieldRestricted.getValue() != null) {
            // Shows the restriction prompt again when the fragment is added, but only after a
            // value has been set.
            setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des), getViewModel().fieldRestricted.getValue(), this::hideDishField);
        }
    }

    private Unit hideDishField(){
        setDishFieldVisibility(false);
        return null;
    }

    @Override
    protected void openDishSelect() {
        // The page arguments are replaced with a fresh bundle holding only the batch-methods
        // permission key. This happens before the permission checks, so the bundle changes even
        // when the picker does not open.
        setPageArgs(new Bundle());
        getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_METHODS_PERMISSION.getKey());

        switch (getAction()) {
            case "add":
                if (!PermissionManager.getInstance().hasPermission(10064)) {
                    return;
                }
                break;
            case "edit":
                if (!PermissionManager.getInstance().hasPermission(10066)) {
                    return;
                }
                break;
            default:
                break;
        }
        // For an action other than add or edit, the picker opens without any permission check.
        super.openDishSelect();
    }

    @NonNull
    @Override
    public DishParamsFilter createDishFilter(@NonNull List<Long> existedDishIds) {
        // The filter receives the ids of dishes that are already linked.
        return new CombineRequestProvider(existedDishIds);
    }

    class CombineRequestProvider extends DishParamsFilter {

        List<Long> dishIds;

        CombineRequestProvider(List<Long> dishIds) {
            this.dishIds = dishIds;
        }

        @Override
        public DishCombineRequestBean getCombineRequest() {
            // With mode 30 the request asks for dishes of the WEIGHT weight type; any other mode
            // uses the parent's default request.
            if (defaultMode == 30) {
                return DishCombineRequestBean.builder()
                        .weightType(DishWeightType.WEIGHT.getWeightType())
                        .build();
            } else {
                return super.getCombineRequest();
            }
        }

        @Override
        public List<Long> getDishIds() {
            return dishIds;
        }

        @Override
        public DishFilterType getFilterType() {
            // NO_FILTER is returned for every mode.
            return DishFilterType.NO_FILTER;
        }
    }
}

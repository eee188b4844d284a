/*
 * Creates or edits one dish spec and its linked dishes, then saves it through
 * DishSpecManagerViewModel. initListeners builds params from the page arguments and then calls
 * initData, which subscribes to the view model's live data. In edit mode initData loads the stored
 * spec; in add mode it publishes params itself. The user builds the linked-dish list through the
 * dish picker, whose result arrives in onDishSelected. onViewClicked validates the prices,
 * rebuilds spuItems and sends create or edit. savedSpecLiveData then reaches onSaveResult, which
 * notifies the callback and closes the page. The combo-unbind prompt resubmits the same spuItems
 * with a different remind flag.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchDishPermissionEnum;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSpecManagerViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.AbstractDishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import unnamed.DialogBuilder;
import unnamed.DishBinderAdapter;
import unnamed.DishFormModel;
import unnamed.DishParamsFragmentBase;
import unnamed.DishSpecDetail;
import unnamed.EventTracker;
import unnamed.LinkDishListener;
import unnamed.MultiPriceBinder;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.ResultCallback;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

/**
 * 规格管理页面
 */
public class DishSpecManagerFragment extends DishParamsFragmentBase<DishSpecManagerViewModel, DishSpecDetail> {

    private static final String TAG = "DishSpecManagerFragment";
    protected MultiPriceBinder linkedDishAdapter;
    /**
     * Set through setCallback; onSaveResult invokes it only when both it and the saved spec are
     * non-null.
     */
    private ResultCallback callback;
    /**
     * Taken from the "can_edit" argument and consulted only when the action is "edit".
     */
    private boolean canEdit2;
    /**
     * Rebuilt by buildSpuItems on every save attempt and reused unchanged by submitUnbind, so the
     * unbind resubmission sends the rows from the last save attempt.
     */
    private List<SpuItem> spuItems = new ArrayList<>();

    /**
     * Static entry that forwards to reloadDishes, which ignores the view and reopens dish
     * selection.
     */
    public static void handleRetryClick(DishSpecManagerFragment dishAttrManagerFragment, View view) {
        dishAttrManagerFragment.reloadDishes(view);
    }

    private void reloadDishes(View view) {
        openDishSelect();
    }

    /**
     * Registered as the notice-button listener in initListeners, so a retry re-requests the spec
     * by the id taken from the arguments.
     */
    private void reloadSpec(View view) {
        getViewModel().loadSpec(params.getId());
    }

    @Override
    protected void initSubViews() {
        // Registers the row binders for the form row and ParamsLinkDishVO. optionList is created
        // only here, and onActivityResult dereferences it.
        optionList = new DishBinderAdapter(getContext(), 0, this);
        optionList.setLinkDishListener(new LinkDishListener(this));
        getAdapter().register(DishFormModel.class, optionList);
        linkedDishAdapter = new MultiPriceBinder();
        linkedDishAdapter.setListener(this);
        getAdapter().register(ParamsLinkDishVO.class, linkedDishAdapter);
    }

    /**
     * Runs only from initListeners, after params has been filled from the arguments, because the
     * add branch publishes that params object as is.
     */
    private void initData() {
        ((DishSpecManagerViewModel) getViewModel()).specDetailLiveData.observe(this, this::bindSpecData);
        ((DishSpecManagerViewModel) getViewModel()).combSpuNameMessage.observe(this, this::showUnbindComboDialog);
        ((DishSpecManagerViewModel) getViewModel()).spuNameMessage.observe(this, this::showUnbindDishMaxLimitDialog);
        ((DishSpecManagerViewModel) getViewModel()).savedSpecLiveData.observe(this, this::onSaveResult);
        // Edit fetches the stored spec by id. Add has nothing stored, so the argument-built
        // params is pushed through the same observer instead.
        if (getAction().equals("edit")) {
            getViewModel().loadSpec(params.getId());
        } else {
            ((DishSpecManagerViewModel) getViewModel()).specDetailLiveData.setValue(params);
        }
    }

    private void bindSpecData(DishSpecDetail specData) {
        if (specData == null) {
            ELog.error(TAG, "数据错误");
            return;
        }
        // Loaded data is adopted only when it has linked dishes. Id, orgType, systemDefault and
        // name from the arguments overwrite the loaded values. With no linked dishes, the
        // argument-built params stays and the loaded object is dropped.
        if (CollectionUtils2.isNotEmpty(specData.getGoods())) {
            setLinkedDishes(specData.getGoods());
            specData.setId(params.getId());
            specData.setOrgType(params.getOrgType());
            specData.setSystemTag(params.getSystemTag());
            specData.setName(params.getName());
            params = specData;
        }
        // Add is always editable, while edit follows the can_edit argument; for example, an edit
        // opened with can_edit false yields canEdit false.
        params.canEdit = !getAction().equals("edit") || canEdit2;
        params.mTitle = getString(R.string.ng_dish_spec_name_prompt_text);
        params.mTextLength = 100;
        params.mBelongVisible = isMultiPoi();
        // enabled comes from the "link_dish" argument, which defaults to true when absent.
        params.mLinkDishVisible = enabled;
        refreshDishes(getLinkedDishes(), false);
    }

    @Override
    protected String getPageCid() {
        String action = getAction();
        switch (action) {
            case "add":
                return "c_eco_ng010143";
            case "edit":
                return "c_eco_ng010144";
            default:
                return "";
        }
    }

    @NonNull
    @Override
    protected DishSpecManagerViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishSpecManagerViewModel.class);
    }

    @Override
    protected void initListeners() {
        // A fresh DishSpecDetail is created each time, so with no arguments id, orgType and name
        // keep their defaults; add pages pass no id, so getLong falls back to 0.
        params = new DishSpecDetail();
        setNoticeButtonListener(this::reloadSpec);
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            setRightText(getString(R.string.ng_dish_delete_prompt_text));
            setRightClickListener(this::onDeleteClick);
            // The delete button is shown only when "can_delete" is true; DishSpecsFragment sets it
            // from bit value 2 of the spec's operations.
            setRightVisibility(arguments.getBoolean("can_delete", false));
            canEdit2 = arguments.getBoolean("can_edit", false);
            params.setId(arguments.getLong("id", 0));
            params.setOrgType(arguments.getInt("orgType"));
            params.setSystemTag(arguments.getInt("systemDefault"));
            params.setName(arguments.getString("name"));
            enabled = arguments.getBoolean("link_dish", true);
        }
        initData();
    }

    @Override
    public void onViewClicked(@NonNull View view) {
        // The checks run in a fixed order and the first failure shows its toast and stops the
        // save: name, null price, non-positive price, member price against the minimum other
        // price, then member price against price. Rows with specType 1 are skipped by every check.
        if (StringUtils.isEmpty(getDishName())) {
            showToast(getString(R.string.ng_dish_spec_input_prompt_text));
            return;
        }
        // The checks below read price and memberPrice from the row itself, so each non-specType-1
        // row first takes its values from its MultiPriceVO.
        for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
            if (dishVO.getSpecType() != 1) {
                dishVO.setPrice(dishVO.getMultiPriceVO().getPrice());
                dishVO.setMemberPrice(dishVO.getMultiPriceVO().getMemberPrice());
            }
        }
        // This must run before hasPositivePrices, because that check compares the price with <=
        // and would fail on a null price.
        if (!hasPrices()) {
            showToast(getString(R.string.ng_dish_spec_null_price_prompt_text));
            return;
        }
        if (!hasPositivePrices()) {
            showToast(getString(R.string.ng_dish_spec_error_price_prompt_text));
            return;
        }
        if (!hasValidMemberPrices()) {
            showToast(getString(R.string.ng_dish_other_price_prompt_text));
            return;
        }
        // Example: price 10, member price 12 and minimum other price 15 pass hasValidMemberPrices
        // but fail here, so the spec-price toast is shown.
        if (!buildSpuItems()) {
            showToast(getString(R.string.ng_dish_spec_price_prompt_text));
            return;
        }
        DishSpecsHandleTO handleTO = new DishSpecsHandleTO();
        handleTO.setName(getDishName());
        // Add sends remindFlag 2 and no spec id. Edit sends remindFlag 1 with the spec id.
        // submitUnbind later resends the edit with flag 2.
        switch (getAction()) {
            case "add":
                EventTracker.trackClick("b_eco_ng010413_mc", getPageCid());
                handleTO.setRemindFlag(2);
                handleTO.setSpuList(spuItems);
                getViewModel().createSpec(handleTO);
                break;
            case "edit":
                EventTracker.trackClick("b_eco_ng010414_mc", getPageCid());
                handleTO.setRemindFlag(1);
                handleTO.setSpecId(params.getId());
                handleTO.setSpuList(spuItems);
                handleTO.setSpecId(params.getId());
                getViewModel().editSpec(handleTO);
                break;
            default:
                ELog.error(TAG, "错误的action");
                break;
        }
    }

    /**
     * Requires a price above zero on every row not of specType 1; a price of 0 fails. An empty
     * linked list passes.
     */
    private boolean hasPositivePrices() {
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
                if (dishVO.getSpecType() != 1 && dishVO.getPrice() <= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Fails on the first row, other than specType 1, whose price is null; an empty linked list
     * passes.
     */
    private boolean hasPrices() {
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
                if (dishVO.getSpecType() != 1 && dishVO.getPrice() == null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears spuItems and then appends one item per row that is not specType 1. A null member
     * price is accepted. On failure it returns at the first row whose member price exceeds its
     * price, leaving spuItems holding only the rows before that one.
     */
    private boolean buildSpuItems() {
        spuItems.clear();
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
                if (dishVO.getSpecType() != 1) {
                    if (dishVO.getMemberPrice() != null && dishVO.getMemberPrice() > dishVO.getPrice()) {
                        return false;
                    }
                    SpuItem spuItem = new SpuItem();
                    spuItem.setSpuId(dishVO.getId());
                    spuItem.setSpuName(dishVO.getName());
                    spuItem.setMemberPrice(dishVO.getMemberPrice());
                    spuItem.setPrice(dishVO.getPrice());
                    spuItem.setGoodsPriceList(dishVO.getOtherPrice2TO());
                    spuItems.add(spuItem);
                }
            }
        }
        return true;
    }

    /**
     * Rows with a null member price are skipped; any other member price must not exceed that row's
     * getMinOtherPrice.
     */
    private boolean hasValidMemberPrices() {
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
                if (dishVO.getSpecType() != 1 && dishVO.getMemberPrice() != null) {
                    if (dishVO.getMemberPrice() > dishVO.getMinOtherPrice()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private void onDeleteClick(View view) {
        // Without permission 10058 the click does nothing, with no dialog and no message.
        if (!PermissionManager.getInstance().hasPermission(10058)) return;
        DialogBuilder.create()
                .setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setMessage(getString(R.string.ng_dish_delete_spec_text))
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(this::confirmDeleteSpec)
                .build(getActivity()).show();
    }

    private void confirmDeleteSpec(Dialog dialog) {
        dialog.dismiss();
        getViewModel().deleteSpec(params.getId());
    }

    @Override
    public void onLinkDish(@NonNull ParamsLinkDishVO obj, int requestCode) {
        // Only edit mode is gated by permission 10057 here; add passes straight to the base
        // implementation.
        if ("edit".equals(getAction())
                && !PermissionManager.getInstance().hasPermission(10057)) return;
        super.onLinkDish(obj, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Every activity result is handed to optionList with 0 as the last argument, so this
        // relies on initSubViews having created optionList.
        optionList.handleActivityResult(requestCode, resultCode, intent, 0);
    }

    private void onSaveResult(DishSpecsHandleTO spec) {
        if (callback != null && spec != null) {
            callback.onSuccess(spec);
        }
        // The page finishes even when the saved spec is null or no callback was set.
        finishPage();
    }

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> selectedDishes) {
        // The picker page is closed first. An empty selection returns before any change, so the
        // existing linked rows stay untouched.
        if (getPage() != null) {
            getPage().finishPage();
        }
        if (CollectionUtils2.isEmpty(selectedDishes)) {
            ELog.warn(TAG, "取到的关联菜品数据为空");
            return;
        }
        // Rows missing from the new selection are dropped. Rows already present, matched by spuId,
        // keep their entered prices. Only new dishes are appended, each with multi-price disabled.
        removeDeselectedDishes(selectedDishes);
        for (DishItemVO dishItemVO : selectedDishes) {
            if (!containsDishId(dishItemVO.spuId)) {
                ParamsLinkDishVO linkDish = new ParamsLinkDishVO();
                linkDish.setName(dishItemVO.getName());
                linkDish.setId(dishItemVO.getSpuId());
                linkDish.setOperations(dishItemVO.getOperations());
                MultiPriceVO multiPriceItem = buildDishEntry(dishItemVO);
                multiPriceItem.setMultiPriceEnabled(false);
                linkDish.setMultiPriceVO(multiPriceItem);
                getLinkedDishes().add(linkDish);
            }
        }
        refreshDishes(getLinkedDishes(), true);
    }

    @Override
    public void openDishSelect() {
        // The page arguments are replaced before the permission check, allowing up to 99 selected
        // dishes under the spec-linking field permission key.
        setPageArgs(new Bundle());
        getPageArgs().putInt("MAX_SELECT_COUNT", 99);
        getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_RELATEDSPECIDS_PERMISSION.getKey());
        // Add requires permission 10056 and edit requires 10057. Any other action opens the picker
        // without a check.
        switch (getAction()) {
            case "add":
                if (!PermissionManager.getInstance().hasPermission(10056)) return;
                break;
            case "edit":
                if (!PermissionManager.getInstance().hasPermission(10057)) return;
                break;
            default:
                break;
        }
        super.openDishSelect();
    }

    @NotNull
    @Override
    public AbstractDishCombineQuery buildDishSelectRequest(@NotNull List<Long> dishIds) {
        return new DishSelectionParams(dishIds);
    }

    public void setCallback(ResultCallback<DishSpecsHandleTO> callback) {
        this.callback = callback;
    }

    /**
     * Picker query that carries the given dish ids, applies no filter, and limits the request to
     * non-weighted single dishes.
     */
    class DishSelectionParams extends AbstractDishCombineQuery {

        List<Long> dishIds;

        DishSelectionParams(List<Long> dishIds) {
            this.dishIds = dishIds;
        }

        @Override
        public List<Long> getIds() {
            return dishIds;
        }

        @Override
        public FilterType getFilterType() {
            return FilterType.NO_FILTER;
        }

        @Override
        public DishCombineRequestBean buildRequest() {
            return DishCombineRequestBean.builder()
                    .canWeight(DishWeightType.NOT_WEIGHT.getWeightType())
                    .type(DishType.SINGLE.getType()).build();
        }
    }

    private void showUnbindComboDialog(String name) {
        // The name supplied by combSpuNameMessage is inserted into the unbind prompt.
        String confirmMessage = getString(R.string.ng_dish_spec_unbind_combo_prompt_text, name);
        DialogBuilder
                .create()
                .setCancelText(getString(R.string.ng_cancel_text))
                .setConfirmText(getString(R.string.ng_confirm_text))
                .setMessage(confirmMessage)
                .setCancelListener(Dialog::dismiss)
                .setConfirmListener(this::submitUnbind)
                .build(getActivity()).show();
    }

    /**
     * Resubmits as an edit with remindFlag 2, the current name, the spec id and the spuItems from
     * the last save attempt.
     */
    private void submitUnbind(Dialog dialog) {
        dialog.dismiss();
        DishSpecsHandleTO handleTO = new DishSpecsHandleTO();
        handleTO.setName(getDishName());
        handleTO.setRemindFlag(2);
        handleTO.setSpecId(params.getId());
        handleTO.setSpuList(spuItems);
        getViewModel().editSpec(handleTO);
    }

    /**
     * A single-button notice: its only button dismisses the dialog and closes the page without
     * resubmitting.
     */
    private void showUnbindDishMaxLimitDialog(String name) {
        String maxTip = getString(R.string.ng_dish_spec_unbind_dish_max_limit_prompt_text, name);
        DialogBuilder
                .create()
                .setMessage(maxTip)
                .setButtonText(getString(R.string.ng_confirm_text))
                .setOnButtonClickListener(this::finishAfterMaxLimitDialog)
                .build(getActivity()).show();
    }

    private void finishAfterMaxLimitDialog(Dialog dialog) {
        dialog.dismiss();
        finishPage();
    }
}

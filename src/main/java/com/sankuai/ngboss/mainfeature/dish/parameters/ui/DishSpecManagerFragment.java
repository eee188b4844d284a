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
import unnamed.DialogBuilder;
import unnamed.DishParamsFilter;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortAdapter;
import unnamed.DishSpecActionListener;
import unnamed.DishSpecData;
import unnamed.EventTracker;
import unnamed.LinkedDishItemBinder;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.ResultCallback;
import unnamed.SingleButtonDialogBuilder;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TagItem;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

/**
 * 规格管理页面
 */
public class DishSpecManagerFragment extends DishParamsManagerFragment<DishSpecManagerViewModel, DishSpecData> {

    /**
     * TAG for ELog. The rest of the fields hold per-page state that is rebuilt from arguments in
     * initBusinessData.
     */
    private static final String TAG = "DishSpecManagerFragment";
    protected LinkedDishItemBinder linkedDishAdapter;
    private ResultCallback callback;
    /**
     * Comes from the list page's "can_edit" argument, which is operations bit 1. It is only
     * consulted for the "edit" action; "add" is always editable.
     */
    private boolean canEdit2;
    /**
     * Rebuilt by buildSpuItems on every submit. submitUnbind resends whatever the last submit left
     * here.
     */
    private List<SpuItem> spuItems = new ArrayList<>();

    /**
     * Static entry for the retry click. The view is ignored and the dish selector is reopened.
     */
    public static void handleRetryClick(DishSpecManagerFragment dishAttrManagerFragment, View view) {
        dishAttrManagerFragment.reloadDishes(view);
    }

    private void reloadDishes(View view) {
        openDishSelect();
    }

    private void reloadSpec(View view) {
        getViewModel().loadSpec(dishParams.getId());
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    protected void onSaveClick() {
        // Registers the row binders for TagItem and ParamsLinkDishVO. optionPanel is created only
        // here, and onActivityResult dereferences it.
        optionPanel = new DishSortAdapter(getContext(), this);
        optionPanel.setActionListener(new DishSpecActionListener(this));
        optionPanel.setOptionClickListener(this::onOptionClick);
        getAdapter().register(TagItem.class, optionPanel);
        linkedDishAdapter = new LinkedDishItemBinder();
        linkedDishAdapter.setListener(this);
        getAdapter().register(ParamsLinkDishVO.class, linkedDishAdapter);
    }

    /**
     * Observers are attached before any load so that the first specData value reaches
     * bindSpecData.
     */
    private void initData() {
        ((DishSpecManagerViewModel) getViewModel()).specData.observe(this, this::bindSpecData);
        ((DishSpecManagerViewModel) getViewModel()).unbindComboEvent.observe(this, this::showUnbindComboDialog);
        ((DishSpecManagerViewModel) getViewModel()).unbindMaxLimitEvent.observe(this, this::showUnbindDishMaxLimitDialog);
        ((DishSpecManagerViewModel) getViewModel()).saveResult.observe(this, this::onSaveResult);
        // Edit fetches the stored spec by id. Add has nothing stored, so the argument-built
        // dishParams is pushed through the same observer instead.
        if (getAction().equals("edit")) {
            getViewModel().loadSpec(dishParams.getId());
        } else {
            ((DishSpecManagerViewModel) getViewModel()).specData.setValue(dishParams);
        }
    }

    private void bindSpecData(DishSpecData specData) {
        if (specData == null) {
            ELog.error(TAG, "数据错误");
            return;
        }
        // Loaded data is adopted only when it has linked dishes. Id, orgType, systemDefault and
        // name from the arguments overwrite the loaded values. With no linked dishes, the
        // argument-built dishParams stays and the loaded object is dropped.
        if (CollectionUtils2.isNotEmpty(specData.getLinkDishes())) {
            setLinkedDishes(specData.getLinkDishes());
            specData.setId(dishParams.getId());
            specData.setOrgType(dishParams.getOrgType());
            specData.setSystemDefault(dishParams.getSystemDefault());
            specData.setName(dishParams.getName());
            dishParams = specData;
        }
        // Add is always editable. Edit requires the can_edit flag.
        dishParams.canEdit = !getAction().equals("edit") || canEdit2;
        dishParams.mTitle = getString(R.string.ng_dish_spec_name_prompt_text);
        dishParams.mTextLength = 100;
        dishParams.mBelongVisible = isMultiPoi();
        dishParams.mLinkDishVisible = isEditable;
        // false here, while onDishSelected passes true after a selection.
        refreshLinkedDishes(getLinkedDishes(), false);
    }

    @Override
    protected String getPageCid() {
        // Any action other than "add" or "edit" gets an empty page cid.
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
    protected void initBusinessData() {
        // Starts fresh on each init. Without arguments the id stays default, canEdit2 stays false
        // and delete stays hidden.
        dishParams = new DishSpecData();
        setNoticeButtonListener(this::reloadSpec);
        Bundle arguments = getArguments();
        if (arguments != null) {
            setTitle(arguments.getString("title"));
            setRightText(getString(R.string.ng_dish_delete_prompt_text));
            setRightClickListener(this::onDeleteClick);
            setRightVisibility(arguments.getBoolean("can_delete", false));
            canEdit2 = arguments.getBoolean("can_edit", false);
            // The list page passes no id for "add", so it is 0 there.
            dishParams.setId(arguments.getLong("id", 0));
            dishParams.setOrgType(arguments.getInt("orgType"));
            dishParams.setSystemDefault(arguments.getInt("systemDefault"));
            dishParams.setName(arguments.getString("name"));
            // Defaults to true, and the list page never sends "link_dish".
            isEditable = arguments.getBoolean("link_dish", true);
        }
        initData();
    }

    /**
     * Submit path. Checks run in this order: name, missing price, non-positive price, member price
     * above the lowest other price, member price above price. Rows with specType 1 are skipped
     * everywhere and never sent.
     */
    @Override
    public void onLinkDishClick(@NonNull View view) {
        if (StringUtils.isEmpty(getDishName())) {
            showToast(getString(R.string.ng_dish_spec_input_prompt_text));
            return;
        }
        // Price and member price are copied from the multi-price item first, because every check
        // below reads them from the row.
        for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
            if (dishVO.getSpecType() != 1) {
                dishVO.setPrice(dishVO.getMultiPriceVO().getPrice());
                dishVO.setMemberPrice(dishVO.getMultiPriceVO().getMemberPrice());
            }
        }
        // Must precede hasPositivePrices, which unboxes getPrice() and would throw on a null
        // price.
        if (!hasPrices()) {
            showToast(getString(R.string.ng_dish_spec_null_price_prompt_text));
            return;
        }
        if (!hasPositivePrices()) {
            showToast(getString(R.string.ng_dish_spec_error_price_prompt_text));
            return;
        }
        // Example: member price 12 with a lowest other price of 10 is rejected. A null member
        // price always passes.
        if (!hasValidMemberPrices()) {
            showToast(getString(R.string.ng_dish_other_price_prompt_text));
            return;
        }
        // Also validates the data. A failure here can leave spuItems partly filled.
        if (!buildSpuItems()) {
            showToast(getString(R.string.ng_dish_spec_price_prompt_text));
            return;
        }
        DishSpecsHandleTO handleTO = new DishSpecsHandleTO();
        handleTO.setName(getDishName());
        switch (getAction()) {
            case "add":
                EventTracker.trackClick("b_eco_ng010413_mc", getPageCid());
                // Remind flag 2 on add and 1 on edit. submitUnbind resends with 2.
                handleTO.setRemindFlag(2);
                handleTO.setSpuList(spuItems);
                getViewModel().addSpec(handleTO);
                break;
            case "edit":
                EventTracker.trackClick("b_eco_ng010414_mc", getPageCid());
                handleTO.setRemindFlag(1);
                handleTO.setSpecId(dishParams.getId());
                handleTO.setSpuList(spuItems);
                handleTO.setSpecId(dishParams.getId());
                getViewModel().updateSpec(handleTO);
                break;
            default:
                ELog.error(TAG, "错误的action");
                break;
        }
    }

    /**
     * An empty list passes. A price of 0 fails.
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
     * Cleared first so that repeated submits do not accumulate items.
     */
    private boolean buildSpuItems() {
        spuItems.clear();
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            for (ParamsLinkDishVO dishVO : getLinkedDishes()) {
                if (dishVO.getSpecType() != 1) {
                    // Price is non-null here because hasPrices ran first. Example: price 20 with
                    // member price 25 returns false; a null member price is allowed.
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
        // Permission 10058 gates deletion. On failure the method just returns.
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
        getViewModel().deleteSpec(dishParams.getId());
    }

    @Override
    public void onLinkDishItemClick(@NonNull ParamsLinkDishVO obj, int requestCode) {
        // Only edit mode checks permission 10057. Add mode opens rows freely.
        if ("edit".equals(getAction())
                && !PermissionManager.getInstance().hasPermission(10057)) return;
        super.onLinkDishItemClick(obj, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        optionPanel.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The page finishes even for a null result. Only a non-null result reaches the callback.
     */
    private void onSaveResult(DishSpecsHandleTO spec) {
        if (callback != null && spec != null) {
            callback.onResult(spec);
        }
        finishPage();
    }

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> selectedDishes) {
        // The selector is closed before the empty check, so an empty result still closes it.
        if (getDishSelectFragment() != null) {
            getDishSelectFragment().finishPage();
        }
        if (CollectionUtils2.isEmpty(selectedDishes)) {
            ELog.warn(TAG, "取到的关联菜品数据为空");
            return;
        }
        // Stale rows are removed first. Rows already present are matched by spuId and kept with
        // their entered prices; only new ones are added.
        removeUnselectedDishes(selectedDishes);
        for (DishItemVO dishItemVO : selectedDishes) {
            if (!containsDish(dishItemVO.spuId)) {
                ParamsLinkDishVO linkDish = new ParamsLinkDishVO();
                linkDish.setName(dishItemVO.getName());
                linkDish.setId(dishItemVO.getSpuId());
                linkDish.setOperations(dishItemVO.getOperations());
                MultiPriceVO multiPriceItem = buildPriceItem(dishItemVO);
                // New rows start collapsed.
                multiPriceItem.setMultiPriceEnabled(false);
                linkDish.setMultiPriceVO(multiPriceItem);
                getLinkedDishes().add(linkDish);
            }
        }
        refreshLinkedDishes(getLinkedDishes(), true);
    }

    @Override
    public void openDishSelect() {
        // The arguments are replaced on every call and selection is capped at 99 dishes. If the
        // permission check then fails, the selector is not opened.
        setPageArgs(new Bundle());
        getPageArgs().putInt("MAX_SELECT_COUNT", 99);
        getPageArgs().putString("DISH_FIELD_PERMISSION_KEY", BatchDishPermissionEnum.BATCH_RELATEDSPECIDS_PERMISSION.getKey());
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
    public DishParamsFilter createDishFilter(@NotNull List<Long> dishIds) {
        // Selected ids pass through unfiltered. The request is limited to non-weighed single
        // dishes.
        return new DishSelectionParams(dishIds);
    }

    public void setCallback(ResultCallback<DishSpecsHandleTO> callback) {
        this.callback = callback;
    }

    class DishSelectionParams extends DishParamsFilter {

        List<Long> dishIds;

        DishSelectionParams(List<Long> dishIds) {
            this.dishIds = dishIds;
        }

        @Override
        public List<Long> getDishIds() {
            return dishIds;
        }

        @Override
        public DishFilterType getFilterType() {
            return DishFilterType.NO_FILTER;
        }

        @Override
        public DishCombineRequestBean getRequestBean() {
            return DishCombineRequestBean.builder()
                    .weightType(DishWeightType.NOT_WEIGHT.getWeightType())
                    .dishType(DishType.SINGLE.getType()).build();
        }
    }

    private void showUnbindComboDialog(String name) {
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
     * Reuses spuItems from the last submit without re-running the price checks.
     */
    private void submitUnbind(Dialog dialog) {
        dialog.dismiss();
        DishSpecsHandleTO handleTO = new DishSpecsHandleTO();
        handleTO.setName(getDishName());
        handleTO.setRemindFlag(2);
        handleTO.setSpecId(dishParams.getId());
        handleTO.setSpuList(spuItems);
        getViewModel().updateSpec(handleTO);
    }

    /**
     * Single button only. Confirming closes the page, with no retry.
     */
    private void showUnbindDishMaxLimitDialog(String name) {
        String maxTip = getString(R.string.ng_dish_spec_unbind_dish_max_limit_prompt_text, name);
        SingleButtonDialogBuilder
                .create()
                .setMessage(maxTip)
                .setButtonText(getString(R.string.ng_confirm_text))
                .setButtonListener(this::finishAfterMaxLimitDialog)
                .build(getActivity()).show();
    }

    private void finishAfterMaxLimitDialog(Dialog dialog) {
        dialog.dismiss();
        finishPage();
    }
}

/*
 * Opens a dish picker from a JSON request passed in the "params" intent extra and hands the chosen
 * dishes back to the caller. onCreate parses the request, derives missing fields, builds the
 * fragment's bundle through putLimitExtras, then starts DishSelectFragment with a DishCombineQuery
 * and this activity as the selection listener. The query's getters read the shared request field
 * at call time, so they see every change onCreate and putLimitExtras made before the fragment was
 * started. A selection either goes straight to saveAndFinish or first through a confirmation
 * dialog for category links. saveAndFinish stores the list in shared storage and returns only the
 * storage key as the result.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dianping.titans.utils.StorageUtil;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelectDishResponse;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryGroupCode;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import unnamed.ConfirmDialog2;
import com.sankuai.ngboss.mainfeature.dish.batch.model.MultiBatchCodeEnum;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishFilterType;
import unnamed.DishParamsCallback;
import unnamed.DishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType;
import com.sankuai.ng.tts.util.JsonHelper;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;

/**
 * 选择菜品
 */
public final class ChooseDishActivity extends BaseServiceFloatActivity implements DishParamsCallback {

    private final String logTag = "ChooseDishActivity";
    /**
     * Set once in onCreate from the intent JSON and then changed in place by onCreate and
     * putLimitExtras; the anonymous query object reads it on each call.
     */
    private SelectDishRequest request;
    /**
     * The same key is used to write the selected list in saveAndFinish and is sent back inside
     * SelectDishResponse, so the caller reads the list under this key.
     */
    private final String storageKey = "SELECT_DISH";
    @Nullable
    private String categoryName;
    @Nullable
    private String categoryType;
    @Nullable
    private String title;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        String stringExtra;
        if (getIntent() != null && getIntent().getStringExtra("params") != null) {
            stringExtra = getIntent().getStringExtra("params");
            ELog.warn(this.logTag, "onCreate called data : " + stringExtra);
            SelectDishRequest fromJson = JsonHelper.fromJson(stringExtra, SelectDishRequest.class);
            this.request = fromJson;
        } else {
            // With no "params" extra the activity closes at once and request stays unset, so
            // nothing below may run.
            ELog.error(this.logTag, "[参数为空]from mrn to dish select");
            finish();
            return;
        }
        SelectDishRequest selectDishRequest = this.request;
        // latitudeType 1 gives filterGoodsType 30, any other non-null value gives 10, and null
        // leaves it null; buildRequest later passes this value on.
        selectDishRequest.setFilterGoodsType(selectDishRequest.getLatitudeType() != null ? Integer.valueOf((selectDishRequest.getLatitudeType().intValue() == 1) ? 30 : 10) : null);

        this.categoryName = selectDishRequest.getCategoryName();
        this.categoryType = selectDishRequest.getCategoryType();
        this.title = selectDishRequest.getTitle();

        Bundle bundle1 = new Bundle();

        SelectDishRequest selectDishRequest1 = this.request;
        // Page-type fallback: when batch codes are null or empty and pageType is set, pageType
        // becomes the only batch code, e.g. pageType 5 with no codes gives [5].
        Number pageType = selectDishRequest1.getPageType();
        if (pageType != null) {
            pageType.intValue();
            SelectDishRequest selectDishRequest2 = this.request;
            Collection batchCodes2 = selectDishRequest2.getBatchCodes();
            // 没有批量编码时，以页面类型作为批量编码
            if (batchCodes2 != null && !batchCodes2.isEmpty()) {
                // Clearing the local pageType here is what skips the fallback when the request
                // already has batch codes.
                pageType = null;
            }
            if (pageType != null) {
                int pageTypeValue = pageType.intValue();
                SelectDishRequest selectDishRequest3 = this.request;
                selectDishRequest3.setBatchCodes(ListUtils.arrayListOf(new Integer[]{pageTypeValue}));
            }
        }
        // After the page-type fallback, so batch codes taken from pageType also get the limit and
        // the batch query.
        putLimitExtras(bundle1);
        SelectDishRequest selectDishRequest4 = this.request;
        bundle1.putString("DISH_FIELD_PERMISSION_KEY", selectDishRequest4.getFilterKey());
        SelectDishRequest selectDishRequest5 = this.request;
        // May be null when the request had neither batch codes nor a page type.
        bundle1.putIntegerArrayList("DISH_BATCH_CODES", selectDishRequest5.getBatchCodes());
        SelectDishRequest selectDishRequest6 = this.request;
        bundle1.putString("KEY_CHOOSE_DISH_TITLE", selectDishRequest6.getTitle());
        SelectDishRequest selectDishRequest7 = this.request;
        Integer sortMode2 = selectDishRequest7.getSortMode();
        // A null sort mode is sent as 0.
        bundle1.putInt("KEY_SORT_MODE_TXT", sortMode2 == null ? 0 : sortMode2.intValue());
        // startPage may return null; in that case neither the query nor the listener is attached.
        DishSelectFragment fragment = startPage(DishSelectFragment.class, bundle1);
        if (fragment != null) {
            fragment.setSelectConfig(createDishFilter());
        }
        if (fragment != null) {
            fragment.setOnDishSelectedListener(this);
        }
    }

    /**
     * Every getter looks up ChooseDishActivity.this.request when called rather than copying values
     * now.
     */
    private final DishCombineQuery createDishFilter() {
        return new DishCombineQuery() {
            @Override
            public FilterType getFilterType() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                // A null dishFilterType becomes NO_FILTER's value; any value that matches neither
                // FILTER nor FILTER_UNSET also maps to NO_FILTER.
                int intValue = NgBoxUtils.intOrDefault(selectDishRequest.getDishFilterType(), FilterType.NO_FILTER.getValue());
                return intValue == FilterType.FILTER.getValue() ? FilterType.FILTER :
                        intValue == FilterType.FILTER_UNSET.getValue() ? FilterType.FILTER_UNSET : FilterType.NO_FILTER;
            }

            @Override
            public Boolean isIncludeDeleted() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                Integer filterOnlyCombo = selectDishRequest.getFilterOnlyCombo();
                // Only the presence of filterOnlyCombo is checked, not its value; deleted dishes
                // are included only when it is present and dishSelectNoRelateAuth is exactly 1.
                if (filterOnlyCombo == null) {
                    return false;
                }
                SelectDishRequest selectDishRequest2 = ChooseDishActivity.this.request;
                Integer dishSelectNoRelateAuth = selectDishRequest2.getDishSelectNoRelateAuth();
                return (dishSelectNoRelateAuth != null && dishSelectNoRelateAuth.intValue() == 1);
            }

            @Override
            public Boolean isIncludeSold() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                // True for any non-null filterOnlyCombo, including 0.
                return selectDishRequest.getFilterOnlyCombo() != null;
            }

            @Override
            public boolean comboWithSkuId() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                // A null comboWithSkuId counts as false.
                return NgBoxUtils.booleanOrDefault(selectDishRequest.getComboWithSkuId(), false);
            }

            @Override
            public List<Long> getExcludedIds() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                return selectDishRequest.getFilterGoodIds();
            }

            @Override
            public List<Long> getIds() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                return selectDishRequest.getSelectIds();
            }

            @Override
            public List<Long> getPreselectedIds() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                // Returns the request's filterCategoryIds list, not selectIds.
                return selectDishRequest.getFilterCategoryIds();
            }

            @Override
            public FilterType2 getFilterMode() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                Integer filterMode = selectDishRequest.getFilterMode();
                FilterType2 filterType = FilterType2.FILTER_UNSET;
                // Only an exact match to FILTER_UNSET's value gives FILTER_UNSET; null or any
                // other value gives FILTER.
                boolean z = filterMode != null && filterMode.intValue() == filterType.getValue();
                return z ? filterType : FilterType2.FILTER;
            }

            @Override
            public ProductType getGoodsType() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                // A null latitudeType defaults to SPU, and only SKU's value selects SKU.
                int intValue = NgBoxUtils.intOrDefault(selectDishRequest.getLatitudeType(), ProductType.SPU.getValue());
                return (intValue == ProductType.SKU.getValue()) ? ProductType.SKU : ProductType.SPU;
            }

            @Override
            public DishCombineRequestBean buildRequest() {
                // Because this reads request when called, it carries the dishType and qrQuery that
                // putLimitExtras wrote; canWeight is NOT_WEIGHT's type only when weighed dishes
                // are filtered, otherwise null; a null categoryGroupCode falls back to the base
                // group code.
                DishCombineRequestBean bean = DishCombineRequestBean.builder()
                    .canWeight(ChooseDishActivity.this.request.getFilterWeighDish() ? Integer.valueOf(DishWeightType.NOT_WEIGHT.getWeightType()) : null)
                    .orQuery(ChooseDishActivity.this.request.getQrQuery())
                    .status(ChooseDishActivity.this.request.getStatus())
                    .type(ChooseDishActivity.this.request.getDishType())
                    .categoryGroupCode(ChooseDishActivity.this.request.getCategoryGroupCode() != null ? ChooseDishActivity.this.request.getCategoryGroupCode() : CategoryGroupCode.CATEGORY_GROUP_CODE_BASE.getCode())
                    .querySpuByStandard(ChooseDishActivity.this.request.getQuerySpuByStandard())
                    .filterGoodsType(ChooseDishActivity.this.request.getFilterGoodsType())
                    .build();
                return bean;
            }

            @Override
            public int getSourceType() {
                SelectDishRequest selectDishRequest = ChooseDishActivity.this.request;
                Integer operationPermission = selectDishRequest.getOperationPermission();
                // A null operationPermission is reported as source type 1.
                return (operationPermission == null) ? 1 : operationPermission.intValue();
            }
        };
    }

    /**
     * Adds the selection limit to the bundle and, when batch codes exist, folds each code into the
     * request's query. Limit: a null limitCount with batch codes gives 500, e.g. codes [5] and no
     * limit gives 500; a set limitCount such as 20 is used as is; with neither, MAX_SELECT_COUNT
     * is not put.
     */
    private final void putLimitExtras(Bundle bundle) {
        SelectDishRequest selectDishRequest = this.request;
        Collection batchCodes = selectDishRequest.getBatchCodes();
        boolean z = !(batchCodes == null || batchCodes.isEmpty());
        SelectDishRequest selectDishRequest2_1 = this.request;
        Integer limitCount = (selectDishRequest2_1.getLimitCount() == null && z) ? 500 : null;
        if (limitCount == null) {
            SelectDishRequest selectDishRequest3 = this.request;
            limitCount = selectDishRequest3.getLimitCount();
        }
        if (limitCount != null) {
            bundle.putInt("MAX_SELECT_COUNT", limitCount.intValue());
        }
        // Without batch codes the request is left unchanged and no select-all text is added.
        if (!z) {
            return;
        }
        bundle.putString("KEY_ALL_SELECT_COUNT_TXT", getString(R.string.ng_dish_single_select_fail));

        SelectDishRequest selectDishRequest3_1 = this.request;

        // Captured once before the loop, so setting dishType to 10 inside the loop does not change
        // the outcome for later codes.
        final boolean _isActivitySale = selectDishRequest3_1.getDishType() == null;
        SelectDishRequest selectDishRequest4_1 = this.request;
        // True only when the request had no query to begin with; it is passed as true for the
        // first code alone.
        boolean _isFirstGroup = selectDishRequest4_1.getQrQuery() == null;
        SelectDishRequest selectDishRequest5_1 = this.request;
        Iterable batchCodes2 = selectDishRequest5_1.getBatchCodes();
        if (batchCodes2 != null) {
            Iterator it = batchCodes2.iterator();
            while (it.hasNext()) {
                int _batchCode = ((Number) it.next()).intValue();
                boolean _isDistributionCode = _batchCode == MultiBatchCodeEnum.METHOD.getCode()
                        || _batchCode == MultiBatchCodeEnum.SIDE.getCode()
                        || _batchCode == MultiBatchCodeEnum.UNIT.getCode()
                        || _batchCode == MultiBatchCodeEnum.MANAGE_INVENTORY.getCode()
                        || _batchCode == MultiBatchCodeEnum.SHELF_LIFE.getCode()
                        || _batchCode == MultiBatchCodeEnum.COOKING_TIME.getCode();
                // dishType becomes 10 only if it was null on entry and at least one code is one of
                // the six listed; repeated matches just set the same value again.
                if (_isActivitySale && _isDistributionCode) {
                    SelectDishRequest selectDishRequest6 = this.request;
                    selectDishRequest6.setDishType(10);
                }
                SelectDishRequest selectDishRequest7 = this.request;
                SelectDishRequest selectDishRequest8 = this.request;
                // Each call receives the query built by the previous iteration, so codes
                // accumulate: for codes [a, b] with no prior query the calls are (a, null, true)
                // then (b, result of the first, false).
                selectDishRequest7.setQrQuery(MultiBatchCodeEnum.buildOrQuery(_batchCode, selectDishRequest8.getQrQuery(), _isFirstGroup));
                _isFirstGroup = false;
            }
        }
    }

    @Override
    public void onDishSelected(@NotNull List<DishItemVO> dishItemVOs) {
        // A null or empty selection shows a prompt and keeps the picker open.
        if (CollectionUtils.isCollectionEmpty(dishItemVOs)) {
            showToast(getString(R.string.ng_please_select_dish));
            return;
        }
        SelectDishRequest selectDishRequest = request;
        // For category links the result is sent only after confirmation; with no warning text this
        // returns without saving, so the activity stays open.
        if (selectDishRequest.isCategoryLink()) {
            if (selectDishRequest.getCategoryLinkWarning() != null) {
                // The warning is a format string that receives the selected count, categoryType
                // and categoryName in that order, so its placeholders must follow that order and
                // types.
                String text = String.format(selectDishRequest.getCategoryLinkWarning(), Integer.valueOf(dishItemVOs.size()), categoryType, categoryName);
                showConfirmDialog(text, dishItemVOs);
            }
            return;
        }
        saveAndFinish(dishItemVOs);
    }

    /**
     * Used as the cancel action: it only closes the dialog and leaves the picker open for another
     * choice.
     */
    private static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private final void showConfirmDialog(String text, List<? extends DishItemVO> dishItemVOs) {
        ConfirmDialog2.builder()
            .setParams(text)
            .setCancelText(getString(R.string.ng_cancel_text))
            .setConfirmText(getString(R.string.ng_confirm_text))
            .setCancelListener(dialog -> dismissDialog(dialog))
            .setConfirmListener(dialog -> {
                dialog.dismiss();
                // The list was already checked in onDishSelected; if it is empty here, only a
                // debug log is written and nothing is saved.
                if (CollectionUtils.isCollectionEmpty(dishItemVOs)) {
                    ELog.debug(logTag, "取到的关联菜品数据为空");
                    return;
                }
                saveAndFinish(dishItemVOs);
            })
            .build(this)
            .show();
    }

    /**
     * The list goes to shared storage instead of the intent, and the result carries only the key;
     * each call overwrites the previous value stored under that key.
     */
    private final void saveAndFinish(List<? extends DishItemVO> dishItemVOs) {
        String json = JsonHelper.toJson(dishItemVOs);
        StorageUtil.putSharedValue(this, storageKey, json, 0);
        Intent intent = new Intent();
        intent.putExtra("result", GsonUtils.toJson(new SelectDishResponse(storageKey)));
        // -1 equals Activity.RESULT_OK, so the caller treats this as a successful selection.
        setResult(-1, intent);
        finishPage();
    }
}

/*
 * Holds the editable list of money-off rules for one promotion and publishes it as LiveData,
 * together with a map from SKU id to dish extension info. The rule type given to setRulesWithType
 * decides which concrete rule object a blank row is. addRule checks the existing rows before it
 * appends a blank one. save runs a more lenient check, drops blank rows, sets the saved flag and
 * finishes. loadDishes fills extInfoMap from picked dishes, and buildDishRuleItems reads that map
 * to turn id lists into display items. Edits change the list in place, then set the same list
 * again on mutableRules so observers refresh.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.rule;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullAdditionElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullPresentElementRuleTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.CouponStatus;
import unnamed.DishSkuItem;
import unnamed.DishSelectionState;
import unnamed.OrderRuleType;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import unnamed.StringUtil;

public final class MoneyOffRuleViewModel extends StateViewModel {
    /**
     * Starts as the addition-rule code and changes only in setRulesWithType. createEmptyRule, the
     * duplicate-rule message and getRuleTypeName all read it.
     */
    private int ruleType = OrderRuleType.ORDER_FULL_ADDITION_RULE.getCode();

    @NotNull
    private final MutableLiveData<List<DishSelectionState>> mutableRules = new MutableLiveData<>();
    /**
     * Is the same object as mutableRules, typed read-only, so a value set on mutableRules is what
     * rules.getValue() returns right after.
     */
    @NotNull
    private final LiveData<List<DishSelectionState>> rules = mutableRules;

    @NotNull
    private final MutableLiveData<Boolean> mutableSaved = new MutableLiveData<>();
    @NotNull
    private final LiveData<Boolean> saved = mutableSaved;

    /**
     * Keyed by skuId. loadDishes writes into it, setExtInfoMap replaces it by reference, and reset
     * clears it.
     */
    @NotNull
    private HashMap<Long, DishExtensionInfoTO> extInfoMap = new HashMap<>();

    /**
     * For the full-free code it returns a present rule built from 0L, 1 and an empty list. For the
     * goods-reduce code it returns a reduce rule built from 0L, 0L and an empty list. The addition
     * code and any unmatched code both give an addition rule.
     */
    private final DishSelectionState createEmptyRule() {
        int type = this.ruleType;
        if (type == OrderRuleType.ORDER_FULL_ADDITION_RULE.getCode()) {
            return new OrderFullAdditionElementRuleTO();
        } else {
            if (type == OrderRuleType.ORDER_FULL_FREE_RULE.getCode()) {
                return new OrderFullPresentElementRuleTO(0L, 1, new ArrayList());
            } else {
                return type == OrderRuleType.GOODS_REDUCE_RULE.getCode() ? new GoodsFullReduceElementRuleTO(0L, 0L, new ArrayList()) : new OrderFullAdditionElementRuleTO();
            }
        }
    }

    /**
     * This is the strict check run before a row is added. It fails with a message on a null or
     * empty list, on the first row whose isAllNotEmpty is false, or when two rows share a
     * getNotSameStr key.
     */
    private final boolean validateRules() {
        if (CollectionUtils.isCollectionEmpty(this.rules.getValue())) {
            this.postMessage("请填写促销规则");
            return false;
        } else {
            Iterator<DishSelectionState> iterator = this.rules.getValue().iterator();

            while (iterator.hasNext()) {
                DishSelectionState item = iterator.next();
                if (!item.isAllNotEmpty()) {
                    this.postMessage(ResourceUtils.getString(R.string.ng_promotion_full_free_warning));
                    return false;
                }
            }

            // Duplicates show up as a set smaller than the list. For example, three rows where two
            // yield the same key give a set of 2, which is less than 3, so the type's description
            // is posted.
            LinkedHashSet key = new LinkedHashSet();
            iterator = this.rules.getValue().iterator();

            while (iterator.hasNext()) {
                DishSelectionState k = iterator.next();
                key.add(k.getNotSameStr());
            }

            if (key.size() < this.rules.getValue().size()) {
                this.postMessage(OrderRuleType.Companion.fromCode(this.ruleType).getDescription());
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Works like validateRules, except that a fully empty row passes. On success it replaces the
     * published list with a new list that holds only the non-empty rows, so blank rows never reach
     * save.
     */
    private final boolean validateAndFilterRules() {
        if (CollectionUtils.isCollectionEmpty(this.rules.getValue())) {
            this.postMessage("请填写促销规则");
            return false;
        } else {
            Iterator<DishSelectionState> iterator = this.rules.getValue().iterator();

            while (iterator.hasNext()) {
                DishSelectionState item = iterator.next();
                // A row is rejected only when it is partly filled: some fields are set but not all
                // of them.
                if (!item.isAllNotEmpty() && !item.isEmpty()) {
                    this.postMessage(ResourceUtils.getString(R.string.ng_promotion_full_free_warning));
                    return false;
                }
            }

            // Blank rows still take part in this duplicate-key check; they are filtered out only
            // after it passes.
            LinkedHashSet key = new LinkedHashSet();
            iterator = this.rules.getValue().iterator();

            while (iterator.hasNext()) {
                DishSelectionState k = iterator.next();
                key.add(k.getNotSameStr());
            }

            if (key.size() < this.rules.getValue().size()) {
                this.postMessage(OrderRuleType.Companion.fromCode(this.ruleType).getDescription());
                return false;
            } else {
                // keep only the rules that have been filled in
                Collection<DishSelectionState> nonEmptyRules = new ArrayList<>();
                for (DishSelectionState rule : this.rules.getValue()) {
                    if (!rule.isEmpty()) {
                        nonEmptyRules.add(rule);
                    }
                }
                this.mutableRules.setValue(CollectionUtils.toList(nonEmptyRules));
                return true;
            }
        }
    }

    /**
     * ruleType must be set before createEmptyRule runs, because the blank row's class depends on
     * it. An empty input gets one blank row, and the caller's own list object is then published.
     */
    public final void setRulesWithType(@NotNull List<DishSelectionState> data, int ruleType) {
        this.ruleType = ruleType;
        if (CollectionUtils.isCollectionEmpty(data)) {
            data.add(this.createEmptyRule());
        }

        this.mutableRules.setValue(data);
    }

    /**
     * dishIdList acts as an output: it is cleared and refilled with the skuIds in dishList order.
     * Each dish then gets a fresh extension entry that overwrites any entry with the same skuId;
     * entries for other ids are kept.
     */
    public final void loadDishes(@NotNull List<DishItemVO> dishList, @NotNull List<Long> dishIdList) {
        dishIdList.clear();
        Iterator<DishItemVO> iterator = dishList.iterator();

        while (iterator.hasNext()) {
            DishItemVO dish = iterator.next();
            dishIdList.add(dish.skuId);
        }

        iterator = dishList.iterator();

        while (iterator.hasNext()) {
            DishItemVO dish = iterator.next();
            DishExtensionInfoTO extensionInfo = new DishExtensionInfoTO(dish.skuId);
            extensionInfo.setName(dish.name);
            extensionInfo.setPrice(dish.price);
            extensionInfo.setSpecName(dish.specName);
            // multiSpec is 1 when the dish has a non-empty spec name and 0 otherwise. status is
            // always set to EFFECTIVE.
            extensionInfo.setMultiSpec(StringUtil.isNotEmpty(dish.specName) ? 1 : 0);
            extensionInfo.setStatus(CouponStatus.EFFECTIVE.getCode());
            extensionInfo.setSaleStatus(dish.saleStatus);
            this.extInfoMap.put(dish.skuId, extensionInfo);
        }

    }

    /**
     * A new row is appended only after validateRules passes, so no row can be added while any
     * existing row is incomplete or duplicated.
     */
    public final void addRule() {
        if (this.validateRules()) {
            List<DishSelectionState> ruleList = this.mutableRules.getValue();
            if (ruleList != null) {
                ruleList.add(this.createEmptyRule());
            }

            // The same list is set again because it was changed in place; this makes LiveData
            // notify its observers.
            this.mutableRules.setValue(this.mutableRules.getValue());
        }
    }

    public final void reset() {
        this.mutableRules.setValue(new ArrayList<>());
        this.mutableSaved.setValue(false);
        this.extInfoMap.clear();
    }

    /**
     * The id is boxed to a Long so that List.remove(Object) runs and drops that dish id, rather
     * than remove(int) dropping an element by position.
     */
    public final void removeDish(@NotNull DishExtensionInfoTO freeDish, @NotNull DishSelectionState ruleItem) {
        ruleItem.getDishList().remove(Long.valueOf(freeDish.getId()));
        this.mutableRules.setValue(this.mutableRules.getValue());
    }

    /**
     * Removes by position. When the list is null nothing is removed, but the list is still
     * republished.
     */
    public final void removeRule(int index) {
        List<DishSelectionState> ruleList = this.mutableRules.getValue();
        if (ruleList != null) {
            DishSelectionState removed = ruleList.remove(index);
        }

        this.mutableRules.setValue(this.mutableRules.getValue());
    }

    /**
     * validateAndFilterRules runs first, so the list left in rules after saving has no blank rows.
     */
    public final void save() {
        if (this.validateAndFilterRules()) {
            this.mutableSaved.setValue(true);
            this.mutableSaved.setValue(this.mutableSaved.getValue());
            this.postFinish();
        }
    }

    /**
     * Each id is looked up in extInfoMap. An id is skipped when it has no entry, its status is
     * null, or its status equals UN_ISSUED. Output follows the order of dishIdList, and a null or
     * empty input gives an empty list.
     */
    @NotNull
    public final List<DishSkuItem> buildDishRuleItems(@Nullable List<Long> dishIdList, @NotNull DishSelectionState ruleItem) {
        List<DishSkuItem> result = new ArrayList<>();
        if (CollectionUtils.isCollectionNotEmpty(dishIdList)) {
            Iterator<Long> iterator = dishIdList.iterator();

            while (iterator.hasNext()) {
                long id = ((Number) iterator.next()).longValue();
                DishExtensionInfoTO dishExtensionInfoTO = this.extInfoMap.get(id);
                DishSkuItem dishRuleItem = null;
                if (dishExtensionInfoTO != null && dishExtensionInfoTO.getStatus() != null) {
                    Integer status = dishExtensionInfoTO.getStatus();
                    int unIssued = CouponStatus.UN_ISSUED.getCode();
                    if (status == null || status != unIssued) {
                        dishRuleItem = new DishSkuItem(dishExtensionInfoTO, ruleItem);
                    }
                }

                if (dishRuleItem != null) {
                    result.add(dishRuleItem);
                }
            }
        }

        return result;
    }

    public final int getRuleType() {
        return this.ruleType;
    }

    @NotNull
    public final LiveData<List<DishSelectionState>> getRules() {
        return this.rules;
    }

    /**
     * Returns the live list itself when it is present, so changes to it affect the published
     * rules. A new empty list is returned only when the value is null.
     */
    @NotNull
    public final List<DishSelectionState> getRulesOrEmpty() {
        List<DishSelectionState> ruleList = this.rules.getValue();
        return ruleList != null ? ruleList : new ArrayList<>();
    }

    @NotNull
    public final LiveData<Boolean> getSaved() {
        return this.saved;
    }

    @NotNull
    public final String getRuleTypeName() {
        return OrderRuleType.Companion.fromCode(this.ruleType).getTitle();
    }

    /**
     * Stores the caller's map itself, so later loadDishes and reset calls write into that same
     * map.
     */
    public final void setExtInfoMap(@NotNull HashMap<Long, DishExtensionInfoTO> extInfoMap) {
        this.extInfoMap = extInfoMap;
    }

    /**
     * Republishes the current list for rows that were changed from outside this class.
     */
    public final void notifyRulesChanged() {
        this.mutableRules.setValue(this.mutableRules.getValue());
    }

    @NotNull
    public final HashMap<Long, DishExtensionInfoTO> getExtInfoMap() {
        return this.extInfoMap;
    }
}

/*
 * Edits the condition goods of a buy-single-free campaign held in the inherited campaign LiveData.
 * Both mutating methods follow campaign, then goodsBuySingleFreeRule, then conditionGoodsLimit,
 * then goodsList. Each CampaignBatchGoodsTO in that list groups ids under a goods type: 1 for
 * single dishes and 4 for combos, as the comments below mark. The lists are changed in place and
 * no new LiveData value is set. removeDishFromGoodsBatch drops one id, updateGoodsBatchIdLists
 * rebuilds both batches from a full selection, and getRuleDishList turns a rule's id lists back
 * into dishes.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.goodsbuysinglefree;

import com.sankuai.ngboss.mainfeature.promotion.model.CampaignBatchGoodsTO;
import com.sankuai.ngboss.mainfeature.promotion.model.CampaignGoodsLimitTO;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;
import com.sankuai.ngboss.mainfeature.promotion.model.GoodsBuySingleFreeRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsBuySingleFreeViewModel extends PromotionViewModel {

    /**
     * Changes nothing when any link of the campaign chain is null, when the dish is neither SINGLE
     * nor COMBO, or when no batch of that goods type exists.
     */
    public final void removeDishFromGoodsBatch(@NotNull DishExtensionInfoTO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        StoreCampaignTO campaignTO = getCampaignLiveData().getValue();
        List<CampaignBatchGoodsTO> goodsList = null;
        if (campaignTO != null) {
            GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = campaignTO.getGoodsBuySingleFreeRule();
            if (goodsBuySingleFreeRuleTO != null) {
                CampaignGoodsLimitTO conditionGoodsLimitTO = goodsBuySingleFreeRuleTO.getConditionGoodsLimit();
                if (conditionGoodsLimitTO != null) {
                    goodsList = conditionGoodsLimitTO.getGoodsList();
                }
            }
        }

        // Maps dish type to batch goods type: SINGLE gives 1 and COMBO gives 4. Any other or null
        // dish type leaves goodsType null and returns below.
        Integer goodsType = null;
        Integer dishType = item.getDishType();
        int dishTypeSingle = DishType.SINGLE.getType();
        if (dishType != null && dishType.intValue() == dishTypeSingle) {
            // 单品
            goodsType = 1;
        } else {
            Integer dishType2 = item.getDishType();
            int dishTypeCombo = DishType.COMBO.getType();
            if (dishType2 != null && dishType2.intValue() == dishTypeCombo) {
                // 套餐
                goodsType = 4;
            }
        }
        if (goodsType == null) {
            return;
        }
        goodsType.intValue();
        if (goodsList == null) {
            return;
        }
        CampaignBatchGoodsTO batchGoodsTO = null;
        // Only the first batch with the matching goods type is used; a later batch of the same
        // type keeps the id.
        for (Object element : goodsList) {
            Object candidate = element;
            if (((CampaignBatchGoodsTO) candidate).getGoodsType() == goodsType.intValue()) {
                batchGoodsTO = (CampaignBatchGoodsTO) element;
                break;
            }
        }
        CampaignBatchGoodsTO batch = (CampaignBatchGoodsTO) batchGoodsTO;
        if (batch == null) {
            return;
        }
        List<Long> goodsIdList = batch.getGoodsIdList();
        if (goodsIdList == null) {
            return;
        }
        // Boxing to Long selects List.remove(Object), so the id is removed by value instead of
        // being read as an index. Only its first occurrence goes, and an absent id changes
        // nothing.
        goodsIdList.remove(Long.valueOf(item.getId()));
    }

    /**
     * Replaces rather than merges the id lists. Afterwards the single batch holds exactly the
     * non-combo dishes of dishList in their order, and the combo batch holds exactly the combos.
     */
    public final void updateGoodsBatchIdLists(@NotNull List<DishExtensionInfoTO> dishList) {
        Intrinsics.checkNotNullParameter(dishList, "dishList");
        StoreCampaignTO campaignTO = getCampaignLiveData().getValue();
        List<CampaignBatchGoodsTO> goodsList = null;
        if (campaignTO != null) {
            GoodsBuySingleFreeRuleTO goodsBuySingleFreeRuleTO = campaignTO.getGoodsBuySingleFreeRule();
            if (goodsBuySingleFreeRuleTO != null) {
                CampaignGoodsLimitTO conditionGoodsLimitTO = goodsBuySingleFreeRuleTO.getConditionGoodsLimit();
                if (conditionGoodsLimitTO != null) {
                    goodsList = conditionGoodsLimitTO.getGoodsList();
                }
            }
        }
        List<Long> singleIdList = new ArrayList<>();
        Iterable dishes = dishList;
        Collection singleDishes = new ArrayList();
        Iterator dishIterator = dishes.iterator();
        while (dishIterator.hasNext()) {
            Object element = dishIterator.next();
            DishExtensionInfoTO dish = (DishExtensionInfoTO) element;
            Integer dishType = dish.getDishType();
            int dishTypeCombo = DishType.COMBO.getType();
            // Anything not COMBO, including a null or other dish type, counts as single here,
            // whereas removeDishFromGoodsBatch ignores such dishes. For example, ids 10 (SINGLE),
            // 20 (COMBO) and 30 (null type) give singles [10, 30] and combos [20].
            if (!(dishType != null && dishType.intValue() == dishTypeCombo)) {
                singleDishes.add(element);
            }
        }
        Iterable singleDishList = (List) singleDishes;
        Iterator singleIterator = singleDishList.iterator();
        while (singleIterator.hasNext()) {
            Object singleItem = singleIterator.next();
            DishExtensionInfoTO singleDish = (DishExtensionInfoTO) singleItem;
            singleIdList.add(Long.valueOf(singleDish.getId()));
        }
        List<Long> comboIdList = new ArrayList<>();
        Iterable allDishes = dishList;
        Collection comboDishes = new ArrayList();
        Iterator comboDishIterator = allDishes.iterator();
        while (comboDishIterator.hasNext()) {
            Object comboElement = comboDishIterator.next();
            DishExtensionInfoTO comboDish = (DishExtensionInfoTO) comboElement;
            Integer dishType2 = comboDish.getDishType();
            int dishTypeCombo2 = DishType.COMBO.getType();
            if ((dishType2 != null && dishType2.intValue() == dishTypeCombo2 ? 1 : 0) != 0) {
                comboDishes.add(comboElement);
            }
        }
        Iterable comboDishList = (List) comboDishes;
        Iterator comboIterator = comboDishList.iterator();
        while (comboIterator.hasNext()) {
            Object comboItem = comboIterator.next();
            DishExtensionInfoTO comboDishItem = (DishExtensionInfoTO) comboItem;
            comboIdList.add(Long.valueOf(comboDishItem.getId()));
        }
        CampaignBatchGoodsTO batchGoodsTO = null;
        if (goodsList != null) {
            for (Object element : goodsList) {
                Object candidate = element;
                if (((CampaignBatchGoodsTO) candidate).getGoodsType() == 1) {
                    batchGoodsTO = (CampaignBatchGoodsTO) element;
                    break;
                }
            }
        }
        // An existing goods-type-1 batch gets the new list; otherwise a new batch of that type is
        // appended.
        CampaignBatchGoodsTO singleBatch = (CampaignBatchGoodsTO) batchGoodsTO;
        if (singleBatch != null) {
            singleBatch.setGoodsIdList(singleIdList);
        } else {
            CampaignBatchGoodsTO newSingleBatch = new CampaignBatchGoodsTO(1, singleIdList);
            // With no goodsList there is nowhere to put the new batch, so the computed ids are
            // dropped and the campaign stays unchanged.
            if (goodsList != null) {
                goodsList.add(newSingleBatch);
            }
        }
        CampaignBatchGoodsTO batchGoodsTO2 = null;
        if (goodsList != null) {
            for (Object element2 : goodsList) {
                Object comboCandidate = element2;
                if (((CampaignBatchGoodsTO) comboCandidate).getGoodsType() == 4) {
                    batchGoodsTO2 = (CampaignBatchGoodsTO) element2;
                    break;
                }
            }
        }
        CampaignBatchGoodsTO comboBatch = (CampaignBatchGoodsTO) batchGoodsTO2;
        // The same replace-or-append rule applies to the goods-type-4 batch. An empty dishList
        // leaves both batches holding empty lists.
        if (comboBatch != null) {
            comboBatch.setGoodsIdList(comboIdList);
            return;
        }
        CampaignBatchGoodsTO newComboBatch = new CampaignBatchGoodsTO(4, comboIdList);
        if (goodsList != null) {
            goodsList.add(newComboBatch);
        }
    }

    /**
     * Passes the sku ids first and the combo ids second to the inherited getDishAndComboList,
     * which produces the result. No campaign state is read or changed here.
     */
    @NotNull
    public final List<DishExtensionInfoTO> getRuleDishList(@NotNull GoodsBuySingleFreeRuleTO ruleTO) {
        Intrinsics.checkNotNullParameter(ruleTO, "ruleTO");
        List<Long> singleList = ruleTO.getSkuIdList();
        List<Long> comboList = ruleTO.getComboIdList();
        return getDishAndComboList(singleList, comboList);
    }
}

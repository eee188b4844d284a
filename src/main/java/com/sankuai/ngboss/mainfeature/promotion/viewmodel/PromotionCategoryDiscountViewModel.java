/*
 * Turns a campaign's per-category discount rules into a two-level display list and back again.
 * loadDishCategories fetches the category tree for three product types into categoryLiveData, then
 * buildCategoryDiscountItems resolves each rule in orderMultiDiscountRule against that tree and
 * groups child categories under a parent item before publishing the list. saveCategoryRules goes
 * the other way: it flattens the item list into element rules, attaches them to the campaign and
 * keeps them as orderMultiDiscountRule, and onCampaignOperation runs it before saving or editing.
 * The tree must be loaded before building, because a rule whose category can't be found is left
 * out.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountElementRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO;
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishCategoryApi;
import unnamed.EditMode;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import unnamed.LiveValue;
import unnamed.ProductType;

/**
 * des: 用于点餐品类折扣活动
 */
public final class PromotionCategoryDiscountViewModel extends PromotionViewModel {

    /**
     * Loader used by loadDishCategories; its callback fills categoryLiveData and then rebuilds the
     * item list.
     */
    private DishCategoryApi categoryLoader = new DishCategoryApi();
    // 菜品分类数据
    private LiveValue<List<DishCategoryTO>> categoryLiveData = new LiveValue<>();
    /**
     * Starts with an empty rule list, so building before any rule is set or saved publishes an
     * empty list rather than nothing.
     */
    private OrderMultiDiscountRuleTO orderMultiDiscountRule = new OrderMultiDiscountRuleTO(new ArrayList<>());

    // 品类折扣列表vo
    private LiveValue<ArrayList<CategoryDiscountItemVO>> categoryDiscountItemsLiveData = new LiveValue<>();

    /**
     * Rules are written into campaignTO first so that the saved or edited campaign carries them;
     * an operation code other than ADD, COPY or EDIT only updates the rules and sends nothing.
     */
    public void onCampaignOperation(int operation, @NotNull ArrayList<CategoryDiscountItemVO> categoryVos, @NotNull StoreCampaignTO campaignTO) {
        saveCategoryRules(categoryVos, campaignTO);
        if (operation == EditMode.ADD.getCode() || operation == EditMode.COPY.getCode()) {
            // COPY takes the same save path as ADD, with the copy flag set to true.
            saveCampaign(campaignTO, operation == EditMode.COPY.getCode());
        } else if (operation == EditMode.EDIT.getCode()) {
            //编辑时调用
            editCampaign(campaignTO.getCampaignId(), campaignTO);
        }
    }

    public void buildCategoryDiscountItems() {
        // The setter accepts null; in that case nothing is published and observers keep the
        // previous list.
        if (orderMultiDiscountRule == null) {
            return;
        }

        ArrayList<CategoryDiscountItemVO> categoryItems = new ArrayList<>();
        List<OrderMultiDiscountElementRuleTO> elementRuleList = orderMultiDiscountRule.getElementRuleList();
        for (OrderMultiDiscountElementRuleTO ruleTO : elementRuleList) {
            // A rule is dropped from the display when its category is not in the loaded tree, or
            // when the tree has not been loaded yet.
            DishCategoryTO dishCategoryTO = findCategoryById(ruleTO.getCategoryId());
            if (dishCategoryTO == null) {
                continue;
            }
            // A null rate is shown as an empty string; otherwise the rate's String.valueOf text is
            // used.
            String rate = ruleTO.getDiscountRate() == null ? "" : String.valueOf(ruleTO.getDiscountRate());
            // A category with no parentName is added as a top-level leaf with no parent fields and
            // no sub-list; any other category is grouped under its parent.
            if (dishCategoryTO.parentName == null) {
                CategoryDiscountItemVO itemVO = new CategoryDiscountItemVO(dishCategoryTO.categoryName,
                        dishCategoryTO.categoryId,
                        dishCategoryTO.categoryAliasName,
                        null,
                        null,
                        dishCategoryTO.level,
                        rate,
                        null
                );
                categoryItems.add(itemVO);
            } else {
                addToParentCategory(dishCategoryTO, categoryItems, rate);
            }
        }

        categoryDiscountItemsLiveData.setValue(categoryItems);
    }

    /**
     * Appends the child to an existing top-level item whose id equals the child's parentId and
     * which already has sub-items, then stops. If none is found, it adds a new parent item built
     * from the child's parentId and parentName. For example, children A and B of parent P give
     * P[A] first and then P[A, B].
     */
    private void addToParentCategory(DishCategoryTO dishCategoryTO, ArrayList<CategoryDiscountItemVO> categoryItems, String rate) {
        Iterator<CategoryDiscountItemVO> iterator = categoryItems.iterator();
        while (iterator.hasNext()) {
            CategoryDiscountItemVO itemVO = iterator.next();
            // Items without sub-items, such as the top-level leaves added in
            // buildCategoryDiscountItems, are never picked as a parent here.
            if (CollectionUtils.isCollectionEmpty(itemVO.getSubCategoryDto())) {
                continue;
            }
            Long parentId = dishCategoryTO.parentId;
            if (parentId != null && itemVO.getCategoryId() == parentId) {
                CategoryDiscountItemVO categoryDiscountItemVO = new CategoryDiscountItemVO(dishCategoryTO.categoryName,
                        dishCategoryTO.categoryId,
                        dishCategoryTO.categoryAliasName,
                        dishCategoryTO.parentId,
                        dishCategoryTO.parentName,
                        dishCategoryTO.level,
                        rate,
                        null);
                itemVO.getSubCategoryDto().add(categoryDiscountItemVO);
                return;
            }
        }
        // Reached only when no suitable parent exists yet; the child goes into a new one-element
        // sub-list.
        CategoryDiscountItemVO categoryDiscountItemVO = new CategoryDiscountItemVO(dishCategoryTO.categoryName,
                dishCategoryTO.categoryId,
                dishCategoryTO.categoryAliasName,
                dishCategoryTO.parentId,
                dishCategoryTO.parentName,
                dishCategoryTO.level,
                rate.toString(),
                null);
        ArrayList<CategoryDiscountItemVO> subList = new ArrayList<>();
        subList.add(categoryDiscountItemVO);

        // The created parent takes the child's level and has no rate of its own; only its
        // children's rates are written back by saveCategoryRules.
        CategoryDiscountItemVO parentCategoryVO = new CategoryDiscountItemVO(dishCategoryTO.parentName,
                dishCategoryTO.parentId,
                null,
                null,
                null,
                dishCategoryTO.level,
                null,
                subList
        );
        categoryItems.add(parentCategoryVO);
    }

    /**
     * 根据id查找返回对应的DishCategoryTO
     */
    @Nullable
    private DishCategoryTO findCategoryById(long categoryId) {
        // Searches two levels only: each top-level category, then its direct sub-categories,
        // returning the first id match. It returns null when the tree is not loaded or nothing
        // matches.
        List<DishCategoryTO> dishCategoryTOS = categoryLiveData.getValue();
        if (dishCategoryTOS == null) {
            return null;
        }
        for (DishCategoryTO dto : dishCategoryTOS) {
            if (dto.categoryId != null && dto.categoryId == categoryId) {
                return dto;
            }

            if (CollectionUtils.isCollectionEmpty(dto.subCategoryDto)) {
                continue;
            }

            for (DishCategoryTO subCategoryDto : dto.subCategoryDto) {
                if (subCategoryDto.categoryId != null && subCategoryDto.categoryId == categoryId) {
                    return subCategoryDto;
                }
            }
        }
        return null;
    }

    /**
     * Flattens the items. A top-level item with no sub-items becomes one rule, and a group gives
     * one rule per child but none for the parent. Empty input returns early, leaving both
     * campaignTO and orderMultiDiscountRule unchanged.
     */
    public void saveCategoryRules(@NotNull ArrayList<CategoryDiscountItemVO> categoryVos, @NotNull StoreCampaignTO campaignTO) {
        if (CollectionUtils.isCollectionEmpty(categoryVos)) {
            return;
        }
        ArrayList<OrderMultiDiscountElementRuleTO> orderMultiDiscountElementRuleList = new ArrayList<>();
        Iterator<CategoryDiscountItemVO> iterator = categoryVos.iterator();
        while (iterator.hasNext()) {
            CategoryDiscountItemVO itemVO = iterator.next();
            if (CollectionUtils.isCollectionEmpty(itemVO.getSubCategoryDto())) {
                OrderMultiDiscountElementRuleTO elementRuleTO = new OrderMultiDiscountElementRuleTO(itemVO.getCategoryId(), itemVO.getRate());
                orderMultiDiscountElementRuleList.add(elementRuleTO);
            } else {
                for (CategoryDiscountItemVO subCategoryVo : itemVO.getSubCategoryDto()) {
                    OrderMultiDiscountElementRuleTO elementRuleTO = new OrderMultiDiscountElementRuleTO(subCategoryVo.getCategoryId(), subCategoryVo.getRate());
                    orderMultiDiscountElementRuleList.add(elementRuleTO);
                }
            }
        }
        OrderMultiDiscountRuleTO multiDiscountRuleTO = new OrderMultiDiscountRuleTO(orderMultiDiscountElementRuleList);
        campaignTO.setOrderMultiDiscountRule(multiDiscountRuleTO);
        // The cached rule is read back from the campaign so that a later
        // buildCategoryDiscountItems shows exactly what the campaign holds.
        orderMultiDiscountRule = campaignTO.getOrderMultiDiscountRule();
    }

    public void loadDishCategories() {
        List<Integer> productTypes = ListUtils.listOf(ProductType.SPU_AND_COMBO.getCode(), ProductType.SIDE.getCode(), ProductType.BOX.getCode());//促销活动展示的品类：单品及套餐、配菜、餐盒
        categoryLoader.queryCategoriesByIds(null, productTypes, new BaseCallback<List<DishCategoryTO>>(this) {
            @Override
            public void onSuccess(List<DishCategoryTO> result) {
                // Status 1 marks a successful load and status 2 a failure, for observers of
                // statusCodeEvent.
                statusCodeEvent.setValue(1);
                getCategoryLiveData().setValue(result);
                // The list is rebuilt here because every rule needs the category tree to resolve;
                // rules set before loading appear only after this call.
                buildCategoryDiscountItems();
            }

            @Override
            public void showError(int code, String errorMsg) {
                statusCodeEvent.setValue(2);
                // On failure categoryLiveData keeps its old value and the item list is not
                // rebuilt.
                postMessage(errorMsg);
            }
        });
    }

    @NotNull
    public LiveValue<ArrayList<CategoryDiscountItemVO>> getCategoryDiscountItemsLiveData() {
        return categoryDiscountItemsLiveData;
    }

    @Nullable
    public OrderMultiDiscountRuleTO getOrderMultiDiscountRule() {
        return orderMultiDiscountRule;
    }

    public void setOrderMultiDiscountRule(@Nullable OrderMultiDiscountRuleTO orderMultiDiscountRule) {
        this.orderMultiDiscountRule = orderMultiDiscountRule;
    }

    @NotNull
    public LiveValue<List<DishCategoryTO>> getCategoryLiveData() {
        return categoryLiveData;
    }
}

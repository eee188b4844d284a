/*
 * Builds and saves a category-based multi-discount rule for a store campaign. loadCategories
 * fetches the dish category tree, and its callback passes the tree to categoryList and then runs
 * buildDiscountItems, which turns each element rule of discountRule into display items, nesting
 * subcategories under a parent item. applyToCampaign goes the other way: it flattens edited items
 * back into element rules on the campaign and on discountRule, and saveCampaign then creates or
 * updates the campaign.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DishCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishScopeType
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountElementRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.OrderMultiDiscountRuleTO
import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO
import com.sankuai.ngboss.mainfeature.promotion.view.bean.OperateType
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountItemVO

/**
 * 分类折扣创建/编辑ViewModel
 */
class PromotionCategoryDiscountViewModel : PromotionViewModel() {
    private val dishCategoryService: DishCategoryRepository = DishCategoryRepository()

    /** 分类列表 */
    val categoryList = o<List<DishCategoryTO>>()

    /** 订单多折规则 */
    var discountRule: OrderMultiDiscountRuleTO? = OrderMultiDiscountRuleTO(ArrayList())

    /** 已配置的折扣项 */
    val categoryDiscountItems = o<ArrayList<CategoryDiscountItemVO>>()

    /**
     * 加载分类
     */
    fun loadCategories() {
        val list = listOf<Int>(
            DishScopeType.SPU_AND_COMBO.type,
            DishScopeType.SIDE.type,
            DishScopeType.BOX.type
        )
        dishCategoryService.getCategoryTreeByTypes(
            null as java.lang.Integer?,
            list,
            CategoryCallback(this)
        )
    }

    private inner class CategoryCallback(model: PromotionCategoryDiscountViewModel) :
        NgBossCallback<List<DishCategoryTO>>(model) {

        /**
         * buildDiscountItems runs after categoryList.b(list) because findCategoryById reads the
         * tree back through categoryList.b().
         */
        override fun onSuccess3(list: List<DishCategoryTO>) {
            stateEvent.b(1)
            categoryList.b(list)
            buildDiscountItems()
        }

        /**
         * On failure no items are rebuilt, and the server message is shown as a toast.
         */
        override fun onError3(code: Int, message: String) {
            stateEvent.b(2)
            showToast(message)
        }
    }

    /**
     * 根据当前折扣规则，构建展示用的折扣项列表
     */
    fun buildDiscountItems() {
        val rule = discountRule ?: return
        val list = ArrayList<CategoryDiscountItemVO>()

        for (ruleElement in rule.elementRuleList) {
            // Rules whose category id is not in the loaded tree are skipped, so they drop out of
            // the display list and out of any later applyToCampaign built from it.
            val findCategoryById: DishCategoryTO = findCategoryById(ruleElement.categoryId) ?: continue
            val rate = if (ruleElement.discountRate == null) "" else ruleElement.discountRate.toString()

            // A null parentName marks a top-level category, which becomes a root item with no
            // parent fields and no children; any other category is grouped under its parent.
            if (findCategoryById.parentName == null) {
                list.add(CategoryDiscountItemVO(
                    findCategoryById.categoryName,
                    findCategoryById.categoryId.toLong(),
                    findCategoryById.categoryAliasName,
                    null,
                    null,
                    findCategoryById.level,
                    rate,
                    null
                ))
            } else {
                addCategoryItem(findCategoryById, list, rate)
            }
        }

        categoryDiscountItems.b(list)
    }

    /**
     * 根据分类ID查找分类
     */
    private fun findCategoryById(categoryId: Long): DishCategoryTO? {
        // Searches only roots and their direct subcategories, checking each root before its
        // children; the first match wins. A null categoryId never equals the Long argument.
        val list: List<DishCategoryTO> = categoryList.b() ?: return null
        for (dishCategoryTO in list) {
            if (dishCategoryTO.categoryId?.toLong() == categoryId) {
                return dishCategoryTO
            }
            if (!CollectionUtils2.isEmpty(dishCategoryTO.subCategoryDto)) {
                for (subCategoryDto in dishCategoryTO.subCategoryDto) {
                    if (subCategoryDto.categoryId?.toLong() == categoryId) {
                        return subCategoryDto
                    }
                }
                continue
            }
        }
        return null
    }

    /**
     * 将子分类添加到已有父类或新建父类
     */
    private fun addCategoryItem(
        subCategory: DishCategoryTO,
        rootItems: ArrayList<CategoryDiscountItemVO>,
        rate: String
    ) {
        // Only root items that already have children can take the subcategory. Example: rules for
        // subcategories 11 and 12 of parent 1 arrive in that order; for 11 no item qualifies, so
        // parent item 1 with children [11] is created below, and for 12 this loop finds item 1 and
        // appends 12.
        for (dishCategoryItemVO in rootItems) {
            if (!CollectionUtils2.isEmpty(dishCategoryItemVO.subCategoryDto)
                && dishCategoryItemVO.categoryId == subCategory.parentId?.toLong()
            ) {
                dishCategoryItemVO.subCategoryDto!!.add(CategoryDiscountItemVO(
                    subCategory.categoryName,
                    subCategory.categoryId.toLong(),
                    subCategory.categoryAliasName,
                    subCategory.parentId,
                    subCategory.parentName,
                    subCategory.level,
                    rate,
                    null
                ))
                return
            }
        }

        // 父类不存在，新建父项
        val childItem = CategoryDiscountItemVO(
            subCategory.categoryName,
            subCategory.categoryId.toLong(),
            subCategory.categoryAliasName,
            subCategory.parentId,
            subCategory.parentName,
            subCategory.level,
            rate.toString(),
            null
        )
        val children = ArrayList<CategoryDiscountItemVO>()
        children.add(childItem)

        // The new parent takes the child's level, has no rate, and is appended, so parents appear
        // in the order of their first child rule.
        rootItems.add(CategoryDiscountItemVO(
            subCategory.parentName,
            subCategory.parentId.toLong(),
            null,
            null,
            null,
            subCategory.level,
            null,
            children
        ))
    }

    /**
     * 保存Campaign
     * @param campaignTO 当前Campaign，规则将写入其中
     */
    fun saveCampaign(i: Int, categoryVos: ArrayList<CategoryDiscountItemVO>, campaignTO: StoreCampaignTO) {
        // Rules are written into campaignTO before any request; an operate type other than ADD,
        // COPY or EDIT still changes campaignTO and discountRule but sends nothing.
        applyToCampaign(categoryVos, campaignTO)
        if (i == OperateType.ADD.type || i == OperateType.COPY.type) {
            createCampaign(campaignTO, i == OperateType.COPY.type)
        } else if (i == OperateType.EDIT.type) {
            updateCampaign(campaignTO.campaignId, campaignTO)
        }
    }

    /**
     * 将当前配置的折扣规则写入Campaign
     * @param campaignTO 待保存的Campaign
     */
    fun applyToCampaign(categoryVos: ArrayList<CategoryDiscountItemVO>, campaignTO: StoreCampaignTO) {
        if (CollectionUtils2.isEmpty(categoryVos)) {
            return
        }

        val elementRules = ArrayList<OrderMultiDiscountElementRuleTO>()
        // Flattens to one element rule per leaf: an item without children contributes itself, and
        // an item with children contributes only its children, dropping its own rate. Example: [A
        // rate 8, B with B1 rate 9 and B2 rate 7] gives rules A, B1, B2.
        for (topItem in categoryVos) {
            if (CollectionUtils2.isEmpty(topItem.subCategoryDto)) {
                elementRules.add(OrderMultiDiscountElementRuleTO(topItem.categoryId, topItem.rate))
            } else {
                for (subItem in topItem.subCategoryDto!!) {
                    elementRules.add(OrderMultiDiscountElementRuleTO(subItem.categoryId, subItem.rate))
                }
            }
        }

        campaignTO.orderMultiDiscountRule = OrderMultiDiscountRuleTO(elementRules)
        // The campaign and discountRule now share one rule object, so a later buildDiscountItems
        // shows what was just written.
        discountRule = campaignTO.orderMultiDiscountRule
    }

}

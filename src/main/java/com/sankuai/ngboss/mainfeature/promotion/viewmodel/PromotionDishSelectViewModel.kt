/*
 * Filters a preloaded dish list and category tree down to the dishes a user picked. setAllDishes
 * supplies a flat list where each DishCategoryItemVO header is followed by its DishItemVO rows,
 * and setAllCategories supplies the CategoryTO tree; both are read by updateSelection and
 * getSelectedDishItems, which give empty results while they are unset. updateSelection walks the
 * flat list once, keeps matching dishes with their headers, collects matching CategoryTO entries,
 * rebuilds the inherited mDishCategoryMap for the new list and passes both results to the selected
 * lists through b().
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.SubCategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishCategoryItemVO
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel

class PromotionDishSelectViewModel : DishMenuSelectViewModel() {
    // 原始数据引用（用于回传当前选择结果）
    private val allDishes = o<List<Any>>()
    private val allCategories = o<List<CategoryTO>>()

    // 缓存选择结果
    private val selectedDishesList = o<List<Any>>()
    private val selectedCategoriesList = o<List<CategoryTO>>()
    
    // Getter for external access
    val selectedDishes: o<List<Any>>
        get() = selectedDishesList
        
    val selectedCategories: o<List<CategoryTO>>
        get() = selectedCategoriesList

    /**
     * 更新商品选择
     */
    fun updateSelection(selectedDishes: List<DishItemVO>?) {
        val updatedDishes = mutableListOf<Any>()
        val updatedCategories = mutableListOf<CategoryTO>()

        // An empty or null selection yields two empty lists, and mDishCategoryMap keeps its
        // previous contents.
        if (CollectionUtils2.isEmpty(selectedDishes)) {
            selectedDishesList.b(updatedDishes)
            selectedCategoriesList.b(updatedCategories)
            return
        }

        // 从原始数据中匹配选中的商品
        val sourceDishes = allDishes.b()
        var currentCategoryItem: DishCategoryItemVO? = null

        // A header is remembered until the next one, so each dish belongs to the closest header
        // above it; dishes before any header are added without one.
        sourceDishes?.forEach { item ->
            when (item) {
                is DishCategoryItemVO -> {
                    currentCategoryItem = item
                }
                is DishItemVO -> {
                    // 检查商品是否在选中列表中
                    if (matchesSelection(item, selectedDishes ?: mutableListOf())) {
                        // 添加分类（如果还未添加）
                        currentCategoryItem?.let { category ->
                            if (!updatedDishes.contains(category)) {
                                updatedDishes.add(category)
                                collectMatchingCategories(category, updatedCategories)
                            }
                        }

                        // 添加商品
                        updatedDishes.add(item)
                    }
                }
            }
        }

        // 重建索引映射
        rebuildCategoryIndex(updatedDishes)

        // 更新缓存
        selectedDishesList.b(updatedDishes)
        selectedCategoriesList.b(updatedCategories)
    }

    /**
     * 收集匹配的分类
     */
    private fun collectMatchingCategories(
        category: DishCategoryItemVO,
        categories: MutableList<CategoryTO>
    ) {
        allCategories.b()?.forEach { item ->
            when {
                // A root whose id matches is added whole and its subcategories are not checked;
                // otherwise each matching subcategory adds a copy of its root holding only that
                // subcategory.
                NumberUtils.isEqual(item.id, category.categoryId) -> {
                    categories.add(item)
                }
                item.hasSubCategory -> {
                    item.subCategories?.forEach { sub ->
                        if (NumberUtils.isEqual(sub.id, category.categoryId)) {
                            categories.add(copyWithSubCategory(item, sub))
                        }
                    }
                }
            }
        }
    }

    /**
     * 复制分类并添加子分类
     */
    private fun copyWithSubCategory(parent: CategoryTO, sub: SubCategoryTO): CategoryTO {
        // Only id, name, hasSubCategory and subCategories are set on the copy; other fields keep
        // CategoryTO defaults.
        return CategoryTO().apply {
            id = parent.id
            name = parent.name
            hasSubCategory = true
            subCategories = listOf(sub)
        }
    }

    /**
     * 检查商品是否匹配选择
     */
    private fun matchesSelection(item: DishItemVO, selectedDishes: List<DishItemVO>): Boolean {
        // Combos match a selected combo with the same spuId; other dishes match when any selected
        // non-combo has a sku whose id equals item.skuId. Example: a selected dish with skus 3 and
        // 4 picks the rows with skuId 3 and 4.
        return if (isCombo(item)) {
            selectedDishes.any { isCombo(it) && NumberUtils.isEqual(it.spuId, item.spuId) }
        } else {
            selectedDishes.filter { !isCombo(it) }.any { selected ->
                selected.skuList.any { NumberUtils.isEqual(it.id, item.skuId) }
            }
        }
    }

    /**
     * 判断是否套餐类型
     */
    fun isCombo(item: DishItemVO): Boolean {
        return item.type == DishType.COMBO.value
    }

    /**
     * 重建分类索引
     */
    fun rebuildCategoryIndex(updatedDishes: List<Any>) {
        // Maps each header's categoryId to its position in the new list, e.g. [header 5, dish,
        // dish, header 8, dish] gives {5: 0, 8: 3}.
        mDishCategoryMap.clear()
        updatedDishes.forEachIndexed { index, item ->
            if (item is DishCategoryItemVO) {
                mDishCategoryMap[item.categoryId] = index
            }
        }
    }

    /**
     * 设置原始数据
     */
    fun setAllDishes(dishes: List<Any>) {
        allDishes.b(dishes)
    }

    fun setAllCategories(categories: List<CategoryTO>) {
        allCategories.b(categories)
    }

    fun getAllDishes(): List<Any> = allDishes.b() ?: mutableListOf()

    fun getAllCategories(): List<CategoryTO> = allCategories.b() ?: mutableListOf()

    fun getSelectedDishItems(selectList: Set<Long>): List<DishItemVO> {
        // The result keeps allDishes order and skips headers; the returned items are the same
        // objects held in allDishes.
        val dishes = allDishes.b() ?: return mutableListOf()

        return dishes.mapNotNull { item ->
            if (item is DishItemVO) {
                matchSelectedDish(item, selectList)
            } else {
                null
            }
        }.toList()
    }

    /**
     * 从选中的ID集合中匹配商品
     */
    private fun matchSelectedDish(item: DishItemVO, selectList: Set<Long>): DishItemVO? {
        // Combos are looked up by spuId, other dishes by skuId; a match with an empty unitName
        // gets "份" on the shared item, so allDishes sees the change too.
        val targetId = if (item.type == DishType.COMBO.value) item.spuId else item.skuId
        return selectList.firstOrNull { NumberUtils.isEqual(targetId, it) }?.let {
            // 设置默认单位名称
            if (item.unitName.isNullOrEmpty()) {
                item.unitName = "份"
            }
            item
        }
    }


}

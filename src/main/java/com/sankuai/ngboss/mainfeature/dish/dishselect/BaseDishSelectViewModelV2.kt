/*
 * Loads a combined dish-and-category result from dishRepository and spreads it over several
 * LiveData fields for a dish selection screen. The caller supplies a DishCombineQuery, and
 * loadDishes and loadDishesWithBean build the request from it. When a filter bean is given, the
 * request comes from FilteredMenuParams instead, and each path picks its own callback. Each
 * callback first calls buildCategories with the query behind the request, then passes
 * to.categories and dishListLiveData into the public fields and sets loadSuccessLiveData to true.
 * Within this class, dishItemsLiveData is filled only on the loadDishes path, which is what
 * filterDishesBySelection reads.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.CategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.dish.viewmodel.DishMenuSelectViewModel

open class BaseDishSelectViewModelV2 : DishMenuSelectViewModel() {
    val dishItemsLiveData = o<List<DishItemVO>>()
    val selectedCategoriesLiveData = o<List<CategoryTO>>()
    val menuItemsLiveData = o<List<Any>>()
    val loadSuccessLiveData = o<Boolean>()

    /**
     * Wraps a query so that source type, ids, filter type and latitude type come from the
     * original, while buildRequest starts from the filter bean and takes only categoryGroupCode
     * and zero show flags from the original request.
     */
    class FilteredMenuParams(
            private val originDishMenuParamsManager: DishCombineQuery,
            private val filterRequestBean: DishCombineRequestBean
    ) : DishCombineQuery {

        override fun getSourceType(): Int = originDishMenuParamsManager.sourceType

        override fun getIds(): List<Long>? = originDishMenuParamsManager.ids

        override fun getDishFilterType(): FilterType = originDishMenuParamsManager.dishFilterType

        override fun getDishLatitudeType(): ProductType = originDishMenuParamsManager.dishLatitudeType

        override fun buildRequest(): DishCombineRequestBean {
            // A null request from the original query falls back to a fresh bean, so the reads
            // below need no null check on the request itself.
            val request = originDishMenuParamsManager.buildRequest() ?: DishCombineRequestBean()
            // 深拷贝
            val mergedCombineRequestBean = JsonUtils2.fromJson<DishCombineRequestBean>(
                    JsonUtils2.toJson(filterRequestBean), DishCombineRequestBean::class.java)
            // Because the JSON round trip yields a separate bean, these writes leave
            // filterRequestBean as it was, and every buildRequest call starts from the same
            // filter.
            mergedCombineRequestBean.categoryGroupCode = request.categoryGroupCode
            // Show flags only move toward 0. If the original has showBox 0 and the filter has 1,
            // the result is 0; if the original has 1 and the filter has 0, it stays 0. A null
            // orQuery on either side keeps the filter's value.
            if (request.orQuery?.showBox == 0) {
                mergedCombineRequestBean.orQuery?.showBox = 0
            }
            if (request.orQuery?.showSide == 0) {
                mergedCombineRequestBean.orQuery?.showSide = 0
            }
            return mergedCombineRequestBean
        }
    }

    /**
     * Uses FilteredItemsCallback, the only callback here that also fills dishItemsLiveData, which
     * filterDishesBySelection depends on.
     */
    fun loadDishes(originDishMenuParamsManager: DishCombineQuery) {
        dishRepository.queryCombineDishes(originDishMenuParamsManager
                .buildRequest() ?: DishCombineRequestBean(), FilteredItemsCallback(originDishMenuParamsManager))
    }

    /**
     * A null filteredBean sends the original request unchanged. Otherwise the merged request is
     * sent, and the same FilteredMenuParams goes to the callback, so buildCategories sees the
     * query that produced the response.
     */
    fun loadDishesWithBean(originDishMenuParamsManager: DishCombineQuery,
                           filteredBean: DishCombineRequestBean?) {
        if (filteredBean == null) {
            dishRepository.queryCombineDishes(originDishMenuParamsManager
                    .buildRequest() ?: DishCombineRequestBean(), CombineDishCallback(originDishMenuParamsManager))
        } else {
            val menuManager = FilteredMenuParams(originDishMenuParamsManager, filteredBean)
            dishRepository.queryCombineDishes(menuManager.buildRequest(),
                    FilteredCombineCallback(menuManager))
        }
    }

    /**
     * Keeps loaded dishes whose id, as DishIdHelper derives it for this query, is in selectList,
     * in dishItemsLiveData order. An empty set or no loaded list gives an empty result.
     */
    fun filterDishesBySelection(selectList: Set<Long?>, dishMenuParamsManager: DishCombineQuery)
            : List<DishItemVO> {
        val originList: List<DishItemVO> = dishItemsLiveData.b() ?: arrayListOf()
        return originList.filter {
            selectList.contains(DishIdHelper.getDishId(it, dishMenuParamsManager))
        }
    }

    private inner class FilteredItemsCallback(
            private val originManager: DishCombineQuery
    ) : NgBossCallback<CombineDishCategoryTO>(this@BaseDishSelectViewModelV2) {
        /**
         * Failures only show the message, and loadSuccessLiveData is not changed.
         */
        override fun onError3(code: Int, msg: String) {
            showToast(msg)
        }

        override fun onSuccess3(to: CombineDishCategoryTO?) {
            // A null body is dropped: no field is touched and loadSuccessLiveData keeps its
            // previous value.
            if (to != null) {
                buildCategories(to, originManager)
                combineDishLiveData.b(to)
                categoriesLiveData.b(to.categories)
                itemsLiveData.b(dishListLiveData.b())
                // filterIsInstance drops entries of any other type, so dishItemsLiveData holds
                // only DishItemVO values from the same list.
                dishItemsLiveData.b(dishListLiveData.b()?.filterIsInstance<DishItemVO>())

                selectedCategoriesLiveData.b(to.categories)
                menuItemsLiveData.b(dishListLiveData.b())
                loadSuccessLiveData.b(true)
            }
        }
    }

    /**
     * Unlike FilteredItemsCallback, this leaves dishItemsLiveData, combineDishLiveData and the
     * category and item fields untouched.
     */
    private inner class CombineDishCallback(
            private val originManager: DishCombineQuery
    ) : NgBossCallback<CombineDishCategoryTO>(this@BaseDishSelectViewModelV2) {
        override fun onError3(code: Int, msg: String) {
            showToast(msg)
        }

        override fun onSuccess3(to: CombineDishCategoryTO?) {
            if (to != null) {
                buildCategories(to, originManager)
                selectedCategoriesLiveData.b(to.categories)
                menuItemsLiveData.b(dishListLiveData.b())
                loadSuccessLiveData.b(true)
            }
        }
    }

    private inner class FilteredCombineCallback(
            private val originManager: FilteredMenuParams
    ) : NgBossCallback<CombineDishCategoryTO>(this@BaseDishSelectViewModelV2) {
        override fun onError3(code: Int, msg: String) {
            showToast(msg)
        }

        override fun onSuccess3(to: CombineDishCategoryTO?) {
            if (to != null) {
                // buildCategories receives the merged FilteredMenuParams rather than the original
                // query.
                buildCategories(to, originManager)
                selectedCategoriesLiveData.b(to.categories)
                menuItemsLiveData.b(dishListLiveData.b())
                loadSuccessLiveData.b(true)
            }
        }
    }

    private val itemsLiveData = o<List<Any>>()
    private val categoriesLiveData = o<List<CategoryTO>>()
}

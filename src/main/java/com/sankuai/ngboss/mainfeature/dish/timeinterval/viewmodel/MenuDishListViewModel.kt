/*
 * Loads price categories and goods summaries into LiveData, checks entered multi-prices, and
 * builds a dish query from time-based price rows. Each fetch hands the repository a callback inner
 * class. On success the callback writes the matching LiveData. On failure it posts status code 2
 * and logs the error. The price check also writes resolved sale and member prices back into each
 * MultiPriceVO it visits.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsSimpleTO
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeIntervalGoodsRequester
import unnamed.TimeMultiPriceVO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository

class MenuDishListViewModel : StateViewModel() {

    companion object {
    }

    /**
     * Set by PriceCategoryCallback. The value may be null if the response body is null.
     */
    val priceCategoryLiveData = MutableLiveData<PriceCategoryTO>()
    /**
     * Set by SimpleGoodsCallback. It is null when either the response or its goods field is null.
     */
    val spuListLiveData = MutableLiveData<List<SpuTO>>()
    private val menuDishService = TimeIntervalGoodsRequester()
    private val categoryService = TableAreaRepository()

    val categoryListLiveData = MutableLiveData<MutableList<TimeMultiPriceVO>>()

    fun fetchPriceCategoryList() {
        categoryService.fetchPriceCategories(PriceCategoryCallback(this))
    }

    fun fetchGoodsByIds(list: List<Long>) {
        menuDishService.queryGoodsSimple(list, SimpleGoodsCallback(this))
    }

    fun createDishRequest(list: List<TimeMultiPriceVO>): DefaultDishCombineQuery {
        return MenuDishRequest(list)
    }

    /**
     * Returns true when something is invalid, not when everything is valid. It stops at the first
     * time row that has an error, so only one hint is posted.
     */
    fun validateTimeMultiPrices(timeMultiPriceVOS: List<TimeMultiPriceVO>): Boolean {
        for (timeMultiPriceVO in timeMultiPriceVOS) {
            if (validateMemberPrices(timeMultiPriceVO.items)) return true
        }
        return false
    }

    // Returns true and shows a hint as soon as one price entry is invalid
    private fun validateMemberPrices(list: List<MultiPriceVO>): Boolean {
        for (price in list) {
            // These assignments overwrite the stored values even when the check passes, so calling
            // this changes the entries.
            price.salePrice = price.resolveSalePrice()
            price.memberPrice = price.resolveMemberPrice()
            if (price.salePrice == null) {
                postMessage("请填写价格")
                return true
            }
            // A null member price skips this check. Example: member 1200 with sale 1000 fails,
            // while member 1000 with sale 1000 passes.
            if (price.memberPrice != null && (price.memberPrice ?: 0L) > (price.salePrice ?: 0L)) {
                postMessage("会员价不可大于价格")
                return true
            }
            // When no lowest other price is found, the member price is compared with itself and
            // the check always passes.
            val vo = OtherPriceHelper.findLowestPrice(price.items)
            if (price.memberPrice != null) {
                if ((price.memberPrice ?: 0L) > if (vo != null) vo.price ?: 0L else price.memberPrice ?: 0L) {
                    postMessage("会员价不可大于其他价格")
                    return true
                }
            }
        }
        return false
    }


    /**
     * Delivers price categories to priceCategoryLiveData. It is tied to this view model through
     * the NgBossCallback constructor.
     */
    inner class PriceCategoryCallback(model : MenuDishListViewModel) : NgBossCallback<PriceCategoryTO>(model) {
        public override fun onSuccess(t : PriceCategoryTO?) {
            ELog.debug("MenuDishListViewModel", "method = 【fetchPriceCategoryList】，data = $t")
            priceCategoryLiveData.value = (t)
        }

        override fun onFailure(errorCode : Int, errorMsg : String?) {
            // This is the same status code that the goods callback posts on failure, so observers
            // cannot tell the two failures apart by code.
            postStatusCode(2)
            ELog.error("MenuDishListViewModel", "method = 【fetchPriceCategoryList】,errorCode = $errorCode, errorMsg = $errorMsg")
        }
    }

    /**
     * Delivers goods summaries to spuListLiveData, or null if the response is missing.
     */
    inner class SimpleGoodsCallback(model : MenuDishListViewModel) : NgBossCallback<GoodsSimpleTO>(model) {
        public override fun onSuccess(t : GoodsSimpleTO?) {
            spuListLiveData.value = (t?.goods)
            ELog.debug("MenuDishListViewModel", "method = 【fetchPriceCategoryList】，data = $t")
        }

        override fun onFailure(errorCode : Int, errorMsg : String?) {
            postStatusCode(2)
            ELog.error("MenuDishListViewModel", "method = 【fetchPriceCategoryList】,errorCode = $errorCode, errorMsg = $errorMsg")
        }
    }


    /**
     * A dish query that uses the FILTER type. Its ids come from the given time rows, and its
     * request carries an empty DishFilterQuery as the or-query.
     */
    class MenuDishRequest(private val list: List<TimeMultiPriceVO>) : DefaultDishCombineQuery() {

        override fun getFilterType(): FilterType {
            return FilterType.FILTER
        }

        override fun getIds(): List<Long> {
            val ids = ArrayList<Long>()
            for (item in list) {
                // Ids keep the list's order and any duplicates. An empty list gives an empty id
                // list.
                ids.add(item.timestamp)
            }
            return ids
        }

        override fun buildRequest(): DishCombineRequestBean {
            val bean = DishCombineRequestBean()
            bean.setOrQuery(DishFilterQuery())
            return bean
        }
    }
}

/*
 * Wraps the table-area and dish-category HTTP services in RxJava calls for the table-area screens.
 * Each method takes an API observable, composes it with the shared async transformer and moves
 * delivery to the Android main thread. It then either returns the observable or subscribes the
 * caller's NgBossCallback to it. fetchAllConfig joins four of these streams so the callback gets
 * one combined object, while the other methods each send a single request. The class holds no
 * state beyond the two service proxies it gets once at construction.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api.DishCategoryApi
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class TableAreaRepository {
    /**
     * Both service proxies are fetched once per repository instance and reused by every call.
     */
    private val tableAreaApi: TableAreaApi = ServiceFactory.getService(TableAreaApi::class.java)
    private val dishCategoryApi = ServiceFactory.getService(DishCategoryApi::class.java)

    /**
     * 合并价格分类、菜品分类、区域配置与权限结果
     */
    fun fetchAllConfig(tableId: Int, callback: NgBossCallback<TableAreaAllConfigTO>) {
        val o1 = fetchPriceCategoryObservable()
        val o2 = fetchDishCategoryObservable()
        // A tableId of zero or below skips the request and emits an empty TableAreaConfigTO, so
        // zip still gets one item from this source; for example, tableId 0 yields a blank config.
        val o3: Observable<TableAreaConfigTO> = if (tableId > 0)
            fetchTableAreaConfigObservable(tableId)
        else
            Observable.create<TableAreaConfigTO> { it.onNext(TableAreaConfigTO()) }
        val merchant = RuntimeEnv.getInstance().currentMerchant
        // Permission codes are queried only for a chain merchant; otherwise, or when no merchant
        // is set, an empty AuthResultTO is emitted and both auth fields end up null.
        val o4: Observable<AuthResultTO> = if (merchant != null && merchant.isChainPoi)
            fetchAuthByCodes(listOf(1245, 1246))
        else
            Observable.create<AuthResultTO> { it.onNext(AuthResultTO()) }
        // zip emits once each of the four sources has emitted one item and pairs them by position;
        // an error from any source reaches the callback instead of a combined result.
        Observable.zip(o1, o2, o3, o4) { priceConfig, dishCategory, areaConfig, auth ->
            TableAreaAllConfigTO().apply {
                priceConfigTO = priceConfig
                categoryConfig = dishCategory
                tableConfigTO = areaConfig
                // The map is keyed by the code as a string, so 1245 is read as "1245"; a missing
                // result or map leaves the field null.
                authResultCategory = auth.result?.authResultMap?.get("1245")
                authResultPrice = auth.result?.authResultMap?.get("1246")
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(callback)
    }

    /**
     * This variant is public, unlike the dish-category and area-config variants, so callers can
     * combine it with other streams themselves.
     */
    fun fetchPriceCategoryObservable(): Observable<PriceCategoryTO> {
        return tableAreaApi.queryPriceCategories()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchPriceCategories(callback: NgBossCallback<PriceCategoryTO>) {
        tableAreaApi.queryPriceCategories()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    private fun fetchDishCategoryObservable(): Observable<List<DishCategoryTO>> {
        // Requests the category tree for types 1, 2 and 3 with the other two filters left null;
        // fetchDishCategories sends the same request.
        return dishCategoryApi.getCategoryTreeByTypes(null, mutableListOf(1, 2, 3), null)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchDishCategories(callback: NgBossCallback<List<DishCategoryTO>>) {
        dishCategoryApi.getCategoryTreeByTypes(null, mutableListOf(1, 2, 3), null)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    private fun fetchTableAreaConfigObservable(tableId: Int): Observable<TableAreaConfigTO> {
        return tableAreaApi.queryTableAreaConfig(tableId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends all codes in one AuthCodeRequest; callers read the result map by each code's string
     * form, as fetchAllConfig does.
     */
    fun fetchAuthByCodes(codes: List<Int>): Observable<AuthResultTO> {
        return tableAreaApi.checkPermissionCodes(AuthCodeRequest(codes))
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads every table area in one request; the result goes straight to the callback without any
     * merging.
     */
    fun fetchTableAreas(callback: NgBossCallback<TableAreas>) {
        tableAreaApi.queryAllTableAreas()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 批量更新桌台区域配置
     */
    fun updateBatchTableAreaConfig(tableConfig: BatchTableAreaConfigTO, callback: NgBossCallback<NetBooleanResponse>) {
        tableAreaApi.updateTableAreaConfigBatch(tableConfig)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 新增销售区域
     */
    fun addBatchTableAreas(batchTableAreaAddConfigTO: BatchTableAreaAddConfigTO, callback: NgBossCallback<NetBooleanResponse>) {
        tableAreaApi.batchAddTableAreas(batchTableAreaAddConfigTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 销售区域批量删除
     */
    fun deleteTableAreas(areaIds: List<Int>, callback: NgBossCallback<NetBooleanResponse>) {
        // The first field of the request is left null, so only the area ids are sent.
        val deleteTO = BatchDeleteTableAreaTO(null, areaIds)
        tableAreaApi.batchDeleteTableAreas(deleteTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 保存销售区域配置
     */
    fun saveTableAreaConfig(tableAreaConfigTO: TableAreaConfigTO, callback: NgBossCallback<NetBooleanResponse>) {
        tableAreaApi.updateTableAreaConfig(tableAreaConfigTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * 更新销售区域排序
     */
    fun updateTableAreaRank(areaId: Int, rankNo: Int, callback: NgBossCallback<NetBooleanResponse>) {
        // Builds the rank request from the two ids, whereas the other update methods take a
        // ready-made transfer object.
        val to = TableAreaRankTO()
        to.areaId = areaId
        to.rankNo = rankNo
        tableAreaApi.updateTableAreaRank(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }


}

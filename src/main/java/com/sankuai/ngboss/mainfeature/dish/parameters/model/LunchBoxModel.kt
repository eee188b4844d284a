/*
 * Wraps the lunch box, business setting and dish category network calls in callback-based methods.
 * Each request made here follows the same path: the service comes from ServiceFactory, the
 * response goes through ResponseTransformer.asyncTransformer, delivery moves to the Android main
 * thread, and subscribing with the NgBossCallback starts the call. The detail call also converts
 * the response into a view object, linking the bound dishes and merging box prices into entries
 * from OtherPriceConfig. Print configs are delegated to DishCategoryRepository.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DishCategoryRepository
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api.DishCategoryApi
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceConfig
import com.sankuai.ngboss.mainfeature.dish.parameters.api.LunchBoxApi
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetail
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetailTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishLunchBoxSortTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.LunchBoxDetailVO
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO
import unnamed.SettingApiService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LunchBoxModel {

    private val dishCategoryModel = DishCategoryRepository()

    /**
     * Each access calls ServiceFactory.getService again rather than caching a reference in this
     * class.
     */
    private val lunchBoxApi: LunchBoxApi get() = ServiceFactory.getService(LunchBoxApi::class.java)

    private val settingApi: SettingApiService get() = ServiceFactory.getService(SettingApiService::class.java)

    private val dishCategoryApi2: DishCategoryApi get() = ServiceFactory.getService(DishCategoryApi::class.java)

    fun loadPrintTOs(callback: NgBossCallback<PrintTOs>) {
        dishCategoryModel.getPrintConfigs(callback)
    }

    /**
     * Callbacks run on the main thread because observeOn comes after the async transformer.
     */
    private fun getLunchBoxListObservable() =
            lunchBoxApi.lunchBoxList
                    .compose(ResponseTransformer.asyncTransformer())
                    .observeOn(AndroidSchedulers.mainThread())

    fun loadLunchBoxList(callback: NgBossCallback<LunchBoxListTO>) {
        getLunchBoxListObservable().subscribe(callback)
    }

    fun sortLunchBoxes(to: DishLunchBoxSortTO, callback: NgBossCallback<NetBooleanResponse>) {
        lunchBoxApi.sortLunchBox(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * Despite the name, this calls getBusinessSettings with the given ids and returns the settings
     * to the callback.
     */
    fun saveBusinessSettingByIds(list: List<Int>, callback: NgBossCallback<BusinessSettingReq>) {
        settingApi.getBusinessSettings(list)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun updateBusinessSetting(to: UpdateBusinessSettingTO, callback: NgBossCallback<NetBooleanResponse>) {
        settingApi.updateBusinesses(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    /**
     * As a getter, each access builds a new, not yet subscribed chain for getCategoryById with
     * arguments 0 and 1.
     */
    val dishCategoryObservable
        get() = dishCategoryApi2.getCategoryById(0, 1)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())

    fun loadDishCategory(callback: NgBossCallback<DishCategoryTO>) {
        dishCategoryObservable.subscribe(callback)
    }

    /**
     * 菜盒详情
     */
    fun loadLunchBoxDetail(id: Long, ngBossCallback: NgBossCallback<LunchBoxDetailVO>) {
        // The map to the view object sits before observeOn, so buildLunchBoxVO runs on the thread
        // that emits the response, not on the main thread.
        lunchBoxApi.getLunchBoxDetail(id, true)
                .compose(ResponseTransformer.asyncTransformer())
                .map(this::buildLunchBoxVO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    private fun buildLunchBoxVO(to: LunchBoxDetailTO): LunchBoxDetailVO {
        val box = LunchBoxDetailVO(to.boxInfo)
        box.printsMap = to.printMap
        //将绑定的菜品转换为列表显示
        Observable.fromIterable<LunchBoxDetail>(to.items)
                .forEach { x -> fillParamsLinkDish(box, x) }
        //其它价格
        if (!CollectionUtils2.isEmpty(to.boxInfo.goodsPriceList)) {
            // Entries from OtherPriceConfig are changed in place: each is typed as a box, and each
            // entry whose code matches one of the box's prices takes that price. For config codes
            // A and B and box prices [B to 5], A keeps its price, B becomes 5, and both get the
            // box type.
            val list = OtherPriceConfig.items
            list.forEach { it ->
                to.boxInfo.goodsPriceList?.forEach { to ->
                    it.type = DishType.DISH_BOX.type
                    if (it.code == to.code)
                        it.price = to.price
                }

            }
            // When the box has no other prices, otherPrices keeps the view object's default value.
            box.otherPrices = list
        }
        return box
    }


    private fun fillParamsLinkDish(box: LunchBoxDetailVO, detail: LunchBoxDetail) {
        val vo = ParamsLinkDishVO()
        vo.id = detail.spuId
        vo.name = detail.spuName
        vo.operations = detail.operations
        vo.relationBoxCount = detail.relationBoxCount
        vo.relationType = detail.relationType
        // For any relation type other than SINGLE, relationId is replaced with spuId, while skuId
        // always holds detail.relationId.
        if (detail.relationType == DishType.SINGLE.type) { //套餐的relationId就是spuId了，不进行覆盖
            vo.relationId = detail.relationId
        } else {
            vo.relationId = detail.spuId
        }
        vo.skuId = detail.relationId
        vo.skuName = detail.specName
        vo.showName = detail.name
        vo.fieldControl = detail.fieldControl
        box.linkedDishes.add(vo)
    }

    fun deleteLunchBox(to: DeleteLunchBoxTo, callback: NgBossCallback<NetBooleanResponse>) {
        lunchBoxApi.deleteLunchBox(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun saveLunchBox(to: LunchBoxTO, callback: NgBossCallback<NetBooleanResponse>) {
        // Creating uses createLunchBox; updating below goes through editLunchBoxBinding with the
        // same request type.
        lunchBoxApi.createLunchBox(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

    fun updateLunchBox(to: LunchBoxTO, callback: NgBossCallback<NetBooleanResponse>) {
        lunchBoxApi.editLunchBoxBinding(to)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback)
    }

}

/*
 * Wraps DisplayCategoryApi calls for display categories. Each method gets the service, runs the
 * request through ResponseTransformer.asyncTransformer, moves delivery to the Android main thread
 * and subscribes the caller's NgBossCallback. No method returns anything or keeps state, so
 * results and errors reach the caller only through the callback. The calls cover the category tree
 * and paged list, create, edit, remove, detail, group listing, endpoint settings, items that are
 * not displayed, and batch goods binding.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model

import com.sankuai.ng.common.network.ServiceFactory
import com.sankuai.ng.common.network.rx.ResponseTransformer
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api.DisplayCategoryApi
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class DisplayCategoryRepository {

    /**
     * 获取分类树
     * @param i 科层类型 基础分类=0，展示分类=1
     */
    fun getDishCategories(i: Int, integer: Int?, ngBossCallback: NgBossCallback<List<DishCategoryTO>>) {
        // Per the doc above, i selects the level (0 for base, 1 for display). integer may be null
        // and is passed to the API as it is.
        displayCategoryApi.queryDisplayCategoryTree(i, integer)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }


    /**
     * A computed property rather than a stored field. Each access calls ServiceFactory.getService,
     * and the repository keeps no reference of its own.
     */
    val displayCategoryApi: DisplayCategoryApi
        get() {
            return ServiceFactory.getService(DisplayCategoryApi::class.java)
        }

    fun getDisplayCategoryList(businessType: Int?, pageSize: Long?, pageNo: Long,
                               ngBossCallback: NgBossCallback<DisplayCategoryList>) {
        // pageNo is required, while businessType and pageSize may be null and are passed on as
        // they are.
        displayCategoryApi.queryDisplayCategoryList(businessType, pageSize, pageNo)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)

    }

    fun editDisplayCategory(request: EditDisplayCategoryRequestTO, ngBossCallback: NgBossCallback<BooleanApiResponse>) {
        // Edit reports its result as a BooleanApiResponse, the same type used by create, setting
        // save and batch bind.
        displayCategoryApi.editDisplayCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun removeDisplayCategory(request: DisplayCategoryRemoveRequestTO,
                              ngBossCallback: NgBossCallback<RemoveCategoryResultTO>) {
        // Remove reports a RemoveCategoryResultTO rather than a boolean, so callers read its
        // outcome from that object.
        displayCategoryApi.removeDisplayCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun createDisplayCategory(request: CreateDisplayCategoryRequestTO, ngBossCallback: NgBossCallback<BooleanApiResponse>) {
        // The whole creation request goes to the API in one call, and the callback gets a
        // BooleanApiResponse.
        displayCategoryApi.createDisplayCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun getDisplayCategoryDetail(categoryId: Long, ngBossCallback: NgBossCallback<DisplayCategoryDetailTO>) {
        // The second argument is fixed at 1 for every detail query, so callers choose only the
        // category id.
        displayCategoryApi.queryDisplayCategoryDetail(categoryId, 1)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun getDisplayCategoryGroups(request: DisplayCategoryGroupRequestTO?,
                                 ngBossCallback: NgBossCallback<List<DisplayCategoryGroupItem>>) {
        // The request may be null and is forwarded as it is; the result is a list of
        // DisplayCategoryGroupItem.
        displayCategoryApi.queryCategoryGroups(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun getEndPointSettings(ngBossCallback: NgBossCallback<List<EndPointSetting>>) {
        // Takes no parameters and returns the list of EndPointSetting entries. It pairs with
        // saveDisplayCategorySetting, which calls setDisplayCategoryConfig.
        displayCategoryApi.queryDisplayCategoryConfig()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun saveDisplayCategorySetting(request: DisplayCategorySettingRequestTO,
                                   ngBossCallback: NgBossCallback<BooleanApiResponse>) {
        // The callback gets a BooleanApiResponse, so a caller that wants the stored settings has
        // to query them again through getEndPointSettings.
        displayCategoryApi.setDisplayCategoryConfig(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }


    fun queryNoDisplay(request: NoDisplayRequestTo,
                       ngBossCallback: NgBossCallback<NoDisplayResponseTo>) {
        // Sends a NoDisplayRequestTo to queryNoDisplayRelation and delivers a NoDisplayResponseTo.
        displayCategoryApi.queryNoDisplayRelation(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }

    fun batchBindGoods(request: BatchBindGoodsRequestTo, ngBossCallback: NgBossCallback<BooleanApiResponse>) {
        // Binds goods in a single batch request, and the callback gets one BooleanApiResponse for
        // the whole batch.
        displayCategoryApi.batchBindGoods(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ngBossCallback)
    }
}

/*
 * Wraps the dish unit endpoints of DishUnitApi with a fixed pipeline. Each method fetches the API
 * through getApiService and calls one endpoint. It then applies
 * ResponseTransformer.asyncTransformer, observes on the Android main thread and subscribes the
 * given NgBossCallback. With no fields, the methods share no state and each request stands alone.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishUnitApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @Description: 菜品商品商品单位管理
 */
public class DishUnitModel {
    /**
     * Obtains a DishUnitApi from ServiceFactory on each call, and every request method below
     * depends on it.
     */
    public DishUnitApi getApiService() {
        return ServiceFactory.create(DishUnitApi.class);
    }

    /**
     * 查询菜品商品单位列表
     */
    public void queryDishUnits(NgBossCallback<DishUnits> callback) {
        // Takes no filter argument, so the unit list arrives as one DishUnits value delivered to
        // the callback on the main thread.
        getApiService().queryDishUnits()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 排序
     */
    public void sortDishUnits(DishUnitSortTO params, NgBossCallback<NetBooleanResponse> callback) {
        getApiService().sortDishUnits(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 删除菜品商品单位
     */
    public void deleteDishUnit(long id, NgBossCallback<NetBooleanResponse> callback) {
        // The long id is sent as given, and the callback gets a NetBooleanResponse for the
        // outcome.
        getApiService().deleteDishUnit(id)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 查询单个菜品商品单位关联详情
     */
    public void queryDishUnitDetail(long id, NgBossCallback<DishUnitDetailTO> callback) {
        // Calls getDishUnitDetailBindList, so the DishUnitDetailTO given to the callback is what
        // that bind-list endpoint returns for the id.
        getApiService().getDishUnitDetailBindList(id)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 建立菜品商品和单位关联
     */
    public void saveDishUnitTag(DishUnitTagTO params, NgBossCallback<NetBooleanResponse> callback) {
        getApiService().createDishUnitBinding(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 解除菜品商品和单位关联
     */
    public void removeDishUnitTag(DishUnitTagTO params, NgBossCallback<NetBooleanResponse> callback) {
        // Unbinding reuses the DishUnitTagTO type but targets editDishUnitBinding, whereas
        // saveDishUnitTag targets createDishUnitBinding.
        getApiService().editDishUnitBinding(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}

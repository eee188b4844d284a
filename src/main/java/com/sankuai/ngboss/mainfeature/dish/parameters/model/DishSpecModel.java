/*
 * Calls the DishSpecApi endpoints in callback style to list specs, delete one, read one's detail,
 * sort, create and edit. Each method applies ResponseTransformer.asyncTransformer(), moves
 * delivery to the Android main thread and subscribes the caller's NgBossCallback, so results and
 * errors arrive on the main thread. The API instance is created once in the constructor and shared
 * by every call on the same model.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishSpecApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecEditResultTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecs;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DishSpecModel {

    /**
     * Assigned only in the constructor and reused for every request, whereas the other models here
     * look up their API on each call.
     */
    private DishSpecApi specApi;

    public DishSpecModel() {
        specApi = ServiceFactory.create(DishSpecApi.class);
    }

    /**
     * 获取菜品规格信息。
     *
     * @param callback
     */
    public void loadDishSpecs(NgBossCallback<DishSpecs> callback) {
        specApi.getSpecList().compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * 删除菜品规格。
     */
    public void deleteDishSpec(long specId, NgBossCallback<NetBooleanResponse> callback) {
        specApi.removeSpec(specId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    /**
     * 根据菜品规格ID，获取菜品规格详情。
     */
    public void getDishSpecDetail(long specId, NgBossCallback<DishSpecDetailTO> callback) {
        specApi.getSpecDetail(specId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
    /**
     * 排序
     */
    public void sortDishSpecs(DishSpecSortTO request,NgBossCallback<NetBooleanResponse> callback) {
        // The sort request is passed as given, and only a boolean result comes back.
        specApi.sortSpecs(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void createDishSpec(DishSpecsHandleTO dishSpecsHandleTO, NgBossCallback<DishSpecCreateTO> callback) {
        // Creation sends the DishSpecsHandleTO through createSpecBinding and returns a
        // DishSpecCreateTO.
        specApi.createSpecBinding(dishSpecsHandleTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public void editDishSpec(DishSpecsHandleTO dishSpecsHandleTO, NgBossCallback<DishSpecEditResultTO> callback) {
        // Editing takes the same request type as creation but goes through batchUpdateSpecs and
        // returns a DishSpecEditResultTO.
        specApi.batchUpdateSpecs(dishSpecsHandleTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}

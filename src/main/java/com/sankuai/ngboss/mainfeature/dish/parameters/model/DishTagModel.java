/*
 * Wraps the dish tag endpoints of DishTagApi as callback-style calls. Each public method gets the
 * API through getApiService and invokes one endpoint with its argument. It then applies
 * ResponseTransformer.asyncTransformer, moves delivery to the Android main thread and subscribes
 * the caller's NgBossCallback. The class has no fields, so calls share no state and can be made in
 * any order. Results reach only the callback passed to that method.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishTagApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTags;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.TagNumItemTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagSortTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * @Description: 标签管理
 */
public class DishTagModel {
    /**
     * Asks ServiceFactory for a DishTagApi on every call rather than keeping one, and every
     * request method in this class goes through here.
     */
    public DishTagApi getApiService() {
        return ServiceFactory.create(DishTagApi.class);
    }

    /**
     * 查询标签列表
     */
    public void queryDishTags(Integer type, NgBossCallback<DishTags> callback) {
        // observeOn follows the transformer, so the callback runs on the Android main thread and
        // may update views; type is handed to queryTags exactly as given.
        getApiService().queryTags(type)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 排序标签
     */
    public void sortDishTags(DishTagSortTO params, NgBossCallback<NetBooleanResponse> callback) {
        getApiService().sortTags(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 删除标签
     */
    public void deleteDishTag(long id, NgBossCallback<NetBooleanResponse> callback) {
        // The id is a primitive long, so callers cannot pass null here; the outcome comes back as
        // a NetBooleanResponse.
        getApiService().deleteTag(id)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 查询标签详情
     */
    public void queryDishTagDetail(long id, NgBossCallback<DishTagDetailTO> callback) {
        getApiService().getTagDetail(id)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 标签关联SPU
     */
    public void saveDishTag(DishTagHandleTO params, NgBossCallback<NetBooleanResponse> callback) {
        getApiService().createTagBinding(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 解除标签关联SPU
     */
    public void removeDishTag(DishTagHandleTO params, NgBossCallback<NetBooleanResponse> callback) {
        // The request goes to editTagBinding, while saveDishTag sends the same DishTagHandleTO
        // type to createTagBinding.
        getApiService().editTagBinding(params)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 查询批量标签商品数
     */
    public void queryTagNumItems(List<Integer> req, NgBossCallback<List<TagNumItemTO>> callback) {
        // Sends the whole list of integers in a single request, and the callback receives the
        // result typed as a List of TagNumItemTO.
        getApiService().countTags(req)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}

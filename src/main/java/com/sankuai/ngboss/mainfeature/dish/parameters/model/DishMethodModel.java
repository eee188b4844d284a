/*
 * Wraps the DishMethodApi endpoints in callback style. Each public method builds the request
 * Observable, applies ResponseTransformer.asyncTransformer(), switches delivery to the Android
 * main thread and subscribes the caller's NgBossCallback. The class keeps no state, and getApi()
 * is called again for every request instead of being held in a field. The methods can therefore be
 * called in any order on any instance, and both results and errors reach the callback on the main
 * thread.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishMethodApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodCategorySortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DishMethodModel {

    /**
     * Returns whatever ServiceFactory.create yields for DishMethodApi; no field keeps it, so every
     * request method goes through this lookup.
     */
    public DishMethodApi getApi() {
        return ServiceFactory.create(DishMethodApi.class);
    }

    /**
     * 菜做法-获取包含菜品的做法。
     *
     * @param req
     * @param callback
     */
    public void queryDishMethods(QueryDishMethodTO req, NgBossCallback<DishMethodCategorys> callback) {
        // The transformer is applied before observeOn, so whatever threading it sets up governs
        // the request, while observeOn alone makes the callback run on the main thread.
        getApi().queryMethods(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-获取包含菜品的做法。
     *
     * @param req
     * @param callback
     */
    public void queryDishMethodCategoryList(QueryDishMethodTO req, NgBossCallback<DishMethodCategorys> callback) {
        // Sends the same queryMethods request as queryDishMethods; the two differ only in name.
        getApi().queryMethods(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-分组排序。
     *
     * @param req
     * @param callback
     */
    public void sortDishMethodCategories(DishMethodCategorySortTO req, NgBossCallback<NetBooleanResponse> callback) {
        // Sends the group sort request as given; the callback gets only the server's boolean
        // result, not a reordered list.
        getApi().sortMethodGroups(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-创建分组。
     *
     * @param groupName 组名
     * @param callback
     */

    public void createDishMethodCategory(String groupName, NgBossCallback<DishMethodCategoryCreateTO> callback) {
        // Only the group name is sent; the new group's data comes back in
        // DishMethodCategoryCreateTO.
        getApi().createMethodGroup(groupName).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-分组重命名。
     *
     * @param groupId
     * @param groupName
     * @param callback
     */

    public void renameDishMethodCategory(Long groupId, String groupName, NgBossCallback<NetBooleanResponse> callback) {
        // The boxed Long id and the new name are passed through unchanged to editMethodGroup.
        getApi().editMethodGroup(groupId, groupName).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-删除分组。
     *
     * @param groupId
     * @param groupIdNew
     * @param callback
     */

    public void updateDishMethodCategory(Long groupId, String groupIdNew, NgBossCallback<NetBooleanResponse> callback) {
        // Calls removeMethodGroup with groupId and groupIdNew, the latter a String, both passed
        // through unchanged; the doc comment gives deleting a group as its purpose.
        getApi().removeMethodGroup(groupId, groupIdNew).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-菜品做法排序。
     *
     * @param req
     * @param callback
     */
    public void sortDishMethods(DishMethodSortTO req, NgBossCallback<NetBooleanResponse> callback) {
        // Sends the method sort request and reports only a NetBooleanResponse.
        getApi().sortMethods(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-关联菜品。
     *
     * @param req
     * @param callback
     */
    public void linkDishesToMethod(MethodLinkDishTO req, NgBossCallback<MethodLinkDishTO> callback) {
        // Linking goes through createMethodGroupRelation, and the callback receives a
        // MethodLinkDishTO rather than a boolean.
        getApi().createMethodGroupRelation(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-解绑菜品。
     *
     * @param req
     * @param callback
     */
    public void unlinkDishesFromMethod(MethodLinkDishTO req, NgBossCallback<MethodLinkDishTO> callback) {
        // Unbinding is sent through createMethodBinding and takes and returns the same
        // MethodLinkDishTO type as the link and replace calls.
        getApi().createMethodBinding(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-替换关联菜品。
     *
     * @param req
     * @param callback
     */
    public void replaceMethodLinkedDishes(MethodLinkDishTO req, NgBossCallback<MethodLinkDishTO> callback) {
        // Replacement goes through editMethodBinding with the same request type.
        getApi().editMethodBinding(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-查询做法详情。
     *
     * @param groupId
     * @param callback
     */
    public void getDishMethodDetail(long groupId, NgBossCallback<DishMethodDetailTO> callback) {
        // The value named groupId is passed to getMethodDetail; the result type DishMethodDetailTO
        // comes from the request bean package.
        getApi().getMethodDetail(groupId).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 菜做法-删除做法。
     *
     * @param req
     * @param callback
     */
    public void deleteDishMethod(DeleteDishMethodTO req, NgBossCallback<NetBooleanResponse> callback) {
        // Deletion takes a DeleteDishMethodTO body and reports a boolean result.
        getApi().deleteMethod(req).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}

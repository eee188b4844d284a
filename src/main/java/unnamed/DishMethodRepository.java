/*
 * Runs dish-method operations against the backend without returning anything to the caller. Each
 * method fetches the API service, issues one request, applies the shared network transformer, and
 * moves delivery onto the observe scheduler. It then subscribes the caller's callback, which is
 * the only place results and errors arrive. The repository keeps no state of its own.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodCategorySortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;

// 做法仓库类
public class DishMethodRepository {

    // 绑定做法到菜品
    public void bindDishMethod(MethodLinkDishTO methodLinkDishTO, BaseCallback2<MethodLinkDishTO> observer) {
        // observeOn comes after the shared transformer, so the callback runs on
        // Schedulers3.observeScheduler() whatever scheduler the transformer leaves delivery on.
        getApi().createMethodGroupRelation(methodLinkDishTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 解绑菜品相关做法
    public void unbindDishMethod(MethodLinkDishTO methodLinkDishTO, BaseCallback2<MethodLinkDishTO> observer) {
        // Sends createMethodBind with the same link object that bindDishMethod passes to
        // createMethodGroupRelation.
        getApi().createMethodBind(methodLinkDishTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 新建做法分类
    public void createMethodCategory(String methodCategoryName, BaseCallback2<DishMethodCategoryCreateTO> observer) {
        // Sends only the category name; the created category comes back through the callback as
        // DishMethodCategoryCreateTO.
        getApi().createMethodGroup(methodCategoryName)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 删除做法
    public void deleteDishMethod(DeleteDishMethodTO deleteDishMethodTO, BaseCallback2<NetBooleanResponse> observer) {
        getApi().removeMethod(deleteDishMethodTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 编辑做法分类
    public void updateMethodCategory(Long categoryId, String categoryName,
            BaseCallback2<NetBooleanResponse> observer) {
        // categoryId is a boxed Long, so a null id reaches the API call as null rather than
        // failing here.
        getApi().editMethodGroup(categoryId, categoryName)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 取消菜品做法关联
    public void cancelDishMethodLink(MethodLinkDishTO methodLinkDishTO, BaseCallback2<MethodLinkDishTO> observer) {
        // Sends editMethodBind, and the callback receives the link object type that bindDishMethod
        // and unbindDishMethod also return.
        getApi().editMethodBind(methodLinkDishTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 编辑做法
    public void updateDishMethod(Long methodId, String methodName, BaseCallback2<NetBooleanResponse> observer) {
        // Sends the same editMethodGroup request as updateMethodCategory, with the method id and
        // name in the places of the category id and name.
        getApi().editMethodGroup(methodId, methodName)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 查询做法及其分类列表
    public void queryDishMethodCategories(QueryDishMethodTO queryDishMethodTO,
            BaseCallback2<DishMethodCategorys> observer) {
        getApi().listMethods(queryDishMethodTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    //搜索做法
    public void searchDishMethodCategories(QueryDishMethodTO queryDishMethodTO,
            BaseCallback2<DishMethodCategorys> observer) {
        // Issues the same listMethods request as queryDishMethodCategories, so search and list
        // differ only through the fields set in the query object.
        getApi().listMethods(queryDishMethodTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 查询做法详情
    public void getDishMethodDetail(long methodId, BaseCallback2<DishMethodDetailTO> observer) {
        // Takes a primitive long, unlike the boxed ids in the update methods, so a null id cannot
        // be passed.
        getApi().getMethodDetail(methodId)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    // 排序做法分类
    public void sortMethodCategories(DishMethodCategorySortTO request, BaseCallback2<NetBooleanResponse> observer) {
        // Category order goes through sortMethodGroups, while method order goes through
        // rankMethods below.
        getApi().sortMethodGroups(request)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }
    
    // 排序做法
    public void sortDishMethods(DishMethodSortTO request, BaseCallback2<NetBooleanResponse> observer) {
        getApi().rankMethods(request)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observeScheduler())
                .subscribe(observer);
    }

    /**
     * Looked up anew on every call instead of kept in a field, so each request uses whatever
     * instance ServiceRegistry returns at that moment.
     */
    public RmsApi2 getApi() {
        return ServiceRegistry.getService(RmsApi2.class);
    }
}

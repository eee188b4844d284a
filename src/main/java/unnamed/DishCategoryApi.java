/*
 * Client for dish category operations. Each method looks up the service through getApiService,
 * calls one remote endpoint and subscribes the caller's callback to the resulting stream. The
 * methods return nothing, so results and errors reach the caller only through the callback. No
 * state is kept between calls.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

public class DishCategoryApi {
    public void saveDishCategory(DishCategoryRequestTO dishCategoryRequestTO, BaseCallback2<BooleanApiResponse> callback) {
        // Every method composes the same transformer and then observes on the main thread. The
        // callback therefore receives results there.
        getApiService().createCategory(dishCategoryRequestTO).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void updateDishCategory(DishCategoryTO dishCategoryTO, BaseCallback2<BooleanApiResponse> callback) {
        getApiService().editCategory(dishCategoryTO).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    /**
     * Fetches the whole category tree for the org in one call, with no paging parameters.
     */
    public void queryCategoryList(Integer orgId, BaseCallback2<List<DishCategoryTO>> callback) {
        getApiService().getCategoryTreeByOrg(orgId).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void queryCategoryPage(Integer orgId, Integer pageNo, Integer pageSize, List<Integer> list, BaseCallback2<List<DishCategoryTO>> callback) {
        // Passes null as the last endpoint argument; apart from paging, this method sends only the
        // org and the id list.
        getApiService().getCategoryTree(orgId, pageNo, pageSize, list, null).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void queryCategoriesByIds(Integer orgId, List<Integer> list, BaseCallback2<List<DishCategoryTO>> callback) {
        // Same endpoint as queryCategoriesByIdsAndTypes but with null for the types argument; the
        // two methods differ only in that value.
        getApiService().getFilteredCategoryTree(orgId, list, null).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void queryCategoriesByIdsAndTypes(Integer orgId, List<Integer> list, List<Integer> types, BaseCallback2<List<DishCategoryTO>> callback) {
        getApiService().getFilteredCategoryTree(orgId, list, types).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void queryCategory(Long categoryId, Integer orgId, BaseCallback2<DishCategoryTO> callback) {
        getApiService().getCategory(categoryId, orgId).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void queryPrintCategories(BaseCallback2<PrintTOs> callback) {
        // Raw list of Integer codes: the endpoint receives exactly two modes, KITCHEN first and
        // then TAG, each as its getValue number.
        ArrayList arrayList = new ArrayList();
        arrayList.add(Integer.valueOf(Mode.KITCHEN.getValue()));
        arrayList.add(Integer.valueOf(Mode.TAG.getValue()));
        getApiService().getPrintConfigs(arrayList).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void rankDishCategories(RankDishCategoryRequestTO rankDishCategoryRequestTO, BaseCallback2<BooleanApiResponse> callback) {
        // Same request type as sortDishCategories but a different endpoint, rankCategories rather
        // than rankDisplayCategories, so the two methods are not interchangeable even though their
        // signatures match.
        getApiService().rankCategories(rankDishCategoryRequestTO).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void sortDishCategories(RankDishCategoryRequestTO rankDishCategoryRequestTO, BaseCallback2<BooleanApiResponse> callback) {
        getApiService().rankDisplayCategories(rankDishCategoryRequestTO).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public void removeCategory(DishCategoryRequestTO dishCategoryRequestTO, BaseCallback2<RemoveCategoryResultTO> callback) {
        // Unlike save and update, the callback receives a RemoveCategoryResultTO rather than a
        // BooleanApiResponse.
        getApiService().removeCategory(dishCategoryRequestTO).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.observeScheduler()).subscribe(callback);
    }

    public RmsDishCategoryApi getApiService() {
        // Looked up from ServiceRegistry on every call; nothing in this class holds the service in
        // a field.
        return ServiceRegistry.getService(RmsDishCategoryApi.class);
    }
}

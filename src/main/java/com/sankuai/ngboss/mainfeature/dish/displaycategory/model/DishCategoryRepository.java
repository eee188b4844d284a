/*
 * Wraps each DishCategoryApi endpoint in a method that passes the caller's arguments to the
 * endpoint, applies ResponseTransformer.asyncTransformer, moves delivery onto the Android main
 * thread and subscribes the caller's NgBossCallback. The class holds no state, and every method
 * fetches the API through getApi on each call. No method returns a value, so callers get results
 * and errors only through the callback. Callbacks therefore run on the main thread and may touch
 * views directly.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api.DishCategoryApi;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.PrintDestination;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类仓库
 */
public class DishCategoryRepository {
    /**
     * Asks ServiceFactory for a DishCategoryApi on every call rather than keeping one in a field,
     * so this repository can be created freely and needs no setup before use.
     */
    public DishCategoryApi getApi() {
        return ServiceFactory.create(DishCategoryApi.class);
    }

    /**
     * Requests the category tree filtered only by orgType, so no box, side or type filters are
     * sent.
     */
    public void getCategoryTree(Integer orgType, NgBossCallback<List<DishCategoryTO>> subscriber) {
        // The order of steps matters: the shared transform is applied first, and observeOn is
        // applied after it so that the callback, not the transform, runs on the main thread.
        getApi().getCategoryTree(orgType)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Passes showBox, showSide and the type list through unchanged, and always leaves the
     * exclusion list null.
     */
    public void getCategoryTreeWithBoxes(Integer orgType, Integer showBox, Integer showSide, List<Integer> categoryTypes, NgBossCallback<List<DishCategoryTO>> subscriber) {
        getApi().getCategoryTreeWithBoxes(orgType, showBox, showSide, categoryTypes, null)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shares the tree endpoint with getCategoryTreeByTypesExcluding. The only difference is that
     * this method always passes null for excludeCategoryTypes.
     */
    public void getCategoryTreeByTypes(Integer orgType, List<Integer> categoryTypes, NgBossCallback<List<DishCategoryTO>> subscriber) {
        getApi().getCategoryTreeByTypes(orgType, categoryTypes, null)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Use this variant when some category types must be left out of the tree. Both lists go to the
     * endpoint as given.
     */
    public void getCategoryTreeByTypesExcluding(Integer orgType, List<Integer> categoryTypes, List<Integer> excludeCategoryTypes, NgBossCallback<List<DishCategoryTO>> subscriber) {
        getApi().getCategoryTreeByTypes(orgType, categoryTypes, excludeCategoryTypes)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the request body as given. The RemoveCategoryResultTO carries the server's outcome of
     * the removal.
     */
    public void removeCategory(final DishCategoryRequestTO req, NgBossCallback<RemoveCategoryResultTO> subscriber) {
        getApi().removeCategory(req)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Creates a category from the request and reports success through the BooleanApiResponse
     * payload.
     */
    public void createCategory(final DishCategoryRequestTO request, NgBossCallback<BooleanApiResponse> subscriber) {
        getApi().createCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Both arguments are boxed here but unboxed to long and int by getCategoryById. A null
     * categoryId or box therefore throws NullPointerException before any request is made.
     */
    public void getCategory(Long categoryId, Integer box, NgBossCallback<DishCategoryTO> subscriber) {
        getApi().getCategoryById(categoryId, box)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends the whole DishCategoryTO as the request body, so any field left unset in it is sent as
     * well.
     */
    public void editCategory(final DishCategoryTO category, NgBossCallback<BooleanApiResponse> subscriber) {
        getApi().editCategory(category)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches print settings for exactly two destinations, kitchen and tag.
     */
    public void getPrintConfigs(NgBossCallback<PrintTOs> callback) {
        // A raw ArrayList is used because the endpoint's types parameter is typed Object, so the
        // list is not checked against an element type.
        ArrayList printDestinations = new ArrayList();
        // Kitchen is added first and tag second, which fixes the order in which the values appear
        // in the query.
        printDestinations.add(PrintDestination.KITCHEN.getValue());
        printDestinations.add(PrintDestination.TAG.getValue());
        getApi().getPrintConfigs(printDestinations)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the ranking request to the categories rank endpoint.
     */
    public void rankCategory(RankDishCategoryRequestTO request, NgBossCallback<BooleanApiResponse> subscriber) {
        getApi().rankCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 展示分类排序
     */
    public void rankDisplayCategory(RankDishCategoryRequestTO request, NgBossCallback<BooleanApiResponse> subscriber) {
        // Same flow as rankCategory, but sends the request to the display-categories rank endpoint
        // instead.
        getApi().rankDisplayCategory(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}

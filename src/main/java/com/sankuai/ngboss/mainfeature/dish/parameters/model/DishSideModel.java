/*
 * Loads and edits side-item groups and items through DishSideApi, SettingApi and DishCategoryApi,
 * delivering results to NgBossCallback subscribers on the Android main thread. The main path is
 * loadSideCategoryResult. It zips the business-setting query for key 1114 with the side item list,
 * which buildSideCategoryList turns from a flat list into per-group DishSideCategoryVO objects. It
 * then combines both into one DishSideCategoryListVO whose edit flag comes from the setting.
 * loadSideItemsByGroup gives a second view of the same list, keyed by group name, and the
 * remaining methods are single requests through the same async and main-thread pipeline.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.api.DishCategoryApi;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishSideApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideSpusCategory;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteSideReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideCategoryReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSortReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SideSaleSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryListVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.setting.api.SettingApi;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DishSideModel {

    /**
     * Each getter asks ServiceFactory for an API instance on every call; none is kept in a field.
     */
    public DishSideApi getDishSideApi() {
        return ServiceFactory.create(DishSideApi.class);
    }

    public SettingApi getSettingApi() {
        return ServiceFactory.create(SettingApi.class);
    }

    public DishCategoryApi getDisplayCategoryApi() {
        return ServiceFactory.create(DishCategoryApi.class);
    }

    /**
     * 更新业务设置。
     *
     * @param updateBusinessSettingTo
     * @param callback
     */
    public void updateBusinessSetting(UpdateBusinessSettingTO updateBusinessSettingTo, NgBossCallback<NetBooleanResponse> callback) {
        // Goes through SettingApi rather than DishSideApi; only a NetBooleanResponse comes back.
        getSettingApi().updateBusinessSetting(updateBusinessSettingTo).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取加料分类列表
     *
     * @param categoryId
     * @param callback
     */
    public void getSideSpusCategory(long categoryId, NgBossCallback<DishSideSpusCategory> callback) {
        // Passes the given category id to querySideSpus and returns the raw DishSideSpusCategory,
        // whereas fetchSideCategories passes null and regroups the items.
        getDishSideApi().querySideSpus(categoryId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 加载加料分类信息
     *
     * @param callback
     */
    public void loadSideCategoryResult(NgBossCallback<DishSideCategoryListVO> callback) {
        // zip waits for one value from each source and calls buildSideCategoryResult with the
        // pair. If either request fails or the builder throws, the callback gets onError and no
        // result. Both sources already observe on the main thread, so zip emits there without
        // another observeOn.
        Observable.zip(fetchSaleSettingRequest(), fetchSideCategories(), this::buildSideCategoryResult)
                .subscribe(callback);
    }

    /**
     * 获取商家配置中的售卖加料设置信息
     *
     * @return
     */
    private Observable<BusinessSettingReq> fetchSaleSettingRequest() {
        // Only setting key 1114 is requested; buildSideCategoryResult reads the answer through
        // getSideSaleSetting().
        ArrayList<Integer> keys = new ArrayList<>();
        keys.add(1114);
        return getSettingApi().queryBusinessSetting(keys).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取加料分类列表
     *
     * @param callback
     */
    public void loadSideCategories(NgBossCallback<ArrayList<DishSideCategoryVO>> callback) {
        // Same category list as the zipped path but without the business setting, so no
        // sale-setting check applies.
        fetchSideCategories().subscribe(callback);
    }

    /**
     * 获取加料分类列表
     *
     * @return
     */
    private Observable<ArrayList<DishSideCategoryVO>> fetchSideCategories() {
        // null is passed in place of a category id, and the mapping to view objects runs before
        // observeOn, so grouping happens on the thread the transformer delivers on rather than the
        // main thread.
        return getDishSideApi().querySideSpus(null)
                .compose(ResponseTransformer.asyncTransformer())
                .map(this::buildSideCategoryList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 封装加料页面显示信息
     *
     * @param businessSettingReq     商家配置
     * @param sideCategoryVoArrayList 加料分类列表
     * @return                       加料页面显示信息
     * @throws NullPointerException
     */
    private DishSideCategoryListVO buildSideCategoryResult(BusinessSettingReq businessSettingReq,
                                                           ArrayList<DishSideCategoryVO>sideCategoryVoArrayList) throws NullPointerException {
        DishSideCategoryListVO result = new DishSideCategoryListVO();
        SideSaleSetting saleSetting =  businessSettingReq.getSideSaleSetting();
        // A missing setting or a canSale of 0 is treated as bad data; throwing inside the zip
        // function becomes onError for the callback, so no category list is shown in that case.
        if( saleSetting == null || saleSetting.getCanSale() == 0 ){
            throw  new NullPointerException("数据错误");
        }

        // Only a canSale of exactly 1 makes the list editable; any other non-zero value, such as
        // 2, gives canEdit false but still shows the categories.
        result.setCanEdit(saleSetting.getCanSale() == 1);
        result.setSideCategories(sideCategoryVoArrayList);
        return result;
    }


    /**
     * Groups the full side item list by group name instead of building per-group view objects.
     */
    public void loadSideItemsByGroup(final NgBossCallback<Map<String, List<DishSideTO>>> callback) {
        getDishSideApi().querySideSpus(null).compose(ResponseTransformer.asyncTransformer())
                .map(DishSideModel::groupItemsByName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    private static Map<String, List<DishSideTO>> groupItemsByName(final DishSideSpusCategory sideSpusCategory)
            throws Exception {
        // Stays null when the response or its item list is null; RxJava 2 does not let map emit
        // null, so that case reaches the callback as an error rather than a value.
        Map<String, List<DishSideTO>> result = null;
        if (sideSpusCategory != null && sideSpusCategory.getItems() != null) {
            // Items without an id are removed from the response's own list before grouping, so the
            // DishSideSpusCategory passed in is changed; an explicit Iterator is used because
            // removing inside a for-each loop would throw ConcurrentModificationException.
            for (Iterator<DishSideTO> iterator = sideSpusCategory.getItems().iterator(); iterator.hasNext(); ) {
                DishSideTO item = iterator.next();
                if (item.getId() == null) {
                    iterator.remove();
                }
            }
            // Keyed by getGroupName() rather than by group id.
            result = CollectionUtils2.groupBy(sideSpusCategory.getItems(), DishSideTO::getGroupName);
        }
        return result;
    }

    /**
     * 创建加料分类
     *
     * @param sideSpuTO
     * @param callback
     */
    public void createSideCategory(DishSideCategoryReqTO sideSpuTO, NgBossCallback<DishMethodCategoryCreateTO> callback) {
        // Creates a group from the request; the response type is the same one dish-method group
        // creation uses.
        getDishSideApi().createSideGroup(sideSpuTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 分类重命名
     * @param sideSpuTO
     * @param callback
     */
    public void updateSideCategory(DishSideCategoryReqTO sideSpuTO, NgBossCallback<BooleanApiResponse> callback) {
        getDishSideApi().editSideGroup(sideSpuTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 创建加料项
     *
     * @param sideSpuTO
     * @param callback
     */
    public void createSideItem(DishSideTO sideSpuTO, NgBossCallback<BooleanApiResponse> callback) {
        getDishSideApi().createSideGroupRelation(sideSpuTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 加料分类上下架
     * @param sideCategoryReqTO
     * @param callback
     */
    public void toggleSideCategory(DishSideCategoryReqTO sideCategoryReqTO, NgBossCallback<BooleanApiResponse>callback){
        // Putting a group on or off sale is sent through removeSideGroup with the request as
        // given.
        getDishSideApi().removeSideGroup(sideCategoryReqTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取加料spu详情
     *
     * @param sideSpuId
     * @param callback
     */
    public void getSideSpuDetail(long sideSpuId, NgBossCallback<DishSideSpuTO> callback) {
        getDishSideApi().getSideSpuDetail(sideSpuId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 获取展示分类信息
     * @param categoryId
     * @return
     */
    public Observable<DishCategoryTO> getDisplayCategory(Long categoryId){
        // Returns the Observable so callers can combine it; the second argument to getCategoryById
        // is fixed at 0, and values arrive on the main thread.
        return getDisplayCategoryApi().getCategoryById(categoryId,0).compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void getDisplayCategoryDetail(long id, NgBossCallback<DishCategoryTO> callback) {
        // The primitive id is boxed to Long for getDisplayCategory.
        getDisplayCategory(id).subscribe(callback);
    }


    /**
     * 更新加料信息
     *
     * @param sideSpuTO
     * @param callback
     */
    public void updateSideItem(final DishSideTO sideSpuTO,
            final NgBossCallback<BooleanApiResponse> callback) {
        // Updating an existing item goes through addSideBinding.
        getDishSideApi().addSideBinding(sideSpuTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 上下架单个加料项
     * @param sideItemReqTO
     * @param callback
     */
    public void toggleSideItem(DishSideTO sideItemReqTO,NgBossCallback<BooleanApiResponse>callback){
        // The on-sale state of a single item goes through modifySideBinding, separate from the
        // group-level toggle.
        getDishSideApi().modifySideBinding(sideItemReqTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
    /**
     * 删除加料项
     *
     * @param sideSpusReqTO
     * @param callback
     */
    public void deleteSideItems(DeleteSideReqTO sideSpusReqTO, NgBossCallback<BooleanApiResponse> callback) {
        getDishSideApi().deleteSideSpu(sideSpusReqTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * 加料排序设置
     *
     * @param sideSpuSortReqTO
     * @param callback
     */
    public void sortSideItems(DishSideSortReqTO sideSpuSortReqTO, NgBossCallback<BooleanApiResponse> callback) {
        getDishSideApi().sortSideSpus(sideSpuSortReqTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }


    /**
     * 将从API中获取到的加料spu数据解析成页面显示数据
     *
     * @param sideSpusCategory
     * @return
     */
    private ArrayList<DishSideCategoryVO> buildSideCategoryList(DishSideSpusCategory sideSpusCategory) {
        // Walks the flat item list once and starts a new DishSideCategoryVO whenever the groupId
        // differs from the current group's. It therefore relies on the server returning each
        // group's items next to each other; a group whose items appear apart yields two entries.
        // Example: items A(g1), B(g1), C(g2, id null), D(g2) give g1 with A and B, then g2 with
        // only D.
        ArrayList<DishSideCategoryVO> sides = new ArrayList<>();
        // A null response is logged and yields an empty list, not an error.
        if (sideSpusCategory == null) {
            ELog.error("DishSidespusModel", "获取加料分类返回数据为空");
            return sides;
        }

        DishSideCategoryVO sideSpuCategory = null;
        List<DishSideTO> sideSpus = new ArrayList<>();
        // A null or empty item list skips the loop, which also keeps the final add below from
        // adding a null group.
        if (!CollectionUtils2.isEmpty(sideSpusCategory.getItems())) {
            for (DishSideTO spuTO : sideSpusCategory.getItems()) {
                if (sideSpuCategory == null) {
                    sideSpuCategory = new DishSideCategoryVO();
                    sideSpuCategory.setGroupId(spuTO.getGroupId());
                    sideSpuCategory.setGroupName(spuTO.getGroupName());
                    sideSpuCategory.setGroupOrgType(spuTO.getGroupOrgType());
                    sideSpus = new ArrayList<>();
                    // A null id is skipped only for a group's first item, so a group with no real
                    // items still appears with an empty list; later items of the same group are
                    // added without this check.
                    if (spuTO.getId() != null) {
                        sideSpus.add(spuTO);
                    }
                    sideSpuCategory.setItems(sideSpus);
                } else {
                    // Group ids are compared through NumberUtils.isEqual.
                    if (NumberUtils.isEqual(sideSpuCategory.getGroupId(), spuTO.getGroupId())) {
                        sideSpus.add(spuTO);
                    } else {
                        // A finished group is added only when the next group begins; the new group
                        // copies id, name and org type from its first item.
                        sides.add(sideSpuCategory);
                        sideSpuCategory = new DishSideCategoryVO();
                        sideSpuCategory.setGroupId(spuTO.getGroupId());
                        sideSpuCategory.setGroupName(spuTO.getGroupName());
                        sideSpuCategory.setGroupOrgType(spuTO.getGroupOrgType());
                        sideSpus = new ArrayList<>();
                        if (spuTO.getId() != null) {
                            sideSpus.add(spuTO);
                        }
                        sideSpuCategory.setItems(sideSpus);
                    }
                }
            }
            // The last group is never followed by another group, so it is added here after the
            // loop.
            sides.add(sideSpuCategory);
        }
        return sides;
    }
}

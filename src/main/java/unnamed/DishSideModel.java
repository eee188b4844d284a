/*
 * Wraps the dish side service, the business setting service and the dish category service as
 * RxJava streams that deliver results to a BaseCallback2 on Schedulers3.mainThread(). Each public
 * method builds one request chain and subscribes the caller's callback. No state is kept between
 * calls, because every service is looked up again from ServiceRegistry. On the sale screen path,
 * the business setting reply is zipped with the side list, which toCategoryVOs folds from a flat
 * item list into per-category groups, and buildSaleResult joins both into one
 * DishSideCategoryState.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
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
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DishSideModel {

    /**
     * Zip waits for one emission from each source before calling buildSaleResult; if either
     * request fails, or buildSaleResult throws, the subscriber receives the error instead of a
     * state.
     */
    public void loadSaleResult(BaseCallback2<DishSideCategoryState> subscriber) {
        io.reactivex.Observable.zip(fetchBusinessSetting(), fetchCategoryVOs(), (businessSettingReq, categoryVOs) -> buildSaleResult(businessSettingReq, categoryVOs))
                .subscribe(subscriber);
    }

    public void loadCategoryVOs(BaseCallback2<ArrayList<DishSideCategoryVO>> subscriber) {
        fetchCategoryVOs().subscribe(subscriber);
    }


    /**
     * Queries with a null category id, unlike loadSideCategory, which passes one; the mapping into
     * view objects runs before the observeOn hop, so the callback gets data that is already
     * grouped.
     */
    private io.reactivex.Observable<ArrayList<DishSideCategoryVO>> fetchCategoryVOs() {
        return getSideApi().querySideSpus(null)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .map(categoryResponse -> toCategoryVOs(categoryResponse))
                .observeOn(Schedulers3.mainThread());
    }

    @NonNull
    private ArrayList<DishSideCategoryVO> toCategoryVOs(DishSideSpusCategory categoryResponse) {
        ArrayList<DishSideCategoryVO> dsc = new ArrayList<>();
        if (categoryResponse == null) {
            ELog.error("DishSidespusModel", "获取加料分类返回数据为空");
            return dsc;
        }
        // Holds the category being filled; it is added to dsc only when the next group starts or
        // after the loop ends.
        DishSideCategoryVO dishSideCategoryVO = null;

        List<DishSideTO> dishSideTOs = new ArrayList<>();
        if (!CollectionUtils6.isCollectionEmpty(categoryResponse.getItems())) {
            //因为返回的数据结构并不是理想的树，需要整理成为树得形式
            for (DishSideTO dishSideTO : categoryResponse.getItems()) {
                if (dishSideCategoryVO == null) {
                    dishSideCategoryVO = new DishSideCategoryVO();
                    dishSideCategoryVO.setCategoryId(dishSideTO.getGroupId());
                    dishSideCategoryVO.setName(dishSideTO.getGroupName());
                    dishSideCategoryVO.setOrgType(dishSideTO.getGroupOrgType());
                    dishSideTOs = new ArrayList<>();
                    // An item that starts a group with a null id only carries the group, so the
                    // category is kept without it; the same-group branch below adds items without
                    // this check.
                    if (dishSideTO.getId() != null) {
                        dishSideTOs.add(dishSideTO);
                    }
                    dishSideCategoryVO.setSides(dishSideTOs);
                } else {
                    //相同分类，直接可以向里面添加数据
                    if (NgBoxUtils.isLongEqual(dishSideCategoryVO.getCategoryId(), dishSideTO.getGroupId())) {
                        // dishSideTOs is the same list object already set on the current VO, so
                        // adding here fills that category.
                        dishSideTOs.add(dishSideTO);
                    } else {
                        //不同分类
                        dsc.add(dishSideCategoryVO);
                        dishSideCategoryVO = new DishSideCategoryVO();
                        dishSideCategoryVO.setCategoryId(dishSideTO.getGroupId());
                        dishSideCategoryVO.setName(dishSideTO.getGroupName());
                        dishSideCategoryVO.setOrgType(dishSideTO.getGroupOrgType());
                        dishSideTOs = new ArrayList<>();
                        if (dishSideTO.getId() != null) {
                            dishSideTOs.add(dishSideTO);
                        }
                        dishSideCategoryVO.setSides(dishSideTOs);
                    }

                }
            }
            // Flushes the last open category, which the loop never adds itself; the item list is
            // non-empty here, so dishSideCategoryVO is set.
            dsc.add(dishSideCategoryVO);
        }

        return dsc;
    }

    private io.reactivex.Observable<BusinessSettingReq> fetchBusinessSetting() {

        ArrayList<Integer> mtoptaglist = new ArrayList<>();
        // business setting tag whose side sale setting is read in buildSaleResult
        mtoptaglist.add(1114);
        return getBusinessSettingApi().getBusinessSettings(mtoptaglist)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    /**
     * canSale 1 gives enabled and any other nonzero value gives disabled, while a missing setting
     * or canSale 0 throws, and zip reports that to the subscriber as an error.
     */
    private DishSideCategoryState buildSaleResult(BusinessSettingReq businessSettingReq,
                                                  ArrayList<DishSideCategoryVO> dishSideCategoryVOS
    ) throws NullPointerException {

        DishSideCategoryState dishSideCategoryState = new DishSideCategoryState();


        SideSaleSetting sideSaleSetting = businessSettingReq.getSideSaleSetting();
        if (sideSaleSetting == null || sideSaleSetting.getCanSale() == 0) {
            throw new NullPointerException("数据错误");
        }
        dishSideCategoryState.setEnabled(sideSaleSetting.getCanSale() == 1);
        dishSideCategoryState.setSideCategories(dishSideCategoryVOS);
        return dishSideCategoryState;
    }

    public void updateBusinessSetting(UpdateBusinessSettingTO data, BaseCallback2<NetBooleanResponse> subscriber) {
        getBusinessSettingApi().updateBusinesses(data)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Callback form of getDishCategory for callers that do not need the Observable.
     */
    public void loadDishCategory(long dishMethodCategoryId, BaseCallback2<DishCategoryTO> subscriber) {
        getDishCategory(dishMethodCategoryId).subscribe(subscriber);
    }

    public void loadSideSpu(long sideSpuId, BaseCallback2<DishSideSpuTO> subscriber) {
        getSideApi().getSideSpuWithPrint(sideSpuId)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the Observable instead of subscribing, so callers can compose it further; the fixed
     * second argument 0 is forwarded unchanged.
     */
    public io.reactivex.Observable<DishCategoryTO> getDishCategory(Long dishMethodCategoryId) {
        return getDishCategoryApi().getCategory(dishMethodCategoryId, 0)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    /**
     * Hands back the raw DishSideSpusCategory for one category, without the grouping that
     * fetchCategoryVOs applies.
     */
    public void loadSideCategory(long categoryId, BaseCallback2<DishSideSpusCategory> subscriber) {
        getSideApi().querySideSpus(categoryId)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Uses the same null-id query as fetchCategoryVOs but keys sides by group name instead of
     * merging adjacent items; the grouping runs before the main-thread hop.
     */
    public void loadSideItemsByGroup(BaseCallback2<Map<String, List<DishSideTO>>> subscriber) {
        getSideApi().querySideSpus(null)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .map(sideItems -> {
                    return groupItemsByName(sideItems);
                })
                .observeOn(Schedulers3.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Removes entries with a null id from the response's own item list in place, then groups the
     * rest by getGroupName, so a group with no sides gets no key. Returns null, not an empty map,
     * when the response or its item list is null.
     */
    private static Map<String, List<DishSideTO>> groupItemsByName(DishSideSpusCategory result) throws Exception {
        if (result == null || result.getItems() == null) {
            return null;
        }
        // The iterator's remove is used because removing through the list during a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<DishSideTO> iterator = result.getItems().iterator();
        while (iterator.hasNext()) {
            DishSideTO dishSideTO = iterator.next();
            if (dishSideTO.getId() == null) {
                iterator.remove();
            }
        }
        return CollectionUtils6.groupBy(result.getItems(), DishSideTO::getGroupName);

    }

    /**
     * Create, update and delete of a category all take the same DishSideCategoryReqTO; only create
     * replies with something other than a boolean response.
     */
    public void createSideCategory(DishSideCategoryReqTO reqTO, BaseCallback2<DishMethodCategoryCreateTO> callback2) {
        getSideApi().createSideGroup(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    public void updateSideCategory(DishSideCategoryReqTO reqTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().editSideGroup(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    public void deleteSideCategory(DishSideCategoryReqTO reqTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().removeSideGroup(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    /**
     * addSide, updateSide and updateSideStatus call createSideRelation, modifySideBind and
     * addSideBind in that order, and the wrapper names do not match the service names, so check
     * the service before changing which one is called.
     */
    public void addSide(DishSideTO dishSideTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().createSideRelation(dishSideTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    public void updateSide(DishSideTO dishSideTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().modifySideBind(dishSideTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    public void updateSideStatus(DishSideTO dishSideTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().addSideBind(dishSideTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    /**
     * Deletion takes a DeleteSideReqTO instead of the DishSideTO used by the other side calls.
     */
    public void deleteSide(DeleteSideReqTO reqTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().deleteSideSpu(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }

    public void sortSides(DishSideSortReqTO reqTO, BaseCallback2<BooleanApiResponse> callback2) {
        getSideApi().sortSideSpus(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback2);
    }


    /**
     * Services are fetched from ServiceRegistry on every call instead of being held in a field, so
     * each request uses whatever instance the registry returns at that moment.
     */
    public DishSideService getSideApi() {
        return ServiceRegistry.getService(DishSideService.class);
    }

    public SettingApiService getBusinessSettingApi() {
        return ServiceRegistry.getService(SettingApiService.class);
    }

    public RmsDishCategoryApi getDishCategoryApi() {

        return ServiceRegistry.getService(RmsDishCategoryApi.class);
    }

}

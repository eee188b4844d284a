/*
 * Wraps the dish, category, unit, spec and sell-out HTTP services so screens can load and save
 * dishes through callbacks. Each public method gets its service from ServiceRegistry, applies a
 * response transformer, moves delivery to Schedulers3.mainThread() and subscribes the caller's
 * ResponseObserver. Edit screens combine several requests with Observable.zip, merging detail,
 * default spec, units and print settings into a Pair or DishDefault. One failing request ends the
 * whole zip with an error. No state is kept between calls, so each call issues fresh requests.
 */
package com.sankuai.ngboss.mainfeature.dish.model;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.support.annotation.Keep;
import android.util.Pair;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.bean.CombineDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishAttributeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishOrderDataCheckRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishRequest;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecs;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecsTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishSpecApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishUnitApi;
import unnamed.JsonUtils3;
import unnamed.Mode;
import unnamed.NetworkTransformers;
import unnamed.RmsDishCategoryApi;
import unnamed.ResponseObserver;
import unnamed.Schedulers3;
import unnamed.SellOutDishApi;
import unnamed.ServiceRegistry;

/**
 * 菜品数据访问工具类
 */
public class DishRepository {

    /**
     * Holds the values a new or edited dish starts from; both print lists are null when built for
     * loadDetailWithDefault.
     */
    @Keep
    public static class DishDefault {
        public DishSpecsTO spec;
        public DishUnitTO normalUnit;
        public DishUnitTO weightUnit;
        public List<PrintTO> printConfigs;
        public List<Integer> defaultConfigTypes;

        public DishDefault(DishSpecsTO spec,
                           DishUnitTO normalUnit,
                           DishUnitTO weightUnit,
                           List<PrintTO> printConfigs,
                           List<Integer> defaultConfigTypes) {
            this.spec = spec;
            this.normalUnit = normalUnit;
            this.weightUnit = weightUnit;
            this.printConfigs = printConfigs;
            this.defaultConfigTypes = defaultConfigTypes;
        }
    }

    /**
     * Body posted unchanged by both addDish and editDish.
     */
    @Keep
    public static class DishEditableData {
        public DishSpuTO spu;
    }

    /**
     * addDish, checkOrderData and editDish share one chain: call the endpoint, apply
     * scheduledDefaultTransformer, then observeOn the main-thread scheduler so the observer's
     * callbacks can update the UI.
     */
    public void addDish(DishEditableData dishEditableData, ResponseObserver<Object> observer) {
        getDishApi().addSpu(dishEditableData)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    public void checkOrderData(DishOrderDataCheckRequest request, ResponseObserver<Object> observer) {
        getDishApi().checkSpuNameOrder(request)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    public void editDish(DishEditableData dishEditableData, ResponseObserver<Object> observer) {
        getDishApi().editSpu(dishEditableData)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询菜品（为APP）
     * @param request 请求参数
     * @param observer 响应
     */
    public void queryDishForApp(DishCombineRequestBean request, ResponseObserver<CombineDishCategoryTO> observer) {
        // Attribute, price and orQuery are nested objects, so each is sent as a JSON string in its
        // query parameter; when one is absent, null is passed instead.
        DishAttributeRequest attribute = request.getAttribute();
        DishPriceRequest price = request.getPrice();
        // Arguments are positional and must follow the order of querySpuForApp; getCanWeight feeds
        // the canWeigh parameter, and querySpuByStandard is passed as it is, without JSON
        // conversion.
        getDishApi().querySpuForApp(request.getPublishType(), request.getType(),
                request.getCanWeight(),
                attribute != null ? JsonUtils3.toJson(attribute) : null,
                price != null ? JsonUtils3.toJson(price) : null,
                request.getStatus(),
                request.getOrQuery() != null ? JsonUtils3.toJson(request.getOrQuery()) : null,
                request.getCategoryGroupCode(),
                request.getFractionalSaleType(), request.getQuerySpuByStandard(),
                request.getFilterGoodsType() != null ? request.getFilterGoodsType() : null)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * 查询分类
     *
     * @param categoryId 分类id
     */
    public io.reactivex.Observable<DishCategoryTO> fetchCategory(Long categoryId) {
        // The second argument to getCategory is always 0. The Observable is returned unsubscribed
        // so callers can chain it; queryCategory simply subscribes to it.
        return getCategoryApi()
                .getCategory(categoryId, 0)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    /**
     * 加载分类
     *
     * @param categoryId 分类id
     * @param response   分类数据的response
     */
    public void queryCategory(Long categoryId, ResponseObserver<DishCategoryTO> response) {
        fetchCategory(categoryId)
                .subscribe(response);
    }

    /**
     * 查询菜品打印配置
     *
     * @param spuIds            查询的菜品
     * @param response          详情页结果
     */
    public void queryDetailPrint(
            List<Long> spuIds,
            ResponseObserver<DishDetailResponse> response) {
        loadDetailPrint(spuIds).subscribe(response);
    }

    /**
     * 查询编辑/查看菜品时页面加载所需的信息，如果出错，将抛出异常
     *
     * @param spuId    菜品spuid
     * @param response 加载完成后的回调
     */
    public void loadDetailWithDefault(
            long spuId,
            ResponseObserver<Pair<DishDetailResponse, DishDefault>> response) {
        // The detail endpoint takes a list, so the single id is wrapped in a one-element list.
        List<Long> spuIds = new ArrayList<>();
        spuIds.add(spuId);
        // Specs and units are zipped into a DishDefault without print configs, which are not
        // requested here. If no spec is flagged as default or either default unit is missing, this
        // stream errors, and so does the outer zip.
        io.reactivex.Observable<DishDefault> dishDefaults = io.reactivex.Observable.zip(
                loadDefaultSpecs(),
                loadUnits(),
                (specsTO, dishUnits) -> buildDefaultWithoutPrint(specsTO, dishUnits))
                ;
        // zip waits for one item from each side and emits Pair(detail, defaults); the first error
        // from either side goes to the observer's error path and no pair is emitted.
        io.reactivex.Observable.zip(loadDetailPrint(spuIds), dishDefaults, Pair::new)
                .subscribe(response);
    }

    /**
     * 加载默认规格、单位和打印配置，如果出错将抛出异常
     *
     * @param response 加载成功的回调
     */
    public void loadDefault(ResponseObserver<DishDefault> response) {
        // The DishDefault is emitted only after specs, units and print configs have each produced
        // an item; any one failure ends the stream with an error.
        io.reactivex.Observable.zip(loadDefaultSpecs(), loadUnits(), loadPrintConfigs(),
                (specsTO, dishUnits, printTOS) -> {
                    return buildDefaultWithPrint(specsTO, dishUnits, printTOS);
                })
                .subscribe(response);
    }

    /**
     * 获取图片预览
     *
     * @param request  预览请求参数
     * @param response 预览返回图片信息
     */
    public void previewIcon(DishIconPreviewRequest request, ResponseObserver<DishIconPreviewTO> response) {
        getDishApi().cutImageV2(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(response);
    }

    /**
     * Shared by queryDetailPrint and loadDetailWithDefault, so both get the same transformer and
     * main-thread delivery.
     */
    private io.reactivex.Observable<DishDetailResponse> loadDetailPrint(List<Long> spuIds) {
        return getDishApi().getDetailPrint(spuIds)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    private io.reactivex.Observable<DishUnits> loadUnits() {
        // Units, like the spec list, go through ResponseTransformer.asyncTransformer instead of
        // NetworkTransformers, so the zips in loadDefault and loadDetailWithDefault mix both
        // kinds.
        return getUnitApi().queryDishUnits()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    private io.reactivex.Observable<PrintTOs> loadPrintConfigs() {
        // Requests print configs only for the KITCHEN and TAG modes, in that order.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(Mode.KITCHEN.getValue());
        typeList.add(Mode.TAG.getValue());
        return getCategoryApi()
                .getPrintConfigs(typeList)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread());
    }

    private io.reactivex.Observable<DishSpecsTO> loadDefaultSpecs() {
        // Unwraps the spec list into single specs, keeps those flagged as default, and turns an
        // empty result into an error, so later steps never see a missing default spec. If several
        // specs are flagged, each one is emitted; zip pairs items by position, so the shortest
        // source limits how many DishDefault values are built.
        return getSpecApi()
                .getSpecList()
                .compose(ResponseTransformer.asyncTransformer())
                .map(DishSpecs::getItems)
                .flatMap(io.reactivex.Observable::fromIterable)
                .filter(DishRepository::isDefaultSpec)
                .switchIfEmpty(io.reactivex.Observable.<DishSpecsTO>error(new NullPointerException("默认规格为空")))
                .observeOn(Schedulers3.mainThread());
    }

    /**
     * A spec counts as default only when its defaultSpec value is exactly 1.
     */
    private static boolean isDefaultSpec(DishSpecsTO specs) throws Exception {
        return specs.getDefaultSpec() == 1;
    }

    /**
     * Passing null print configs leaves both print lists in the result null.
     */
    private DishDefault buildDefaultWithoutPrint(DishSpecsTO defaultSpec, DishUnits units) throws Exception {
        return buildDishDefault(defaultSpec, units, null);
    }

    private DishDefault buildDefaultWithPrint(DishSpecsTO defaultSpec, DishUnits units, PrintTOs printTOs) throws Exception {
        return buildDishDefault(defaultSpec, units, printTOs);
    }

    /**
     * Requires a default spec and both default units, and throws NullPointerException otherwise;
     * inside a zip, that exception reaches the observer as an error. Units are matched by
     * systemUnit against the weighed and unweighed DataSourceType codes, and when several share a
     * code the last one wins. For example, codes [weighed, other, unweighed] set weightUnit to the
     * first unit and normalUnit to the third, while a list with no weighed unit throws.
     */
    private DishDefault buildDishDefault(DishSpecsTO defaultSpec, DishUnits dishUnits, PrintTOs printTOs) throws NullPointerException {
        Objects.requireNonNull(defaultSpec, "默认规格为空");
        DishUnitTO normalUnit = null, weightUnit = null;
        for (DishUnitTO unit : dishUnits.getUnits()) {
            if (unit.getSystemUnit() == DataSourceType.SYSTEM_DEFAULT_WEIGHT.getCode()) {
                weightUnit = unit;
            } else if (unit.getSystemUnit() == DataSourceType.SYSTEM_DEFAULT_UNWEIGHT.getCode()) {
                normalUnit = unit;
            }
        }
        if (normalUnit == null || weightUnit == null) {
            throw new NullPointerException("默认单位为空");
        }
        List<PrintTO> printTOS = null;
        List<Integer> defaultPrintConfigs = null;
        // Print data is optional; without it both print fields stay null, not empty lists.
        if (printTOs != null) {
            printTOS = printTOs.getPrintConfigs();
            defaultPrintConfigs = printTOs.getDefaultConfigTypes();
        }
        return new DishDefault(defaultSpec, normalUnit, weightUnit, printTOS, defaultPrintConfigs);
    }

    /**
     * 查询沽清分类
     *
     * @param response 沽清分类结果
     */
    public void querySellOutCategories(ResponseObserver<SellOutDishCategoriesTO> response) {
        // Sends a freshly built SellOutDishRequest; this class sets none of its fields.
        getSellOutApi()
                .fetchSellOutDishes(new SellOutDishRequest())
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(response);
    }

    /**
     * 获取图片预览(老版本)
     *
     * @param request  预览请求参数
     * @param response 预览返回图片信息
     */
    public void previewIconLegacy(DishIconPreviewRequest request, ResponseObserver<DishIconPreviewTO> response) {
        // Same chain as previewIcon, against the deprecated cut endpoint.
        getDishApi().cutImageLegacy(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(response);
    }

    /**
     * Services are looked up on every call and never cached in this class, so ServiceRegistry
     * decides whether instances are reused.
     */
    private DishApi getDishApi() {
        return ServiceRegistry.getService(DishApi.class);
    }

    private RmsDishCategoryApi getCategoryApi() {
        return ServiceRegistry.getService(RmsDishCategoryApi.class);
    }

    private DishUnitApi getUnitApi() {
        return ServiceRegistry.getService(DishUnitApi.class);
    }

    private SellOutDishApi getSellOutApi() {
        return ServiceRegistry.getService(SellOutDishApi.class);
    }

    private DishSpecApi getSpecApi() {
        return ServiceRegistry.getService(DishSpecApi.class);
    }

}

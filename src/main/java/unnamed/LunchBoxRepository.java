/*
 * Wraps the lunch-box, dish-category and business-setting network services for UI callers. Most
 * public calls fetch their service from ServiceRegistry, apply
 * NetworkTransformers.scheduledDefaultTransformer(), observe on Schedulers3.mainThread(), and
 * subscribe the caller's BaseCallback2. Only the detail load reshapes its payload:
 * loadLunchBoxDetail maps each LunchBoxDetailTO through convertBox into a LunchBoxDetailVO before
 * delivery. convertBox adds one linked-dish entry per item and fills prices into the other-price
 * list. Print templates bypass the services and go through a DishCategoryApi instance held in a
 * field.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.annotation.SuppressLint;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetail;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishLunchBoxSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 【餐盒】仓库
 *
 */

public final class LunchBoxRepository {
    /**
     * Created once per repository and used only by fetchPrintTemplates.
     */
    @NotNull
    private final DishCategoryApi printRepository = new DishCategoryApi();

    /**
     * Builds the view object from the detail payload. It copies the box info and print map, adds
     * one linked-dish entry per item through addLinkDish, and, when the box has goods prices,
     * attaches the other-price list with matching prices filled in.
     */
    @SuppressLint("CheckResult")
    private final LunchBoxDetailVO convertBox(final LunchBoxDetailTO to) {
        LunchBoxDetailVO boxVo = new LunchBoxDetailVO(to.getBoxInfo());
        boxVo.setPrintMap(to.getPrintMap());
        io.reactivex.Observable items = io.reactivex.Observable.fromIterable(to.getItems());
        Function1 addAction = (Function1<LunchBoxDetail, Unit>) detail -> addLinkDish(boxVo, detail);
        // forEach subscribes to an iterable source with no scheduler, so every item is added to
        // boxVo before the price step below runs.
        items.forEach(item -> applyItemAction(addAction, item));
        // When the goods price list is empty, setGoodsPriceList is never called and boxVo keeps
        // its constructed value.
        if (!CollectionUtils6.isCollectionEmpty(to.getBoxInfo().getGoodsPriceList())) {
            ArrayList<OtherPriceItemVO> list = OtherPriceManager.INSTANCE.getOtherPrices();
            for (OtherPriceItemVO vo : list) {
                Iterable goodsPriceList = to.getBoxInfo().getGoodsPriceList();
                if (goodsPriceList != null) {
                    for (MultiPriceTO multiPriceTO : (Iterable<MultiPriceTO>) goodsPriceList) {
                        // Runs for each inner pass, so every other-price entry gets the box dish
                        // type whether or not its code matches.
                        vo.setType(DishType.DISH_BOX.getType());
                        // A later MultiPriceTO with the same code overwrites an earlier one. For
                        // example, entries with code 3 priced 5 and then 7 leave that vo priced at
                        // 7.
                        if (vo.getCode() == multiPriceTO.getCode()) {
                            vo.setPrice(multiPriceTO.getPrice());
                        }
                    }
                 }
            }
            
            boxVo.setGoodsPriceList(list);
        }
        return boxVo;
    }

    /**
     * Maps one LunchBoxDetail to a ParamsLinkDishVO and appends it to boxVo's linked dishes. It
     * returns Unit so it can act as the body of a Function1.
     */
    private static final Unit addLinkDish(LunchBoxDetailVO boxVo, LunchBoxDetail detail) {
        ParamsLinkDishVO vo = new ParamsLinkDishVO();
        vo.id = detail.getSpuId();
        vo.name = detail.getSpuName();
        vo.operations = detail.getOperations();
        vo.relationBoxCount = detail.getRelationBoxCount();
        vo.relationType = detail.getRelationType();
        // For SINGLE relations relationId keeps the detail's relation id; for any other type it
        // takes the spu id. skuId below keeps the raw relation id either way.
        if (detail.getRelationType() == DishType.SINGLE.getType()) {
            vo.relationId = detail.getRelationId();
        } else {
            vo.relationId = detail.getSpuId();
        }
        vo.skuId = detail.getRelationId();
        vo.skuName = detail.getSpecName();
        vo.showName = detail.getName();
        vo.fieldControl = detail.getFieldControl();
        boxVo.getParamsLinkDishes().add(vo);
        return Unit.INSTANCE;
    }

    /**
     * The list request goes through the shared default transformer and is observed on
     * Schedulers3.mainThread(), like every call in this class.
     */
    private final io.reactivex.Observable<LunchBoxListTO> lunchBoxListObservable() {
        io.reactivex.Observable observable = lunchBoxService().listLunchBoxes().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
        // Throws NullPointerException if the operator chain produced null.
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(...)");
        return observable;
    }

    /**
     * Creates a lunch box; the callback gets the boolean response after the switch to
     * Schedulers3.mainThread().
     */
    public final void saveLunchBox(@NotNull LunchBoxTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        lunchBoxService().createLunchBox(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Deletes through deleteLunchBox; the callback is handled the same way as in saveLunchBox.
     */
    public final void deleteLunchBox(@NotNull DeleteLunchBoxTo to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        lunchBoxService().deleteLunchBox(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Updates go through the editBind endpoint with the same LunchBoxTO type that saveLunchBox
     * uses.
     */
    public final void updateLunchBox(@NotNull LunchBoxTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        lunchBoxService().editBind(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Returns the category request without subscribing; fetchDishCategories is the caller here
     * that subscribes to it.
     */
    @NotNull
    public final io.reactivex.Observable<DishCategoryTO> dishCategoryObservable() {
        io.reactivex.Observable observable = dishCategoryService().getCategory(0L, 1).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
        Intrinsics.checkNotNullExpressionValue(observable, "observeOn(...)");
        return observable;
    }

    /**
     * Here the transformer comes before map and observeOn after it, so convertBox runs before
     * results move to Schedulers3.mainThread(). getLunchBoxDetail is called with true as its
     * second argument.
     */
    public final void loadLunchBoxDetail(long lunchBoxId, @NotNull BaseCallback2<LunchBoxDetailVO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        io.reactivex.Observable observable = lunchBoxService().getLunchBoxDetail(lunchBoxId, true).compose(NetworkTransformers.scheduledDefaultTransformer());
        LunchBoxRepository repository = this;
        // The captured repository lets the static convertDetail reach the instance method
        // convertBox.
        Function1 converter = (Function1<LunchBoxDetailTO, LunchBoxDetailVO>) t -> convertDetail(repository, t);
        observable.map(response -> mapDetail(converter, response)).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Sends the integer list unchanged to getBusinessSettings.
     */
    public final void queryBusinessSettings(@NotNull List<Integer> list, @NotNull BaseCallback2<BusinessSettingReq> callback) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(callback, "callback");
        businessSettingService().getBusinessSettings(list).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Sends the new lunch-box order through rankLunchBoxes.
     */
    public final void sortLunchBoxes(@NotNull DishLunchBoxSortTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        lunchBoxService().rankLunchBoxes(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Updates the business settings through updateBusinesses.
     */
    public final void updateBusinessSetting(@NotNull UpdateBusinessSettingTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        businessSettingService().updateBusinesses(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Invokes the action with an untyped item; serves as the forEach consumer in convertBox.
     */
    private static final void applyItemAction(Function1 action, Object item) {
        action.invoke(item);
    }

    /**
     * Looks the service up again on every call, with no caching; a null lookup throws at the null
     * check.
     */
    private final LunchBoxApi lunchBoxService() {
        Object o = ServiceRegistry.getService(LunchBoxApi.class);
        Intrinsics.checkNotNullExpressionValue(o, "getService(...)");
        return (LunchBoxApi) o;
    }

    /**
     * Same lookup pattern as lunchBoxService, for the category service.
     */
    private final RmsDishCategoryApi dishCategoryService() {
        Object o = ServiceRegistry.getService(RmsDishCategoryApi.class);
        Intrinsics.checkNotNullExpressionValue(o, "getService(...)");
        return (RmsDishCategoryApi) o;
    }

    /**
     * Bridge from the map step to convertBox; it rejects a null payload first.
     */
    private static final LunchBoxDetailVO convertDetail(LunchBoxRepository repository, LunchBoxDetailTO t) {
        Intrinsics.checkNotNullParameter(t, "t");
        return repository.convertBox(t);
    }

    /**
     * Casts the converter result; a null input throws, with p0 as the reported parameter name.
     */
    private static final LunchBoxDetailVO mapDetail(Function1 converter, Object value) {
        Intrinsics.checkNotNullParameter(value, "p0");
        return (LunchBoxDetailVO) converter.invoke(value);
    }

    /**
     * Same lookup pattern, for the settings service.
     */
    private final SettingApiService businessSettingService() {
        Object o = ServiceRegistry.getService(SettingApiService.class);
        Intrinsics.checkNotNullExpressionValue(o, "getService(...)");
        return (SettingApiService) o;
    }

    /**
     * Subscribes the callback to the list request built in lunchBoxListObservable.
     */
    public final void fetchLunchBoxList(@NotNull BaseCallback2<LunchBoxListTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        lunchBoxListObservable().subscribe(callback);
    }

    public final void fetchDishCategories(@NotNull BaseCallback2<DishCategoryTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        dishCategoryObservable().subscribe(callback);
    }

    /**
     * Passes the callback straight to printRepository; no transformer or observeOn is applied
     * here.
     */
    public final void fetchPrintTemplates(@NotNull BaseCallback2<PrintTOs> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        printRepository.queryPrintCategories(callback);
    }
}

/*
 * Loads, creates, updates, deletes and toggles time-interval menus through TimeIntervalApi, and
 * reports results to the view through LiveData fields, toasts and finish calls. createMenu and
 * updateMenu build the request the same way. The upload object's name, sale dates and selected
 * week days go into a Menu, and each dish becomes a Good relation. Each dish's non-empty
 * multi-price list becomes MenuGoodsPriceTO entries through appendGoodsPrices and buildGoodsPrice.
 * hasInvalidMultiPrice validates dish prices and, as it goes, writes store and member sale prices
 * into the sale and member price fields. copyMultiPriceVOs gives an independent list of dish and
 * price items, and loadDishItems turns fetched detail dishes into DishItemVO rows.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.rx.RxSchedulers;
import com.sankuai.ngboss.baselibrary.network.ApiObserver;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuDeleteReqTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalUploadBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.week.SaleWeekItem;
import com.sankuai.ngboss.mainfeature.dish.otherprice.util.OtherPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceItem;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.TimeIntervalApi;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuGoodsPriceTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends StateViewModel, whose setState, showToast and finish drive the screen; each request
 * method subscribes on its own, and results stay only in the LiveData fields below.
 */
public class TimeIntervalMenuModityViewModel extends StateViewModel {
    /**
     * Receives the menu detail only when loadMenuDetail succeeds.
     */
    public MutableLiveData<TimeMenuDetailTO> menuDetail = new MutableLiveData<>();
    /**
     * Set only by a failed loadMenuDetail; create and update failures are shown as toasts instead.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * Receives a create or update response whose message is not "ok", so the view can show the
     * server's reply; an "ok" response finishes the screen instead.
     */
    public MutableLiveData<TimeIntervalMenuRespTO> saveResult = new MutableLiveData<>();

    /**
     * Filled by loadDishItems with one row per fetched detail dish.
     */
    public MutableLiveData<List<DishItemVO>> dishItems = new MutableLiveData<>();

    /**
     * One API proxy per view model, shared by every request method.
     */
    private TimeIntervalApi api = ServiceFactory.create(TimeIntervalApi.class);

    /**
     * Fetches the menu by id. On success it sets state 1 and publishes the detail; on failure it
     * sets state 2, publishes the message and shows it as a toast.
     */
    public void loadMenuDetail(long menuId){
        this.api
                .getMenuDetail(menuId)
                .a(RxSchedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TimeMenuDetailTO>(this) {
                    @Override
                    public void onSuccess(TimeMenuDetailTO data) {
                        TimeIntervalMenuModityViewModel.this.setState(1);
                        menuDetail.setValue(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        TimeIntervalMenuModityViewModel.this.setState(2);
                        errorMessage.setValue(message);
                        TimeIntervalMenuModityViewModel.this.showToast(message);
                    }
                });
    }

    public void updateMenu(TimeIntervalUploadBO param){
        TimeIntervalMenuTO parameter = new TimeIntervalMenuTO();
        // Menu and Good are inner classes, so each needs an enclosing TimeIntervalMenuTO instance;
        // a separate one is created just for that and is not the request object.
        TimeIntervalMenuTO.Menu menu = new TimeIntervalMenuTO().new Menu();
        menu.setName(param.getName());
        // Setting the menu id is what separates an update request from createMenu, which never
        // sets it.
        menu.setPoiMenuId(param.getMenuId());
        menu.setPoiSaleTimeType(1);
        menu.setMultiSaleTime(param.getMultiSaleTime());
        // The dates and week string are written to the sale-time object after it has been handed
        // to the menu.
        param.getMultiSaleTime().setSaleBeginDate(param.getSaleBeginDate());
        param.getMultiSaleTime().setSaleEndDate(param.getSaleEndDate());
        StringBuilder builder = new StringBuilder();
        // Joins week days with commas and no trailing comma: days 1, 3 and 5 give "1,3,5", one day
        // gives "1", and an empty selection gives "".
        for (SaleWeekItem month : param.getWeekItems()) {
            if (param.getWeekItems().indexOf(month)<param.getWeekItems().size()-1){
                builder.append(month.weekDay).append(",");
            }else {
                builder.append(month.weekDay);
            }

        }
        param.getMultiSaleTime().setSaleWeek(builder.toString());

        List<TimeIntervalMenuTO.Good> goods = new ArrayList<>();
        List<MenuGoodsPriceTO> priceTOS = new ArrayList<>();

        // Every dish yields one Good with its spu id and type. Price entries are added only when
        // its multi-price list is non-empty, so such a dish is still sent without prices.
        for (TimeMultiPriceVO item : param.getDishItemVOList()) {
            TimeIntervalMenuTO.Good goodItem = new TimeIntervalMenuTO().new Good();
            goodItem.setRelationId(item.getSpuId());
            goodItem.setRelationType(item.getType());
            goods.add(goodItem);

            item.getSpuId();
            List<MultiPriceItem> multiPriceItems = item.getMultiPriceList();
            if (CollectionUtils.isNotEmpty(multiPriceItems)) {
                appendGoodsPrices(priceTOS, item, multiPriceItems);
            }

        }
        parameter.setGoods(goods);
        menu.setEnable(param.isEnable());
        parameter.setMenu(menu);
        // Goods and price entries travel in the same request, so both lists must be complete
        // before the call.
        parameter.setMenuGoodsPriceList(priceTOS);
        this.api
                .updateMenu(parameter)
                .a(RxSchedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TimeIntervalMenuRespTO>(this) {
                    @Override
                    public void onSuccess(TimeIntervalMenuRespTO data) {
                        // Only a message exactly equal to "ok" counts as saved: a fixed toast is
                        // shown and the screen finishes. Any other message goes to saveResult.
                        if (StringUtils.equals("ok", data.getMessage())){
                            TimeIntervalMenuModityViewModel.this.showToast("修改成功!");
                            TimeIntervalMenuModityViewModel.this.finish();
                        }else {
                            saveResult.setValue(data);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // A failed request shows only the message; saveResult is left unchanged.
                        TimeIntervalMenuModityViewModel.this.showToast(message);
                    }
                });

    }



    /**
     * The lambda passes each multi-price item, together with the dish and the shared priceTOS
     * list, to buildGoodsPrice.
     */
    private void appendGoodsPrices(List<MenuGoodsPriceTO> priceTOS, TimeMultiPriceVO item, List<MultiPriceItem> multiPriceItems) {
        k
                .a(multiPriceItems)
                .b(multiPriceItem -> buildGoodsPrice(item, priceTOS, multiPriceItem));
    }


    /**
     * Builds one MenuGoodsPriceTO for a single spec of a dish and appends it to priceTOS. The
     * dish's type and spu id are combined with the spec's target id, sku id, member price and
     * store price.
     */
    private static void buildGoodsPrice(TimeMultiPriceVO item, List<MenuGoodsPriceTO> priceTOS, MultiPriceItem multiPriceItem) throws Exception {
        Long targetId = multiPriceItem.getTargetId();
        long storeSalePrice = multiPriceItem.getStoreSalePrice();
        Long memberSalePrice = multiPriceItem.getMemberSalePrice();
        long poiSkuId = multiPriceItem.getPoiSkuId();
        List<OtherPriceItemVO> otherPrices = multiPriceItem.getOtherPrices();
        List<MultiPriceTO> multiPriceTOS = new ArrayList<>();
        // A null or empty other-price list leaves multiPriceTOS empty, not null.
        if (CollectionUtils.isNotEmpty(otherPrices)) {
            for (OtherPriceItemVO otherPrice : otherPrices) {
                // Other prices are kept only when they have a price and a non-zero code. For
                // example, entries with code 0 or with no price are dropped.
                if (otherPrice.getPrice() != null && otherPrice.getCode() != 0) {
                    multiPriceTOS.add(new MultiPriceTO(otherPrice.getCode(), otherPrice.getPrice()));
                }
            }
        }
        // Arguments in order: target id, sku id, other prices, dish type, member price (may stay
        // null), store price, spu id.
        priceTOS.add(new MenuGoodsPriceTO(targetId, Long.valueOf(poiSkuId), multiPriceTOS, item.getType(), memberSalePrice, Long.valueOf(storeSalePrice), Long.valueOf(item.getSpuId())));
    }

    /**
     * Uses BaseObserver rather than ApiObserver, so errors arrive as an ApiException in onApiError
     * instead of as a code and message.
     */
    public void deleteMenu(long menuId){
        TimeIntervalMenuDeleteReqTO param = new TimeIntervalMenuDeleteReqTO();
        param.setPoiMenuId(menuId);
        this.api
                .deleteMenu(param)
                .a(RxSchedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new com.sankuai.ng.common.network.rx.BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Any emitted value counts as a successful delete: a fixed toast is shown
                        // and the screen finishes.
                        TimeIntervalMenuModityViewModel.this.showToast("删除成功");
                        TimeIntervalMenuModityViewModel.this.finish();
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        TimeIntervalMenuModityViewModel.this.showToast(error.getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }
                });
    }

    /**
     * Builds the same request as updateMenu without a menu id. Sale dates and the week string are
     * written through menu.getMultiSaleTime().
     */
    public void createMenu(TimeIntervalUploadBO param){
        TimeIntervalMenuTO parameter = new TimeIntervalMenuTO();
        TimeIntervalMenuTO.Menu menu = new TimeIntervalMenuTO().new Menu();
        menu.setName(param.getName());
        menu.setPoiSaleTimeType(1);
        menu.setMultiSaleTime(param.getMultiSaleTime());
        // Reads the sale-time object back from the menu, so the dates land on whatever object the
        // menu holds.
        menu.getMultiSaleTime().setSaleBeginDate(param.getSaleBeginDate());
        menu.getMultiSaleTime().setSaleEndDate(param.getSaleEndDate());
        StringBuilder builder = new StringBuilder();
        for (SaleWeekItem month : param.getWeekItems()) {
            if (param.getWeekItems().indexOf(month)<param.getWeekItems().size()-1){
                builder.append(month.weekDay).append(",");
            }else {
                builder.append(month.weekDay);
            }

        }
        menu.getMultiSaleTime().setSaleWeek(builder.toString());

        List<TimeIntervalMenuTO.Good> goods = new ArrayList<>();
        List<MenuGoodsPriceTO> priceTOS = new ArrayList<>();

        for (TimeMultiPriceVO item : param.getDishItemVOList()) {
            TimeIntervalMenuTO.Good goodItem = new TimeIntervalMenuTO().new Good();
            goodItem.setRelationId(item.getSpuId());
            goodItem.setRelationType(item.getType());
            goods.add(goodItem);

            item.getSpuId();
            List<MultiPriceItem> multiPriceItems = item.getMultiPriceList();
            if (CollectionUtils.isNotEmpty(multiPriceItems)) {
                appendGoodsPrices(priceTOS, item, multiPriceItems);
            }

        }
        parameter.setGoods(goods);
        menu.setEnable(param.isEnable());
        parameter.setMenu(menu);
        parameter.setMenuGoodsPriceList(priceTOS);
        this.api
                .createMenu(parameter)
                .a(RxSchedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TimeIntervalMenuRespTO>(this) {
                    @Override
                    public void onSuccess(TimeIntervalMenuRespTO data) {
                        // Same "ok" rule as updateMenu: success shows a fixed toast and finishes;
                        // any other message is published to saveResult.
                        if (StringUtils.equals("ok", data.getMessage())){
                            TimeIntervalMenuModityViewModel.this.showToast("创建成功!");
                            TimeIntervalMenuModityViewModel.this.finish();
                        }else {
                            saveResult.setValue(data);
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        TimeIntervalMenuModityViewModel.this.showToast(message);
                    }
                });
    }

    /**
     * Sends only the menu id and the status. Success shows a toast; nothing is published and the
     * screen stays open.
     */
    public void updateMenuStatus(Long poiMenuId, Integer status){
        TimeMenuItemTO parameter = new TimeMenuItemTO();
        parameter.setPoiMenuId(poiMenuId);
        parameter.setStatus(status);
        this.api
                .updateMenuStatus(parameter)
                .a(RxSchedulers.io())
                .a(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        TimeIntervalMenuModityViewModel.this.showToast("修改成功!");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        TimeIntervalMenuModityViewModel.this.showToast(message);
                    }
                });
    }

    /**
     * Stops at the first dish whose prices fail. Later dishes are neither checked nor have their
     * price fields rewritten, and an empty list returns false. The reason toast comes from
     * validateMultiPrices.
     */
    public boolean hasInvalidMultiPrice(List<TimeMultiPriceVO> multiPrices){

        boolean result=false;
        for (TimeMultiPriceVO vo : multiPrices) {
            boolean invalid = validateMultiPrices(vo.getMultiPriceList());

            if (invalid){
                result=true;
                break;
            }
        }

        return result;
    }

    /**
     * Returns true and shows the reason on the first failing spec; returns false when all specs
     * pass.
     */
    private boolean validateMultiPrices(List<MultiPriceItem> multiPriceItems){
        for (MultiPriceItem targetVO : multiPriceItems) {
            // Overwrites the caller's sale and member price fields with the store and member sale
            // prices. From here on, checks and later readers of those fields see the store values.
            targetVO.setSalePrice(targetVO.getStoreSalePrice());
            targetVO.setMemberPrice(targetVO.getMemberSalePrice());
            if (targetVO.getSalePrice()==null){
                showToast("请填写售卖价");
                return true;
            }
            // A member price above the sale price fails; for example, member 1200 and sale 1000
            // are rejected.
            if (targetVO.getMemberPrice() != null && targetVO.getMemberPrice()>targetVO.getSalePrice()){
                showToast("会员价不可大于售卖价");
                return true;
            }
            // The lowest other price is looked up even for specs that the null-member check below
            // skips.
            OtherPriceItemVO salePriceVO = OtherPriceUtils.findLowestPriceItem(targetVO.getOtherPrices());
            if (targetVO.getMemberPrice() == null ){
                continue;
            }
            // Defaulting to the member price makes the comparison below false when no other price
            // exists: member 800 gives 800 > 800, which passes. With a lowest other price of 700,
            // 800 > 700 fails.
            long salePrice = targetVO.getMemberPrice();
            if (salePriceVO!=null){
                salePrice = salePriceVO.getPrice();
            }
            if (targetVO.getMemberPrice() > salePrice){
                showToast("会员价不可大于其他价格");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new TimeMultiPriceVO and a new MultiPriceItem for every source item, so editing the
     * copies leaves the source items untouched. Only the fields set below are copied, and other
     * prices are not among them.
     */
    public List<TimeMultiPriceVO> copyMultiPriceVOs(List<TimeMultiPriceVO> source){
        List<TimeMultiPriceVO> target = new ArrayList<>();
        for (TimeMultiPriceVO timeMultiPriceVO : source) {
            TimeMultiPriceVO newVO = new TimeMultiPriceVO(timeMultiPriceVO.getSpuName());
            newVO.setSpuId(timeMultiPriceVO.getSpuId());
            newVO.setType(timeMultiPriceVO.getType());

            List<MultiPriceItem> copySpucellList = timeMultiPriceVO.getMultiPriceList();
            // For a null or empty source list, the copy gets no multi-price list set.
            if (CollectionUtils.isNotEmpty(copySpucellList)) {
                List<MultiPriceItem> newMulitiPrices = new ArrayList<>();
                for (MultiPriceItem mpi : copySpucellList) {
                    MultiPriceItem newMpi = new MultiPriceItem(mpi.getSpecName());

                    newMpi.setMemberPrice(mpi.getMemberPrice());
                    newMpi.setSalePrice(mpi.getSalePrice());
                    newMpi.setUnit(mpi.getUnit());
                    newMpi.setSelected(mpi.isSelected());
                    newMpi.setTargetId(mpi.getTargetId());
                    newMpi.setPriceType(mpi.getPriceType());
                    newMpi.setPoiSkuId(mpi.getPoiSkuId());
                    newMpi.setSpuId(mpi.getSpuId());
                    newMpi.setSkuStatus(mpi.getSkuStatus());
                    newMulitiPrices.add(newMpi);
                }
                newVO.setMultiPriceList(newMulitiPrices);
            }
            target.add(newVO);
        }
        return target;
    }

    /**
     * With no scheduler, Flowable.fromIterable emits synchronously during subscribe, so data holds
     * every converted row, in source order, before it is published.
     */
    public void loadDishItems(List<TimeDetailDishItemTO> detailList){
        List<DishItemVO> data = new ArrayList<>();
        Flowable.fromIterable(detailList)
                .subscribe(item -> toDishItem(data,item));
        dishItems.setValue(data);
    }

    /**
     * Turns one detail dish into a DishItemVO. The dish id becomes the spu id, and each sku
     * becomes a PoiSpuPriceTO carrying its id, member and regular price, spec name, goods price
     * list and base price.
     */
    private static void toDishItem(List<DishItemVO> data, TimeDetailDishItemTO item) throws Exception {
        DishItemVO vo = new DishItemVO();
        vo.setName(item.getName());
        vo.setType(item.getType());
        vo.setSpuId(item.getId());

        List<TimeSkuTO> skus = item.getSkus();
        List<PoiSpuPriceTO> skuList = new ArrayList<>();
        for (TimeSkuTO sku : skus) {
            PoiSpuPriceTO poiSpuPrice = new PoiSpuPriceTO();
            poiSpuPrice.setId(sku.getId());
            poiSpuPrice.setMemberPrice(sku.getMemberPrice());
            poiSpuPrice.setPrice(sku.getPrice());
            poiSpuPrice.setSpecName(sku.getSpecName());
            poiSpuPrice.setGoodsPriceList(sku.getGoodsPriceList());
            poiSpuPrice.setBasePrice(sku.getBasePrice());
            skuList.add(poiSpuPrice);
        }
        vo.setSkuList(skuList);
        data.add(vo);
    }

}

/*
 * Turns the screen's edited menu (a TimeIntervalMenuBO) into a create or update request and sends
 * it, loads one menu's detail, changes a menu's status and deletes menus. buildMenuRequest is the
 * shared path for createMenu and updateMenu: it fills the menu header, adds one Good per category
 * or dish, and, for dish menus, collects per-sku price entries through collectGoodsPrices. Every
 * request goes through asyncTransformer and then observeOn(mainThread), so callbacks update the
 * ObservableValue fields and post messages on the main thread. hasInvalidPrice is a separate check
 * that the saving methods never call, and it rewrites each price row's price and member price in
 * place as it goes. setDishItems and convertCategories turn server data into view objects and keep
 * the latest result in public fields.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuBO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuDeleteReqTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuRespTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.TimeIntervalMenuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.WeekItemUtils.WeekItem;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuGoodsPriceTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeDetailDishItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeSkuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ApiException3;
import unnamed.ServiceRegistry;
import unnamed.DishItemMapper;
import unnamed.TimeMultiPriceVO;
import unnamed.ErrorOnlyObserver;
import unnamed.DishSettingType;
import unnamed.NgBoxUtils;
import unnamed.TimeMenuApi;
import unnamed.MenuCategoryGroup;
import unnamed.ObservableValue;
import unnamed.MenuTimeFormatter;
import unnamed.CollectionUtils6;
import unnamed.CategoryType;
import unnamed.BaseCallback;

/**
 * Edits one time-interval menu: loads its detail, builds create and update requests, changes
 * status, deletes, and checks prices before saving. Results reach the screen through the
 * ObservableValue fields and postMessage/postFinish.
 */
public class TimeIntervalMenuModifyViewModel extends StateViewModel {

    /**
     * Fetched once when the view model is built; every request below goes through this one
     * instance.
     */
    private TimeMenuApi api = ServiceRegistry.getService(TimeMenuApi.class);

    /**
     * Set only when loadMenuDetail succeeds.
     */
    public ObservableValue<TimeMenuDetailTO> menuDetail = new ObservableValue<>();
    /**
     * Set only on a loadMenuDetail failure, in addition to the posted message.
     */
    public ObservableValue<String> messageData = new ObservableValue<>();
    /**
     * Set when create or update gets a reply whose message is not exactly "ok", so the screen can
     * show the server's answer; on "ok" the screen is finished instead and this stays untouched.
     */
    public ObservableValue<TimeIntervalMenuRespTO> saveResult = new ObservableValue<>();
    /**
     * Filled by setDishItems with one DishItemVO per dish detail.
     */
    public ObservableValue<List<DishItemVO>> dishItems = new ObservableValue<>();
    public ObservableValue<List<MenuCategoryTO>> categories = new ObservableValue<>();

    /**
     * Replaced wholesale by each convertCategories call.
     */
    public List<MenuCategoryGroup> categoryGroups = new ArrayList<>();
    /**
     * Holds the very list passed to setDishItems, not a copy, so later changes by the caller show
     * here.
     */
    public List<TimeDetailDishItemTO> dishDetails = new ArrayList<>();

    /**
     * 构造保存请求
     */
    private TimeIntervalMenuTO buildMenuRequest(TimeIntervalMenuBO bo) {
        // Request has three parts: the menu header, the goods list and the goods-price list;
        // category menus leave the price list empty.
        TimeIntervalMenuTO request = new TimeIntervalMenuTO();

        // 构造menu对象
        TimeIntervalMenuTO.Menu menu = new TimeIntervalMenuTO.Menu();
        menu.setPoiMenuId(bo.getMenuId());
        menu.setName(bo.getName());
        // Always sent as 1, whatever the BO holds.
        menu.setPoiSaleTimeType(1);
        // Only goods-type menus carry their own sale time. The BO's own multiSaleTime object is
        // reused, so the dates and week written next also change the BO.
        if (bo.getType() == DishSettingType.GOODS.getCode()) {
            menu.setMultiSaleTime(bo.getMultiSaleTime());
            menu.getMultiSaleTime().setSaleBeginDate(bo.getSaleBeginDate());
            menu.getMultiSaleTime().setSaleEndDate(bo.getSaleEndDate());

            StringBuilder builder = new StringBuilder();
            // Joins each week item's weekValue with commas and no trailing comma, e.g. values 1,
            // 3, 5 give "1,3,5"; an empty week list gives "".
            Iterator<WeekItem> ite = bo.getWeekItems().iterator();
            while (ite.hasNext()) {
                WeekItem item = ite.next();
                if (bo.getWeekItems().indexOf(item) < bo.getWeekItems().size() - 1) {
                    builder.append(item.weekValue + ",");
                } else {
                    builder.append(item.weekValue);
                }
            }
            menu.getMultiSaleTime().setSaleWeek(builder.toString());
        }
        menu.setEnable(bo.isEnable());
        menu.setType(bo.getType());
        menu.setPriceSyncStrategy(bo.getPriceSyncStrategy());

        // 构造商品List
        List<TimeIntervalMenuTO.Good> goods = new ArrayList<>();
        // 构造goodspricelist
        ArrayList<MenuGoodsPriceTO> goodsPrices = new ArrayList<>();

        // Category menus send one Good per category and no prices; any other type sends one Good
        // per dish and may add price entries.
        if (bo.getType() == DishSettingType.CATEGORY.getCode()) {
            for (MenuCategoryTO categoryItem : bo.getCategoryList()) {
                goods.add(buildCategoryGood(categoryItem));
            }
        } else {
            for (TimeMultiPriceVO timeMultiPriceItemVO : bo.getDishItemVOList()) {
                goods.add(buildGood(timeMultiPriceItemVO));

                // 构造goodspricelist
                List<MultiPriceVO> prices = timeMultiPriceItemVO.getItems();
                // A dish with no price rows still gets its Good, just no price entries.
                if (CollectionUtils6.isCollectionNotEmpty(prices)) {
                    collectGoodsPrices(goodsPrices, timeMultiPriceItemVO, prices);
                }
            }
        }
        request.setGoods(goods);
        request.setMenu(menu);
        request.setMenuGoodsPriceList(goodsPrices);
        return request;
    }

    /**
     * 构造每个Good
     */
    private TimeIntervalMenuTO.Good buildGood(TimeMultiPriceVO timeMultiPriceItemVO) {
        // relationId is the dish's timestamp, the same value collectGoodsPrices puts on that
        // dish's price entries, which ties them together; relationType is the priority, or 0
        // through intOrDefault.
        TimeIntervalMenuTO.Good good = new TimeIntervalMenuTO.Good();
        good.setRelationId(timeMultiPriceItemVO.getTimestamp());
        good.setRelationType(NgBoxUtils.intOrDefault(timeMultiPriceItemVO.getPriority(), 0));
        return good;
    }

    /**
     * 构造分类
     */
    private TimeIntervalMenuTO.Good buildCategoryGood(MenuCategoryTO categoryTO) {
        // Category Goods carry the category's own sale time; the category id becomes relationId,
        // with 0 as the default from longOrDefault.
        TimeIntervalMenuTO.Good good = new TimeIntervalMenuTO.Good();
        good.setMultiSaleTime(categoryTO.getMultiSaleTime());
        good.setRelationType(getRelationType(categoryTO));
        good.setRelationId(NgBoxUtils.longOrDefault(categoryTO.getCategoryId(), 0L));
        return good;
    }

    // 基础分类为0，其他分类为1
    private int getRelationType(MenuCategoryTO categoryTO) {
        return NgBoxUtils.isIntEqual(categoryTO.getCategoryGroupCode(), CategoryType.BASE_CATEGORY.getCode()) ? 0 : 1;
    }

    /**
     * 收集商品的多价格
     */
    private void collectGoodsPrices(List<MenuGoodsPriceTO> goodsPricesContainer, final TimeMultiPriceVO item, List<MultiPriceVO> otherPriceViewModelList) {
        // fromIterable(...).forEach has no scheduler here, so it runs synchronously and the
        // container is full before buildMenuRequest returns. Each MultiPriceVO (one sku row)
        // yields exactly one MenuGoodsPriceTO.
        io.reactivex.Observable.fromIterable(otherPriceViewModelList).forEach(otherPriceViewModel -> {
            final Long skuId = otherPriceViewModel.getSkuId();
            final Long originPrice = otherPriceViewModel.resolveSalePrice();
            // The resolved member price is what is passed in the slot named basePriceForAttr
            // below.
            final Long basePriceForAttr = otherPriceViewModel.resolveMemberPrice();
            final long basePrice = otherPriceViewModel.getBasePrice();
            final ArrayList<OtherPriceItemVO> multiPricesForAttr = otherPriceViewModel.getItems();
            final List<MultiPriceTO> goodsPrices = new ArrayList<>();

            if (CollectionUtils6.isCollectionNotEmpty(multiPricesForAttr)) {
                // 只保留有价格且code不为0的价格
                for (OtherPriceItemVO otherPriceItemVO : multiPricesForAttr) {
                    // Example: rows (code 2, 500), (code 0, 300) and (code 3, no price) leave only
                    // (2, 500).
                    if (otherPriceItemVO.getPrice() != null && otherPriceItemVO.getCode() != 0) {
                        goodsPrices.add(new MultiPriceTO(otherPriceItemVO.getCode(), otherPriceItemVO.getPrice()));
                    }
                }
            }

            // Priority and timestamp come from the dish, not the sku, so all skus of one dish
            // share them.
            final MenuGoodsPriceTO goodsPrice = new MenuGoodsPriceTO(
                    basePrice,
                    skuId,
                    goodsPrices,
                    item.getPriority(),
                    basePriceForAttr,
                    originPrice,
                    item.getTimestamp());
            goodsPricesContainer.add(goodsPrice);
        });
    }

    /**
     * 转换分类
     */
    public List<MenuCategoryGroup> convertCategories(List<MenuCategoryTO> categories) {
        // The result is both stored and returned, so the field and the caller see the same list.
        categoryGroups = MenuTimeFormatter.DEFAULT.buildTimeRules(categories);
        return categoryGroups;
    }

    /**
     * 设置商品
     */
    public void setDishItems(@NonNull List<TimeDetailDishItemTO> dishDetails) {
        final List<DishItemVO> dishItemList = new ArrayList<>();
        // Runs synchronously, so dishItems below is set once with the complete list.
        io.reactivex.Observable.fromIterable(dishDetails).forEach(timeDetailDishItemTO -> {
            // 构造DishItemVO
            addDishItem(dishItemList, timeDetailDishItemTO);
        });
        this.dishItems.setValue(dishItemList);
        this.dishDetails = dishDetails;
    }

    /**
     * 加载菜单详情
     */
    public void loadMenuDetail(long menuId) {
        // The result posts status 1 and fills menuDetail on success; on failure it posts status 2
        // and the error text.
        api.getMenuDetail(menuId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<TimeMenuDetailTO>(this) {

                    @Override
                    public void showError(int errorCode, String errorMsg) {
                        TimeIntervalMenuModifyViewModel.this.postStatusCode(2);
                        messageData.setValue(errorMsg);
                        TimeIntervalMenuModifyViewModel.this.postMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess2(TimeMenuDetailTO response) {
                        TimeIntervalMenuModifyViewModel.this.postStatusCode(1);
                        menuDetail.setValue(response);
                    }
                });
    }

    /**
     * 修改菜单详情
     */
    public void updateMenu(TimeIntervalMenuBO bo) {
        TimeIntervalMenuTO request = buildMenuRequest(bo);

        api.updateMenuGoods(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<TimeIntervalMenuRespTO>(this) {
                    @Override
                    public void onSuccess2(TimeIntervalMenuRespTO timeIntervalMenuRespTO) {
                        // Only a message that equals "ok" counts as saved: it posts the toast and
                        // finishes the screen. Any other reply is handed to saveResult and the
                        // screen stays open.
                        if (StringUtils.contentEquals("ok", timeIntervalMenuRespTO.getMessage())) {
                            postMessage("修改成功!");
                            postFinish();
                        } else {
                            saveResult.setValue(timeIntervalMenuRespTO);
                        }
                    }

                    @Override
                    public void showError(int errCode, String errMessage) {
                        postMessage(errMessage);
                    }
                });
    }

    /**
     * Sends only the menu id and the new status. On success it posts a message but neither reloads
     * menuDetail nor finishes.
     */
    public void changeStatus(Long poiMenuId, Integer status) {
        TimeMenuItemTO itemTO = new TimeMenuItemTO();
        itemTO.setPoiMenuId(poiMenuId);
        itemTO.setStatus(status);

        api.updateMenuStatus(itemTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<Object>(this) {
                    @Override
                    public void showError(int errCode, String errMessage) {
                        postMessage(errMessage);
                    }

                    @Override
                    public void onSuccess2(Object response) {
                        postMessage("修改成功!");
                    }
                });
    }

    /**
     * Copies the dish name, type and id, then builds one PoiSpuPriceTO per sku with its id, spec
     * name, price, member price, base price and goods price list.
     */
    private void addDishItem(List<DishItemVO> dishItemList, TimeDetailDishItemTO timeDetailDishItemTO) {
        // 构造DishItemVO
        DishItemVO dishItemVO = new DishItemVO();
        dishItemVO.setName(timeDetailDishItemTO.getName());
        dishItemVO.setType(timeDetailDishItemTO.getType());
        dishItemVO.setSpuId(timeDetailDishItemTO.getId());
        List<TimeSkuTO> timeSkuTOList = timeDetailDishItemTO.getSkus();
        List<PoiSpuPriceTO> poiSpuPriceTOList = new ArrayList<>();
        for (TimeSkuTO sku : timeSkuTOList) {
            PoiSpuPriceTO poiSpuPriceTO = new PoiSpuPriceTO();
            poiSpuPriceTO.setId(sku.getId());
            poiSpuPriceTO.setMemberPrice(sku.getMemberPrice());
            poiSpuPriceTO.setPrice(sku.getPrice());
            poiSpuPriceTO.setSpecName(sku.getSpecName());
            poiSpuPriceTO.setGoodsPriceList(sku.getGoodsPriceList());
            poiSpuPriceTO.setBasePrice(sku.getBasePrice());
            poiSpuPriceTOList.add(poiSpuPriceTO);
        }
        dishItemVO.setSkuList(poiSpuPriceTOList);
        dishItemList.add(dishItemVO);
    }

    /**
     * 检查价格是否合理
     */
    private boolean checkPrices(List<MultiPriceVO> otherPriceModels) {

        OtherPriceItemVO attrPriceItem;
        for (MultiPriceVO viewModel : otherPriceModels) {
            // Overwrites the stored price and member price with their resolved values, so the
            // checks below, and later reads by the caller, use those.
            viewModel.setPrice(viewModel.resolveSalePrice());
            viewModel.setMemberPrice(viewModel.resolveMemberPrice());

            if (viewModel.getPrice() == null) {
                postMessage("请填写价格");
                return true;
            }

            // Example: price 1000 and member price 1200 fail here.
            if (viewModel.getMemberPrice() != null && viewModel.getMemberPrice() > viewModel.getPrice()) {
                postMessage("会员价不可大于价格");
                return true;
            }

            attrPriceItem = DishItemMapper.INSTANCE.findLowestOtherPrice(viewModel.getItems());
            // Without a member price, the other-price comparison is skipped.
            if (viewModel.getMemberPrice() == null) {
                continue;
            }
            // When no other-price item is found, the member price is compared with itself and
            // passes. Example: member price 800 against an other price of 700 fails.
            final long attrPrice = attrPriceItem != null ? attrPriceItem.getPrice() : viewModel.getMemberPrice();

            if (viewModel.getMemberPrice() > attrPrice) {
                postMessage("会员价不可大于其他价格");
                return true;
            }
        }

        return false;
    }

    /**
     * 检查是否存在不合理的价格
     */
    public boolean hasInvalidPrice(List<TimeMultiPriceVO> timeMultiPriceList) {
        // Stops at the first dish with a bad row, so at most one message is posted; an empty list
        // gives false.
        for (TimeMultiPriceVO timeMultiPrice : timeMultiPriceList) {
            if (checkPrices(timeMultiPrice.getItems())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 复制商品及其价格
     */
    public List<TimeMultiPriceVO> copyGoods(List<TimeMultiPriceVO> timeMultiPrices) {
        // Builds new TimeMultiPriceVO and MultiPriceVO objects and copies their fields one by one,
        // so editing a field on the copy leaves the originals' fields as they were. Inner items
        // come from copyItems.
        List<TimeMultiPriceVO> newTimeMultiPriceList = new ArrayList<>();
        for (TimeMultiPriceVO timeMultiPrice : timeMultiPrices) {
            TimeMultiPriceVO newTimeMultiPrice = new TimeMultiPriceVO(timeMultiPrice.getSpuName());
            newTimeMultiPrice.setTimestamp(timeMultiPrice.getTimestamp());
            newTimeMultiPrice.setPriority(timeMultiPrice.getPriority());
            List<MultiPriceVO> otherPriceModels = timeMultiPrice.getItems();
            // A dish whose items are null or empty gets no setItems call; its copy keeps whatever
            // the constructor gave it.
            if (CollectionUtils6.isCollectionNotEmpty(otherPriceModels)) {
                List<MultiPriceVO> newOtherPriceModels = new ArrayList<>();
                for (MultiPriceVO otherPriceModel : otherPriceModels) {
                    MultiPriceVO newOtherPriceModel = new MultiPriceVO(otherPriceModel.getTitle());
                    newOtherPriceModel.setMemberPrice(otherPriceModel.getMemberPrice());
                    newOtherPriceModel.setPrice(otherPriceModel.getPrice());
                    newOtherPriceModel.setSpecName(otherPriceModel.getSpecName());
                    newOtherPriceModel.setSpuId(otherPriceModel.getSpuId());
                    newOtherPriceModel.setSkuId(otherPriceModel.getSkuId());
                    newOtherPriceModel.setSkuType(otherPriceModel.getSkuType());
                    newOtherPriceModel.setBasePrice(otherPriceModel.getBasePrice());
                    newOtherPriceModel.setUnitName(otherPriceModel.getUnitName());
                    newOtherPriceModel.setAttrName(otherPriceModel.getAttrName());
                    newOtherPriceModel.setItems(otherPriceModel.copyItems());
                    newOtherPriceModels.add(newOtherPriceModel);
                }
                newTimeMultiPrice.setItems(newOtherPriceModels);
            }
            newTimeMultiPriceList.add(newTimeMultiPrice);
        }
        return newTimeMultiPriceList;
    }

    /**
     * 新建菜单
     */
    public void createMenu(TimeIntervalMenuBO bo) {
        // Same flow as updateMenu; only the success text differs.
        TimeIntervalMenuTO request = buildMenuRequest(bo);

        api.createMenuGoods(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallback<TimeIntervalMenuRespTO>(this) {
                    @Override
                    public void onSuccess2(TimeIntervalMenuRespTO timeIntervalMenuRespTO) {
                        if (StringUtils.contentEquals("ok", timeIntervalMenuRespTO.getMessage())) {
                            postMessage("创建成功!");
                            postFinish();
                        } else {
                            saveResult.setValue(timeIntervalMenuRespTO);
                        }
                    }

                    @Override
                    public void showError(int errCode, String errMessage) {
                        postMessage(errMessage);
                    }
                });
    }

    /**
     * 删除菜单
     */
    public void deleteMenu(long poiMenuId) {
        // Uses ErrorOnlyObserver rather than BaseCallback, so no status codes are posted. Success
        // posts a message and finishes the screen, and an error posts the error text.
        TimeIntervalMenuDeleteReqTO request = new TimeIntervalMenuDeleteReqTO();
        request.setPoiMenuId(poiMenuId);

        api.deleteMenu(request)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorOnlyObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        postMessage("删除成功");
                        postFinish();
                    }

                    @Override
                    public void handleError(ApiException3 error) {
                        postMessage(error.getErrorMsg());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                });
    }
}

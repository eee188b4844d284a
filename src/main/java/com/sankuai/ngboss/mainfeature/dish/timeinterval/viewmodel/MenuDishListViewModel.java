/*
 * A view model that loads price categories and goods details through two repositories and
 * publishes each result through its own ObservableData. On failure, each load posts status code 2
 * and logs the error. It also builds filter requests from time-period price lists. It checks those
 * lists item by item and stops at the first invalid price, posting a message.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.GoodsSimpleTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseComboSkuQuery;
import unnamed.DishItemMapper;
import unnamed.GoodsRepository;
import unnamed.ObservableData;
import unnamed.OtherPriceModel;
import unnamed.TableAreaRepository;
import unnamed.TimeMultiPriceVO;
import unnamed.ViewModelCallback;

public final class MenuDishListViewModel extends StateViewModel {

    /**
     * Has no members beyond a private constructor.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Nothing in this class writes this holder. It is only exposed through its getter.
     */
    @NotNull
    private final ObservableData<List<TimeMultiPriceVO>> timeMultiPriceData = new ObservableData<>();

    @NotNull
    private final TableAreaRepository priceCategoryRepository = new TableAreaRepository();

    @NotNull
    private final GoodsRepository goodsRepository = new GoodsRepository();

    @NotNull
    private final ObservableData<PriceCategoryTO> priceCategoryData = new ObservableData<>();

    @NotNull
    private final ObservableData<List<SpuTO>> spuListData = new ObservableData<>();

    /*
     * 根据时间段价格数据构建商品筛选请求
     */
    @Nullable
    public final BaseComboSkuQuery createFilterRequest(@NotNull List<TimeMultiPriceVO> list) {
        // Wraps the given list directly, and never returns null here despite the annotation.
        return new MenuDishFilterRequest(list);
    }

    /*
     * 拉取指定ID商品的详细信息
     */
    public final void fetchGoodsList(@NotNull List<Long> list) {
        goodsRepository.fetchGoods(list, new ViewModelCallback<GoodsSimpleTO>(this) {
            @Override
            public void onResponse(@Nullable GoodsSimpleTO goodsSimpleTO) {
                // A null response publishes null rather than leaving the previous goods list in
                // place.
                getSpuListData().setValue(goodsSimpleTO != null ? goodsSimpleTO.getGoods() : null);
                ELog.debug("MenuDishListViewModel", "method = 【fetchPriceCategoryList】，data = " + goodsSimpleTO);
            }

            @Override
            public void showError(int i, @Nullable String str) {
                // Marks the load as failed with status code 2. Nothing is published to
                // spuListData.
                postStatusCode(2);
                ELog.error("MenuDishListViewModel", "method = 【fetchPriceCategoryList】,errorCode = " + i + ", errorMsg = " + str);
            }
        });
    }

    public final void fetchPriceCategoryList() {
        priceCategoryRepository.fetchPriceCategory(new ViewModelCallback<PriceCategoryTO>(this) {
            @Override
            public void onResponse(@Nullable PriceCategoryTO priceCategoryTO) {
                ELog.debug("MenuDishListViewModel", "method = 【fetchPriceCategoryList】，data = " + priceCategoryTO);
                getPriceCategoryData().setValue(priceCategoryTO);
            }

            @Override
            public void showError(int i, @Nullable String str) {
                postStatusCode(2);
                ELog.error("MenuDishListViewModel", "method = 【fetchPriceCategoryList】,errorCode = " + i + ", errorMsg = " + str);
            }
        });
    }

    /*
     * 校验各时间段的价格，存在不合法价格时提示并返回 true
     */
    public final boolean hasInvalidPrice(@NotNull List<TimeMultiPriceVO> list) {
        // Returns true as soon as any entry's items fail validation. Entries after that one are
        // not checked, and an empty list gives false.
        for (TimeMultiPriceVO timeMultiPriceVOset : list) {
            if (validatePrices(timeMultiPriceVOset.getItems())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when an item is invalid, not when all are valid. It stops at the first failing
     * item, and an empty list returns false.
     */
    private final boolean validatePrices(List<OtherPriceModel> list) {
        for (OtherPriceModel otherPriceItem : list) {
            // Overwrites each item's price and member price with its default values before
            // checking. Values set on the item are lost, and only the defaults are validated.
            otherPriceItem.setPrice(otherPriceItem.getDefaultPrice());
            otherPriceItem.setMemberPrice(otherPriceItem.getDefaultMemberPrice());

            Long defaultPrice = otherPriceItem.getPrice();
            // A missing price makes the item invalid, whatever its member price is.
            if (defaultPrice == null) {
                postMessage("请填写价格");
                return true;
            }
            Long memberPrice = otherPriceItem.getMemberPrice();
            if (memberPrice != null) {
                Long memberPriceItem = otherPriceItem.getMemberPrice();
                // With member price 1200 and price 1000, 1200 > 1000, so the message is posted.
                // Equal values pass.
                long memberPriceLong = memberPriceItem != null ? memberPriceItem : 0;
                Long price = otherPriceItem.getPrice();
                long priceLong = price != null ? price : 0;

                if (memberPriceLong > priceLong) {
                    postMessage("会员价不可大于价格");
                    return true;
                }

            }
            // Looks up the other-price item by dish ID. The result may be null.
            OtherPriceItemVO otherPriceItemVO = DishItemMapper.INSTANCE.findOtherPriceItem(otherPriceItem.getDishId());
            // Items without a member price skip the second check.
            if (otherPriceItem.getMemberPrice() == null) {
                continue;
            }
            Long memberPrice2 = otherPriceItem.getMemberPrice();
            long memberPriceLong = memberPrice2 != null ? memberPrice2 : 0;
            // With no matching item, the member price is compared with itself and always passes. A
            // matching item with a null price counts as 0, so any positive member price fails.
            // With a price of 800 and a member price of 900, the check fails.
            long defaultMemberPrice = otherPriceItemVO != null ? otherPriceItemVO.getPrice() != null ? otherPriceItemVO.getPrice() : 0 : memberPriceLong;
            Long memberPriceLocal = otherPriceItem.getMemberPrice();
            long memberPriceLocalLong = memberPriceLocal != null ? memberPriceLocal : 0;

            if (memberPriceLocalLong > defaultMemberPrice) {
                postMessage("会员价不可大于其他价格");
                return true;
            }
        }

        return false;
    }

    @NotNull
    public final ObservableData<List<TimeMultiPriceVO>> getTimeMultiPriceData() {
        return this.timeMultiPriceData;
    }

    @NotNull
    public final ObservableData<PriceCategoryTO> getPriceCategoryData() {
        return this.priceCategoryData;
    }

    @NotNull
    public final ObservableData<List<SpuTO>> getSpuListData() {
        return this.spuListData;
    }

    public static final class Companion {
        private Companion() {}
    }

}

package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.PriceType;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.OtherPriceHelper;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.TimeMultiPriceVO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.OtherPriceManager;
import android.arch.lifecycle.MutableLiveData;

public class UploadPriceViewModel extends BaseDishBatchViewModel {

    /**
     * This is read once when the view model is created, so a later change to the multi-price
     * setting is not seen by this instance.
     */
    boolean priceFeatureEnabled = OtherPriceManager.INSTANCE.isMultiPriceEnabled();

    private DishBatchRepository batchRepository = new DishBatchRepository();

    /**
     * 菜品item
     */
    public MutableLiveData<ArrayList<DishItemVO>> dishItemsLiveData = new MutableLiveData<>();

    /**
     * 价格列表
     */
    public MutableLiveData<List<ChangePriceTO.GoodsPriceTO>> priceListLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    /**
     * After a successful upload: asks whether to go on to the period menu, whose sale prices this
     * page does not change.
     */
    public MutableLiveData<Boolean> showDialogEvent = new MutableLiveData<>();

    /**
     * Set to true when that offer is declined: the batch ends as done.
     */
    public MutableLiveData<Boolean> skipEvent = new MutableLiveData<Boolean>() {
        @Override
        public void setValue(Boolean skip) {
            super.setValue(skip);
            if (Boolean.TRUE.equals(skip)) {
                batchSelected.setValue(true);
            }
        }
    };

    /**
     * Builds one price row per sku of the chosen dishes (current sale, member and cost prices and
     * the other prices prefilled) and posts them to priceListLiveData.
     */
    public void setDishes(List<DishItemVO> dishes) {
        ArrayList<DishItemVO> dishItems = dishes == null ? new ArrayList<>() : new ArrayList<>(dishes);
        dishItemsLiveData.setValue(dishItems);
        List<ChangePriceTO.GoodsPriceTO> rows = new ArrayList<>();
        for (DishItemVO dish : dishItems) {
            List<PoiSpuPriceTO> skuList = skusOf(dish);
            dish.setSkuList(skuList);
            TimeMultiPriceVO priceModel = OtherPriceHelper.INSTANCE.buildDishPriceModel(dish);
            for (int i = 0; i < skuList.size() && i < priceModel.getMultiPriceList().size(); i++) {
                PoiSpuPriceTO sku = skuList.get(i);
                MultiPriceVO multiPriceVO = priceModel.getMultiPriceList().get(i);
                multiPriceVO.setCostPrice(sku.getCostPrice());
                ChangePriceTO.GoodsPriceTO row = new ChangePriceTO.GoodsPriceTO();
                row.setGoodsId(dish.getSpuId());
                row.setSkuId(sku.getId());
                row.setName(sku.getSpecName() != null && !sku.getSpecName().isEmpty() ? dish.getName() + "(" + sku.getSpecName() + ")" : dish.getName());
                row.setType(dish.getType());
                row.setPrice(sku.getPrice());
                row.setCostPrice(sku.getCostPrice());
                row.setMemberPrice(sku.getMemberPrice());
                row.setHasMemberPrice(sku.getMemberPrice() != null);
                row.setGoodsPriceList(sku.getGoodsPriceList());
                multiPriceVO.setTitle(row.getName());
                row.setMultiPriceVO(multiPriceVO);
                rows.add(row);
            }
        }
        priceListLiveData.setValue(rows);
    }

    /**
     * The skus a chosen entry stands for: a sku entry of the select page (skuId set) is its own sku,
     * taken from the entry's sku list when it holds it, else made from the entry's prices; a dish
     * entry stands for all of its skus.
     */
    private static List<PoiSpuPriceTO> skusOf(DishItemVO dish) {
        List<PoiSpuPriceTO> skuList = dish.getSkuList();
        if (skuList != null && dish.getSkuId() != 0) {
            for (PoiSpuPriceTO sku : skuList) {
                if (sku.getId() == dish.getSkuId()) {
                    return Collections.singletonList(sku);
                }
            }
        }
        if (skuList != null && !skuList.isEmpty() && dish.getSkuId() == 0) {
            return skuList;
        }
        PoiSpuPriceTO sku = new PoiSpuPriceTO();
        sku.setId(dish.getSkuId());
        sku.setPrice(dish.getPrice());
        sku.setMemberPrice(dish.getMemberPrice());
        sku.setCostPrice(dish.getCostPrice());
        sku.setSpecName(dish.getSpecName());
        ArrayList<MultiPriceTO> goodsPriceList = new ArrayList<>();
        if (dish.getOtherPriceItemVOS() != null) {
            for (OtherPriceItemVO item : dish.getOtherPriceItemVOS()) {
                if (item.getPrice() != null) {
                    goodsPriceList.add(new MultiPriceTO(item.getCode(), item.getPrice()));
                }
            }
        }
        sku.setGoodsPriceList(goodsPriceList);
        return Collections.singletonList(sku);
    }

    /**
     * Applies the prices set on the unify page to every row: sale, member and cost prices to
     * their own fields, other prices to the row's item of the same code. Items without a price
     * leave the rows as they are.
     */
    public void updateOtherPrices(List<OtherPriceItemVO> items) {
        List<ChangePriceTO.GoodsPriceTO> rows = priceListLiveData.getValue();
        if (rows == null || items == null) {
            return;
        }
        for (ChangePriceTO.GoodsPriceTO row : rows) {
            MultiPriceVO multiPriceVO = row.getMultiPriceVO();
            if (multiPriceVO == null) {
                continue;
            }
            for (OtherPriceItemVO item : items) {
                if (item.getPrice() == null) {
                    continue;
                }
                int code = item.getCode();
                for (OtherPriceItemVO rowItem : multiPriceVO.getItems()) {
                    boolean other = !rowItem.isSalePrice() && !rowItem.isMemBerPrice() && !rowItem.isCostPrice();
                    if ((rowItem.isSalePrice() && code == PriceType.SALE_PRICE.getCode())
                            || (rowItem.isMemBerPrice() && code == PriceType.MEMBER_PRICE.getCode())
                            || (rowItem.isCostPrice() && code == PriceType.COST_PRICE.getCode())
                            || (other && rowItem.getCode() == code)) {
                        rowItem.setPrice(item.getPrice());
                    }
                }
                if (code == PriceType.SALE_PRICE.getCode()) {
                    multiPriceVO.setSalePrice(item.getPrice());
                } else if (code == PriceType.MEMBER_PRICE.getCode()) {
                    multiPriceVO.setMemberPrice(item.getPrice());
                } else if (code == PriceType.COST_PRICE.getCode()) {
                    multiPriceVO.setCostPrice(item.getPrice());
                }
            }
        }
    }

    /**
     * Sends the changed rows in one request; on success the period-menu offer is shown.
     */
    public void uploadPrices(List<ChangePriceTO.GoodsPriceTO> goodsPriceList) {
        batchRepository.updatePrices(new ChangePriceTO(goodsPriceList), new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                successLiveData.setValue(true);
                showDialogEvent.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });
    }
}

package com.sankuai.ngboss.mainfeature.dish.browse;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DishBatchItemTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishBatchRepository;
import unnamed.DishSpuWrapper;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.LunchBoxRepository;
import unnamed.OtherPriceManager;
import unnamed.ResponseObserver;
import android.arch.lifecycle.MutableLiveData;
import io.reactivex.functions.Function;

public class DishBrowseViewModel extends StateViewModel {

    private LunchBoxRepository settingRepository = new LunchBoxRepository();

    public MutableLiveData<DishSpuWrapper> dishLiveData = new MutableLiveData<>();
    public MutableLiveData<DishCategoryTO> categoryLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> boxChargeLiveData = new MutableLiveData<>();

    private DishRepository dishRepository = new DishRepository();

    private DishBatchRepository batchRepository = new DishBatchRepository();

    @Generated
    public DishBrowseViewModel() {
    }

    public void deleteDish(long dishId) {
        DishBatchItemTO dishBatchItemTO = new DishBatchItemTO(dishId, DishType.SINGLE.getType());
        List<DishBatchItemTO> items = new ArrayList<>();
        items.add(dishBatchItemTO);
        DeleteTO deleteTO = new DeleteTO(items);
        batchRepository.deleteItems(deleteTO, new BaseCallback2<Object>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
            }

            @Override
            public void onSuccess2(Object result) {
                postFinish();
            }
        });
    }

    public void loadDishDetail(long dishId, long categoryId) {
        List<Long> dishIds = new ArrayList<>();
        dishIds.add(Long.valueOf(dishId));
        dishRepository.queryDetailPrint(dishIds, new ResponseObserver<DishDetailResponse>(this) {
            @Override
            public void onSuccess2(DishDetailResponse dishDetail) {
                if (dishDetail == null || dishDetail.getSpus() == null || CollectionUtils6.isCollectionEmpty(dishDetail.getSpus()) || dishDetail.getSpus().size() != 1) {
                    postStatusCode(2);
                } else {
                    postStatusCode(1);
                    DishSpuWrapper dishSpuWrapper = buildDishDetail(dishDetail);
                    dishSpuWrapper.initUseBoxAndDefaultSpec();
                    dishLiveData.setValue(dishSpuWrapper);
                    DishBrowseViewModel.this.loadCategory(categoryId);
                }
            }

            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
            }
        });
    }

    @SuppressLint("CheckResult")
    public static DishSpuWrapper buildDishDetail(@NonNull DishDetailResponse dishDetail) {
        // 构建spu
        DishSpuWrapper spuWrapper = new DishSpuWrapper(dishDetail.getSpus().get(0));

        // 菜品打印机
        HashMap<Long, List<PrintInfo>> printMap = dishDetail.getPrintMap();
        if (printMap != null) {
            List<PrintInfo> printInfoList = printMap.get(spuWrapper.getSpuId());
            if (CollectionUtils6.isCollectionNotEmpty(printInfoList)) {
                List<PrintTO> printConfigList = new ArrayList<>();
                io.reactivex.Observable.fromIterable(printInfoList).filter(printInfo -> printInfo.getId() != 0)
                        .forEach(printInfo -> printConfigList.add(new PrintTO(printInfo.getId(), printInfo.getConfigName())));
                spuWrapper.setPrintConfigs(printConfigList);
                spuWrapper.setPrintEnabled(true);
            } else {
                spuWrapper.setPrintEnabled(false);
            }
        } else {
            spuWrapper.setPrintEnabled(false);
        }

        List<DishSpuTO> spuList = dishDetail.getSpus();
        if (!CollectionUtils6.isCollectionEmpty(spuList)) {
            io.reactivex.Observable.fromIterable(spuList)
                    .map(DishSpuTO::getSkus)
                    .filter(CollectionUtils6::isCollectionNotEmpty)
                    .flatMap(io.reactivex.Observable::fromIterable)
                    .subscribe(DishBrowseViewModel::applyOtherPrices);
        }
        return spuWrapper;
    }

    // 多价格注入
    private static void applyOtherPrices(DishSkuTO dishSkuTO) {
        ArrayList<OtherPriceItemVO> otherPrices = OtherPriceManager.INSTANCE.getOtherPrices();
        io.reactivex.Observable.just(dishSkuTO).filter(skuTO -> CollectionUtils6.isCollectionNotEmpty(skuTO.getGoodsPriceList()))
                .map(skuTO -> skuTO.getGoodsPriceList())
                .flatMap(io.reactivex.Observable::fromIterable)
                .map(new Function<MultiPriceTO, DishSkuTO>() {
                    @Override
                    public DishSkuTO apply(MultiPriceTO multiPriceTO) throws Exception {
                        int code = multiPriceTO.getCode();
                        for (OtherPriceItemVO otherPriceItem : otherPrices) {
                            if (otherPriceItem.getCode() == code) {
                                otherPriceItem.setPrice(multiPriceTO.getPrice());
                            }
                        }
                        return dishSkuTO;
                    }
                }).subscribe(skuTO -> skuTO.setOtherPriceList(otherPrices));
    }

    public void loadBusinessSetting(List<Integer> settingTypes) {
        settingRepository.queryBusinessSettings(settingTypes,
                new BaseCallback2<BusinessSettingReq>(this) {
                    @Override
                    public void onSuccess2(BusinessSettingReq businessSettingReq) {
                        if (businessSettingReq != null && businessSettingReq.getBoxChargeTypeSetting() != null) {
                            boxChargeLiveData.setValue(businessSettingReq.getBoxChargeTypeSetting().getBoxChargeType());
                        }
                    }

                    @Override
                    public void showError(int errorCode, String errorMsg) {
                        postMessage(errorMsg);
                    }
                });
    }

    public void loadCategory(long categoryId) {
        dishRepository.queryCategory(categoryId, new ResponseObserver<DishCategoryTO>(this) {
            @Override
            public void showError(int errorCode, String errorMsg) {
                ELog.error("DishBrowseViewModel", "msg = " + errorMsg + "code = " + errorCode);
            }

            @Override
            public void onSuccess2(DishCategoryTO dishCategoryTO) {
                categoryLiveData.setValue(dishCategoryTO);
            }
        });
    }

}

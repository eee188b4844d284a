package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishBatchRepository;
import unnamed.OtherPriceManager;
import unnamed.wi8;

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
    public wi8<ArrayList<DishItemVO>> dishItemsLiveData = new wi8<>();

    /**
     * 价格列表
     */
    public wi8<List<ChangePriceTO.GoodsPriceTO>> priceListLiveData = new wi8<>();

    public wi8<Boolean> successLiveData = new wi8<>();

}

package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.ChangePriceTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.List;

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

}

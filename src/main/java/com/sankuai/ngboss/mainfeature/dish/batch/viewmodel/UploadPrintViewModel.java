package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import unnamed.DishBatchRepository;
import unnamed.DishCategoryApi;
import android.arch.lifecycle.MutableLiveData;

public class UploadPrintViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository batchRepository = new DishBatchRepository();
    /**
     * Printer configs come from DishCategoryApi, a second source beside the batch repository.
     */
    private DishCategoryApi printRepository = new DishCategoryApi();

    /**
     * 打印列表
     */
    public MutableLiveData<List<PrintTO>> printListLiveData = new MutableLiveData<>();

}

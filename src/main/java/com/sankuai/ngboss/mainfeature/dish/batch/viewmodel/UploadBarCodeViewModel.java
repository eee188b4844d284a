package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import android.arch.lifecycle.MutableLiveData;

/**
 * Barcode batch page state: the dish item list and an integer count, held next to the batch
 * repository.
 */
public final class UploadBarCodeViewModel extends BaseDishBatchViewModel {

    @NotNull
    private final DishBatchRepository batchRepository = new DishBatchRepository();

    @NotNull
    private MutableLiveData<List<DishItemVO>> dishItemsLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

}

package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import unnamed.wi8;

/**
 * Barcode batch page state: the dish item list and an integer count, held next to the batch
 * repository.
 */
public final class UploadBarCodeViewModel extends BaseDishBatchViewModel {

    @NotNull
    private final DishBatchRepository batchRepository = new DishBatchRepository();

    @NotNull
    private wi8<List<DishItemVO>> dishItemsLiveData = new wi8<>();
    @NotNull
    private wi8<Integer> countLiveData = new wi8<>();

}

package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBarCodeRequestTO;

import unnamed.BaseCallback2;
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

    /**
     * The dishes of the page, each with the barcode the user gave it.
     */
    @NotNull
    public MutableLiveData<List<DishItemVO>> getDishList() {
        return dishItemsLiveData;
    }

    /**
     * The list position of the row whose scan is under way.
     */
    @NotNull
    public MutableLiveData<Integer> getScanPosition() {
        return countLiveData;
    }

    /**
     * Sends the barcodes; batchSelected turns true once the store took them.
     */
    public void updateBarCode(@NotNull UpdateBarCodeRequestTO to) {
        batchRepository.updateBarCode(to, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                batchSelected.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });
    }
}

package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import android.arch.lifecycle.MutableLiveData;

/**
 * Mnemonic code batch page state: the dish items and the response of the update, each in its own
 * field.
 */
public final class UploadMnemonicCodeViewModel extends BaseDishBatchViewModel {

    @NotNull
    private final DishBatchRepository batchRepository = new DishBatchRepository();
    @NotNull
    private MutableLiveData<List<DishItemVO>> dishItemsLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<UpdateMnemonicCodeResponseTO> resultLiveData = new MutableLiveData<>();

}

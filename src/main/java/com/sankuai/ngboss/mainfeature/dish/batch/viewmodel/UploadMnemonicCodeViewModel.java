package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import unnamed.wi8;

/**
 * Mnemonic code batch page state: the dish items and the response of the update, each in its own
 * field.
 */
public final class UploadMnemonicCodeViewModel extends BaseDishBatchViewModel {

    @NotNull
    private final DishBatchRepository batchRepository = new DishBatchRepository();
    @NotNull
    private wi8<List<DishItemVO>> dishItemsLiveData = new wi8<>();
    @NotNull
    private wi8<UpdateMnemonicCodeResponseTO> resultLiveData = new wi8<>();

}

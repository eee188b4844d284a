package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeResponseTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMnemonicCodeTO;

import unnamed.BaseCallback2;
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

    /**
     * The dishes of the page.
     */
    @NotNull
    public MutableLiveData<List<DishItemVO>> selectedDishes() {
        return dishItemsLiveData;
    }

    /**
     * The store's answer to the last update (the dishes whose codes were refused as repeated).
     */
    @NotNull
    public MutableLiveData<UpdateMnemonicCodeResponseTO> updateResponseLiveData() {
        return resultLiveData;
    }

    /**
     * Sends the codes. batchSelected turns true when the store took every code; an answer that
     * lists refused codes goes to updateResponseLiveData instead.
     */
    public void updateMnemonicCodes(@NotNull UpdateMnemonicCodeTO to) {
        batchRepository.updateMnemonicCodes(to, new BaseCallback2<UpdateMnemonicCodeResponseTO>(this) {
            @Override
            public void onSuccess2(UpdateMnemonicCodeResponseTO response) {
                if (response != null && response.getFailDetail() != null && !response.getFailDetail().isEmpty()) {
                    resultLiveData.setValue(response);
                } else {
                    batchSelected.setValue(true);
                }
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });
    }
}

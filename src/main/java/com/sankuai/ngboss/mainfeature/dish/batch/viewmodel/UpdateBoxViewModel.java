/*
 * Loads the store's lunch-box list for selection and sends a batch lunch-box update for the
 * selected dishes. A successful load posts status 1 and then fills lunchBoxes. selectedBox,
 * editedBox, skuBox and comboBox are LiveData filled from outside; this class never writes them.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateBoxTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.LunchBoxRepository;
import android.arch.lifecycle.MutableLiveData;

public class UpdateBoxViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository repository = new DishBatchRepository();
    private LunchBoxRepository lunchBoxRepository = new LunchBoxRepository();
    public MutableLiveData<LunchBoxListTO> lunchBoxes = new MutableLiveData<>();
    public MutableLiveData<LunchBoxItem> selectedBox = new MutableLiveData<>();
    public MutableLiveData<LunchBoxItem> editedBox = new MutableLiveData<>();
    /** The box chosen for the single dishes and the one chosen for the combos on the batch page. */
    public MutableLiveData<LunchBoxItem> skuBox = new MutableLiveData<>();
    public MutableLiveData<LunchBoxItem> comboBox = new MutableLiveData<>();

    /**
     * When showLoading is false, the callback is built with null instead of this view model.
     */
    public void fetchLunchBoxes(boolean showLoading) {
        lunchBoxRepository.fetchLunchBoxList(new BaseCallback2<LunchBoxListTO>(showLoading ? this : null) {
            @Override
            public void showError(int code, String msg) {
                // A failed load posts status 2 only; no message is shown and lunchBoxes keeps its
                // earlier value.
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(LunchBoxListTO lunchBoxes) {
                // Status 1 is posted before the list is set, so status observers hear of success
                // before the list arrives.
                postStatusCode(1);
                UpdateBoxViewModel.this.lunchBoxes.setValue(lunchBoxes);
            }
        });
    }

    /**
     * Sends the lunch-box settings of the selected dishes; batchSelected turns true once the store
     * took them.
     */
    public void update(UpdateBoxTO to) {
        repository.updateBox(to, new BaseCallback2<Object>(this) {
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

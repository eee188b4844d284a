/*
 * Fetches the endpoint settings list on each `loadEndPoints` call and exposes it through
 * `endPoints`. On success, whatever the repository returns is set with setValue, and a null list
 * replaces any earlier one. A failure only posts the message and, unlike the settings model, posts
 * no status code, so it leaves `endPoints` as it was.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ResponseObserver;
import unnamed.DisplayCategoryRepository;
import android.arch.lifecycle.MutableLiveData;

public final class DisplayCategoryEntranceViewModel extends StateViewModel {
    @NotNull
    private final MutableLiveData<List<EndPointSetting>> endPoints = new MutableLiveData<>();

    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    @NotNull
    public final MutableLiveData<List<EndPointSetting>> getEndPoints() {
        return endPoints;
    }

    public final void loadEndPoints() {
        repository.getEndPointSettings(new ResponseObserver<List<EndPointSetting>>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategoryEntranceViewModel.this.postMessage(message);
            }

            @Override
            public void onSuccess2(List<EndPointSetting> data) {
                DisplayCategoryEntranceViewModel.this.getEndPoints().setValue(data);
            }
        });
    }
}

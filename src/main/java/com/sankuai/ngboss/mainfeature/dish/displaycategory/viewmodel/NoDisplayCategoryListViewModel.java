/*
 * Runs the no-display query for a request built by the caller and exposes the raw response through
 * `response`. Each call hands the holder a new value. On success it passes whatever arrives to
 * `v`, null included. On failure it passes null to `v` before posting the message, so an earlier
 * result is not kept after a failed query.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.DisplayCategoryRepository;
import android.arch.lifecycle.MutableLiveData;

public final class NoDisplayCategoryListViewModel extends StateViewModel {
    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    @NotNull
    private final MutableLiveData<NoDisplayResponseTo> response = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<NoDisplayResponseTo> getResponse() {
        return response;
    }

    public final void queryNoDisplay(@NotNull NoDisplayRequestTo request) {
        repository.getNoDisplayItems(request, new BaseCallback2<NoDisplayResponseTo>(this) {
            @Override
            public void showError(int code, String message) {
                NoDisplayCategoryListViewModel.this.getResponse().v(null);
                NoDisplayCategoryListViewModel.this.postMessage(message);
            }

            @Override
            public void onSuccess2(NoDisplayResponseTo data) {
                NoDisplayCategoryListViewModel.this.getResponse().v(data);
            }
        });
    }
}

/*
 * Loads one display category for display and deletes categories by id. `loadDetail` fetches the
 * detail through the repository and publishes it in `detail`. `removeCategory` sends a delete
 * request with the given `force` value and sorts the returned code into either a value for
 * `removeResult` or a posted message. Both methods post server errors as messages, but only the
 * load also posts status codes, 1 on success and 2 on failure.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;

import org.jetbrains.annotations.NotNull;

import unnamed.ResponseObserver;
import unnamed.DisplayCategoryRepository;
import unnamed.StringUtils2;
import android.arch.lifecycle.MutableLiveData;

public final class DisplayCategoryDetailViewModel extends StateViewModel {
    @NotNull
    private final MutableLiveData<DisplayCategoryDetailTO> detail = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<RemoveCategoryResultTO> removeResult = new MutableLiveData<>();

    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    @NotNull
    public final MutableLiveData<DisplayCategoryDetailTO> getDetail() {
        return detail;
    }

    @NotNull
    public final MutableLiveData<RemoveCategoryResultTO> getRemoveResult() {
        return removeResult;
    }

    /**
     * Code 28801 passes the whole result to `removeResult`. Code 28800, or any other code with a
     * non-empty description, posts that description. A null result, or another code with an empty
     * description, sets null. All of this goes through setValue, which LiveData allows only on the
     * main thread.
     */
    public final void removeCategory(long categoryId, int force) {
        repository.removeCategory(new DisplayCategoryRemoveRequestTO(categoryId, force), new ResponseObserver<RemoveCategoryResultTO>(this) {
            @Override
            public void onSuccess2(RemoveCategoryResultTO data) {
                if (data != null) {
                    // Code 0 posts the null result once and ends the checks.
                    if (data.getCode() == 0) {
                        DisplayCategoryDetailViewModel.this.getRemoveResult().setValue(null);
                        return;
                    }
                    if (data.getCode() == 28801) {
                        DisplayCategoryDetailViewModel.this.getRemoveResult().setValue(data);
                    } else if (data.getCode() == 28800 || StringUtils2.isNotEmpty(data.getDescription())) {
                        DisplayCategoryDetailViewModel.this.postMessage(data.getDescription());
                    } else {
                        DisplayCategoryDetailViewModel.this.getRemoveResult().setValue(null);
                    }
                } else {
                    DisplayCategoryDetailViewModel.this.getRemoveResult().setValue(null);
                }
            }

            @Override
            public void showError(int code, String message) {
                DisplayCategoryDetailViewModel.this.postMessage(message);
            }
        });
    }

    /**
     * Status code 1 is posted even when the data is null, and in that case `detail` keeps its
     * earlier value.
     */
    public final void loadDetail(long categoryId) {
        repository.getCategoryDetail(categoryId, new ResponseObserver<DisplayCategoryDetailTO>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategoryDetailViewModel.this.postMessage(message);
                DisplayCategoryDetailViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(DisplayCategoryDetailTO data) {
                DisplayCategoryDetailViewModel.this.postStatusCode(1);
                if (data != null) {
                    DisplayCategoryDetailViewModel.this.getDetail().setValue(data);
                }
            }
        });
    }
}

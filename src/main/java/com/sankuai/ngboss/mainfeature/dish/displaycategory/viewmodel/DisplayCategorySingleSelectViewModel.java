/*
 * Fetches the display categories under one parent for a single-choice list and publishes them in
 * `items`. `loadItems` calls the repository list query with the fixed first arguments 1 and 0L and
 * the given parent id. Success posts status code 1 and then posts the items with postValue.
 * Failure posts the message and status code 2, leaving `items` as it was.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.DisplayCategoryRepository;
import android.arch.lifecycle.MutableLiveData;

public final class DisplayCategorySingleSelectViewModel extends StateViewModel {
    @NotNull
    private final MutableLiveData<List<DisplayCategoryListItem>> items = new MutableLiveData<>();

    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    @NotNull
    public final MutableLiveData<List<DisplayCategoryListItem>> getItems() {
        return items;
    }

    public final void loadItems(long parentId) {
        repository.getCategoryList(1, 0L, parentId, new BaseCallback2<DisplayCategoryList>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategorySingleSelectViewModel.this.postMessage(message);
                DisplayCategorySingleSelectViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(DisplayCategoryList data) {
                DisplayCategorySingleSelectViewModel.this.postStatusCode(1);
                // The items are posted only when both the response and its item list are non-null;
                // otherwise the previous items stay, so a reload never empties the list by itself.
                if (data != null) {
                    List<DisplayCategoryListItem> items = data.getItems();
                    if (items != null) {
                        DisplayCategorySingleSelectViewModel.this.getItems().postValue(items);
                    }
                }
            }
        });
    }
}

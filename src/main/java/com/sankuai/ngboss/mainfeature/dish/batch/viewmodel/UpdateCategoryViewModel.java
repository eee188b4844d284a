/*
 * Loads dish categories and moves a set of dishes into one category with a single batch request.
 * On success a category load posts status 1 and fills categories; on failure it posts status 2 and
 * the server message. A successful move sets batchSelected to true.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.DishCategoryApi;
import android.arch.lifecycle.MutableLiveData;

public class UpdateCategoryViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository repository = new DishBatchRepository();
    public MutableLiveData<List<DishCategoryTO>> categories = new MutableLiveData<>();
    public DishCategoryApi categoryRepository = new DishCategoryApi();

    public UpdateCategoryViewModel() {
    }

    /**
     * ids are the dishes to move and categoryId is the target. UpdateCategoryTO takes them in the
     * order categoryId, then ids.
     */
    public void updateCategory(@NonNull List<Long> ids, long categoryId) {
        UpdateCategoryTO request = new UpdateCategoryTO(categoryId, ids);
        repository.updateCategory(request, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                ELog.debug("UpdateCategoryViewModel", String.valueOf(o));
                batchSelected.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });

    }

    /**
     * The three filters go unchanged to queryCategoriesByIdsAndTypes. categories receives whatever
     * list comes back, null included.
     */
    public void fetchCategories(Integer payType, List<Integer> dishTypesAll, List<Integer> setMealSpuSale) {
        categoryRepository.queryCategoriesByIdsAndTypes(payType, dishTypesAll, setMealSpuSale,
                new BaseCallback2<List<DishCategoryTO>>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        // Status 2 is posted before the message.
                        postStatusCode(2);
                        postMessage(msg);
                    }

                    @Override
                    public void onSuccess2(List<DishCategoryTO> data) {
                        postStatusCode(1);
                        categories.setValue(data);
                    }
                });
    }
}

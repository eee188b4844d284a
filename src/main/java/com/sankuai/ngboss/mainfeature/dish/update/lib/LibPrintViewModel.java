/*
 * Loads the print configurations through DishCategoryApi and publishes the list in printConfigs
 * for the print selection page to observe. On error it posts the message and status 2, on a null
 * response status 3, and otherwise status 1 followed by the list. Every status post is skipped
 * when the caller passes false.
 */
package com.sankuai.ngboss.mainfeature.dish.update.lib;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;

import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishCategoryApi;
import android.arch.lifecycle.MutableLiveData;

public class LibPrintViewModel extends StateViewModel {

    private DishCategoryApi printRepository = new DishCategoryApi();
    public MutableLiveData<List<PrintTO>> printConfigs = new MutableLiveData<>();

    private void updateStatusIfNeeded(int statusCode, boolean shouldUpdate) {
        if (shouldUpdate) postStatusCode(statusCode);
    }

    public void loadPrintConfigs(boolean shouldModifyStatus) {
        printRepository.queryPrintCategories(new BaseCallback2<PrintTOs>(this) {
            @Override
            public void showError(int code, String errMsg) {
                postMessage(errMsg);
                updateStatusIfNeeded(2, shouldModifyStatus);
            }

            @Override
            public void onSuccess2(PrintTOs value) {
                // A null response leaves printConfigs untouched, so observers keep the list they
                // last received.
                if (value == null) updateStatusIfNeeded(3, shouldModifyStatus);
                else {
                    updateStatusIfNeeded(1, shouldModifyStatus);
                    printConfigs.setValue(value.getPrintConfigs());
                }
            }
        });
    }
}

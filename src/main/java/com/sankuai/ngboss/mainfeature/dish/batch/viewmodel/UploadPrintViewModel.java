/*
 * Backs a page that sets printers on many dishes at once. loadPrints fills printListLiveData with
 * the store's printer configs, and submitPrints sends one mapping per spu through the batch
 * repository; success of the submit sets the inherited batchSelected flag. Errors of either call
 * only post the message.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdatePrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;

import java.util.ArrayList;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.DishCategoryApi;
import android.arch.lifecycle.MutableLiveData;

public class UploadPrintViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository batchRepository = new DishBatchRepository();
    private DishCategoryApi printRepository = new DishCategoryApi();

    /**
     * 打印列表
     */
    public MutableLiveData<List<PrintTO>> printListLiveData = new MutableLiveData<>();

    /**
     * Loads the store's printers into printListLiveData.
     */
    public void loadPrints() {
        printRepository.queryPrintCategories(new BaseCallback2<PrintTOs>(this) {
            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }

            @Override
            public void onSuccess2(PrintTOs value) {
                // A null answer sets the list to null, not to an empty list, so observers must
                // accept null.
                printListLiveData.setValue(value == null ? null : value.getPrintConfigs());
            }
        });
    }

    /**
     * Sets the printers printIds (none when empty) on every spu of spuIds; batchSelected turns
     * true once the store took it.
     */
    public void submitPrints(List<Long> spuIds, List<Long> printIds) {
        List<UpdatePrintTO.ItemMappingTO> mappings = new ArrayList<>();
        // Every spu gets the same printIds list object. A null spuIds throws here before any
        // request; an empty one still sends a request with no mappings.
        for (Long spuId : spuIds) {
            mappings.add(new UpdatePrintTO.ItemMappingTO(spuId, printIds));
        }
        UpdatePrintTO to = new UpdatePrintTO();
        to.setItemMappings(mappings);
        batchRepository.updatePrint(to, new BaseCallback2<Object>(this) {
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

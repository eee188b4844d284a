/*
 * Sends one batch delete request for a list of selected dishes and reports the outcome through
 * LiveData. Each dish contributes its spu id and type. On success the inherited batchSelected
 * becomes true. On failure, either dish details are parsed from the error message into
 * deleteResult or the message is shown.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DishBatchItemTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModelV2;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.JsonUtils3;
import android.arch.lifecycle.MutableLiveData;

public class BatchDeleteViewModel extends BaseDishBatchViewModelV2 {

    /**
     * Receives the dish details parsed from the error message of a refused delete; it is set only
     * on the special error code below.
     */
    public MutableLiveData<DishDetailMsg> deleteResult = new MutableLiveData<>();
    private DishBatchRepository repository = new DishBatchRepository();

    /**
     * Builds one DishBatchItemTO per item, in list order, and sends them all in a single DeleteTO.
     * An empty list still sends a request, with no items.
     */
    public void deleteDishes(@NonNull List<DishItemVO> items) {
        List<DishBatchItemTO> requestItems = new ArrayList<>();
        for (DishItemVO item : items) {
            DishBatchItemTO requestItem = new DishBatchItemTO(item.getSpuId(), item.getType());
            requestItems.add(requestItem);
        }
        DeleteTO request = new DeleteTO(requestItems);
        repository.deleteItems(request, (new BaseCallback2<Object>(this) {
            @Override
            public void showError(int code, String msg) {
                // code 28239 carries the dish details in the message as JSON
                if (code == 28239 && msg != null) {
                    try {
                        // If the message is not JSON that fits DishDetailMsg, the exception goes
                        // to the catch below, which logs the raw code and message and posts a
                        // fixed failure text instead.
                        deleteResult.setValue(JsonUtils3.fromJson(msg, DishDetailMsg.class));
                    } catch (Exception e) {
                        ELog.error("BatchDeleteViewModel", "msg = " + msg + "code = " + code);
                        postMessage("删除失败");
                    }
                } else {
                    // Every other code, and a null message with the special code, shows the
                    // message exactly as received.
                    postMessage(msg);
                }
            }

            @Override
            public void onSuccess2(Object data) {
                ELog.debug("BatchDeleteViewModel", "batchDelete -> " + data);
                batchSelected.setValue(true);
            }
        }));
    }
}

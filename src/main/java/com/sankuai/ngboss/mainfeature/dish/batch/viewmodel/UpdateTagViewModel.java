/*
 * Loads the tags for a given id and sends a batch tag change for a set of spus. fetchTags posts
 * status 1 and fills tags on success. It posts status 2 when the call fails or the response or its
 * tag list is null. saveTags sets batchSelected to true on success and shows the server message on
 * failure.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTags;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.List;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateTagTO;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import unnamed.DishTagRequests;
import android.arch.lifecycle.MutableLiveData;

public class UpdateTagViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository repository = new DishBatchRepository();
    public MutableLiveData<List<DishTagTO>> tags = new MutableLiveData<>();
    private DishTagRequests tagRepository = new DishTagRequests();

    public UpdateTagViewModel() {
    }

    public void fetchTags(Integer id) {
        tagRepository.getTags(id, new BaseCallback2<DishTags>(this) {
            @Override
            public void showError(int code, String msg) {
                // The message is shown before status 2 is posted.
                postMessage(msg);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishTags data) {
                // A missing response or tag list counts as failure, and tags keeps its earlier
                // value.
                if (data == null || data.getTags() == null) {
                    postStatusCode(2);
                    return;
                }
                postStatusCode(1);
                tags.setValue(data.getTags());
            }
        });
    }

    /**
     * Puts the tags tagIds of type tagType on every spu of spuIds (an empty tagIds takes that
     * type's tags off); batchSelected turns true once the store took it.
     */
    public void saveTags(int tagType, List<Long> tagIds, List<Long> spuIds) {
        // UpdateTagTO takes the tag ids first and the spu ids second; tagType is added afterwards
        // as the request's attrType.
        UpdateTagTO to = new UpdateTagTO(tagIds, spuIds);
        to.setAttrType(tagType);
        repository.updateTag(to, new BaseCallback2<Object>(this) {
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

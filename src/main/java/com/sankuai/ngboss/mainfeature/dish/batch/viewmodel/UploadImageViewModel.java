/*
 * Removes or sets the picture of one dish at a time through the batch repository, for a page
 * listing many dishes. Each call builds a one-dish request from the item's spu id; only on success
 * does it change the given DishItemVO in place (audit state and image url) and then put the row's
 * position into positionLiveData so the page can redraw that row. A failure only posts the
 * server's message and leaves the item as it was.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.BatchOperateTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UploadImageTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AuditStatus;
import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import android.arch.lifecycle.MutableLiveData;

public class UploadImageViewModel extends BaseDishBatchViewModel {

    private DishBatchRepository batchRepository = new DishBatchRepository();

    /**
     * 菜品item
     */
    public MutableLiveData<ArrayList<DishItemVO>> dishItemsLiveData = new MutableLiveData<>();

    /**
     * 当前菜品position
     */
    public MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    /**
     * 删除图片接口
     */
    public void resetImage(DishItemVO dishItemVO, int position) {
        BatchOperateTO batchOperateTO = new BatchOperateTO();
        batchOperateTO.setSpuIds(Collections.singletonList(dishItemVO.getSpuId()));
        batchOperateTO.setType(1);

        // The item is changed only inside the success callback, so a failed reset keeps the old
        // picture and audit state on screen.
        batchRepository.batchOperate(batchOperateTO, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                ELog.debug("UploadImageViewModel", "doUploadImage -> " + o);
                dishItemVO.setImageVerifyData(AuditStatus.NONE, null);
                dishItemVO.setImgUrl(null);
                // The position is sent after the item is changed, so an observer that redraws the
                // row reads the cleared url and NONE state.
                postPosition(position);
            }

            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
            }
        });
    }

    /**
     * 菜品上传图片接口
     */
    public void uploadImage(DishItemVO dishItemVO, String path, int position) {
        UploadImageTO uploadImageTO = new UploadImageTO();

        List<UploadImageTO.UploadImgsTO> uploadImgsList = new ArrayList<>();
        // One entry for one goods id; the same path goes out twice, as the only image url and as
        // the only multimedia entry.
        UploadImageTO.UploadImgsTO uploadImgsTO = new UploadImageTO.UploadImgsTO();
        uploadImgsTO.setGoodsId(dishItemVO.getSpuId());
        List<String> imageList = Collections.singletonList(path);
        uploadImgsTO.setImgUrls(imageList);

        MultimediaTO multimediaTO = new MultimediaTO();
        multimediaTO.setContentType(1);
        multimediaTO.setFileUrl(path);
        uploadImgsTO.setMultimedias(Collections.singletonList(multimediaTO));

        uploadImgsList.add(uploadImgsTO);
        uploadImageTO.setPoiUploadImgs(uploadImgsList);

        batchRepository.uploadImage(uploadImageTO, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object object) {
                ELog.debug("UploadImageViewModel", "doUploadImage -> " + object);
                // A new picture starts as AUDITING with the path recorded, not as approved.
                dishItemVO.setImageVerifyData(AuditStatus.AUDITING, path);
                dishItemVO.setImgUrl(path);
                positionLiveData.setValue(position);
            }

            @Override
            public void showError(int errorCode, String errorMsg) {
                postMessage(errorMsg);
            }
        });
    }

    /**
     * 发送当前item position
     */
    private void postPosition(int position) {
        // setValue rather than postValue, so observers run at once, and this must run on the main
        // thread.
        positionLiveData.setValue(position);
    }
}

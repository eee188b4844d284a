/*
 * Chooses images from the album. On subscription it opens ImagePickActivity with its tag. A
 * SelectImageResult handed to setResult is matched against the preselected images on an io thread.
 * Unless clipping is requested, it is also rotated, scaled and, depending on the result type,
 * compressed or decoded before BaseRxTask emits it. A value reported by a child task becomes this
 * task's own result only when MaxNum is 1.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class PickTask extends BaseRxTask {
    /**
     * Images selected before the picker opens, set through setSource and matched against each new
     * result.
     */
    private ArrayList<ImageItem> pickedImages;

    @Override
    public void setResult(Object o) {
        processResult((SelectImageResult) o);
    }

    /**
     * Package-private. Params are set at construction so imageOperator exists before any result is
     * processed.
     */
    PickTask(ImageParams params) {
        this.setParams(params);
    }


    @Override
    public void setSource(Object o) {
        setPickedImages((ArrayList<ImageItem>) o);
    }

    @Override
    public Object getInput() {
        return getPickedImages();
    }

    @Override
    protected void launch() {
        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    public void setPickedImages(ArrayList<ImageItem> pickedImages) {
        this.pickedImages = pickedImages;
    }

    @Override
    public void notifyResult(Object o) {
        // The value is passed up the parent chain first, whatever its type.
        super.notifyResult(o);
        if (o != null) {
            if (o instanceof SelectImageResult) {
                if (getParams() != null) {
                    // With a limit of one image, the child's result finishes this task. Otherwise
                    // only a warning is logged and nothing is emitted here.
                    if (getParams().getMaxNum() == 1) {
                        processResult((SelectImageResult) o);
                    } else {
                        Log.w(logTag, "多选图片时，拍照结果当成一个已选项进行处理");
                    }
                }
            } else {
                Log.w(logTag, "未处理子项结果 -> setChildResult : " + o);
            }
        }
    }

    public ArrayList<ImageItem> getPickedImages() {
        return pickedImages;
    }

    /**
     * 耗时、异步 操作
     */
    public synchronized void processResult(final SelectImageResult result) {
        // matchImages runs for every result. Rotation, scaling and compressing or decoding run
        // only when no clipping is requested and the list is non-empty. When clipping is
        // requested, the images are emitted without that step. Exceptions are swallowed, so the
        // result is always passed to BaseRxTask.
        Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
            @Override
            public void subscribe(ObservableEmitter<SelectImageResult> e) throws Exception {
                try {
                imageOperator.matchImages(pickedImages, result);
                if (!getParams().isNeedClip()) {
                    if (result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                        imageOperator.rotateImages(result.getSelectImageList());
                        imageOperator.scaleImages(result.getSelectImageList());

                        if (getParams().getResultType() == 2) {
                            imageOperator.compressImages(result.getSelectImageList());
                        } else if (getParams().getResultType() == 3) {
                            imageOperator.decodeImages(result.getSelectImageList());
                        }

                    }
                }
                } catch (Exception ex) {
                    // Processing failed; the result is still delivered below.
                }
                //图片剪裁后处理
                PickTask.super.setResult(result);
                e.onComplete();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}

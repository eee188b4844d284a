/*
 * Takes photos. On subscription it opens TakePhotoActivity with its tag, and adds from_pick when
 * the task has a parent. Unless clipping is requested, a SelectImageResult handed to setResult is
 * rotated, scaled and, depending on the result type, compressed or decoded on an io thread. It is
 * then emitted through BaseRxTask.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TakePhotoTask extends BaseRxTask {
    /**
     * Photos chosen before capture, set through setSource and exposed by getInput. Unlike
     * PickTask, processing here does not match them against the result.
     */
    private ArrayList<ImageItem> takenPhotos;

    @Override
    public void setResult(Object o) {
        processResult((SelectImageResult) o);
    }

    @Override
    public void setSource(Object o) {
        setPhotos((ArrayList<ImageItem>) o);
    }

    @Override
    public Object getInput() {
        return getPhotos();
    }

    /**
     * Params are set here so imageOperator exists before processResult runs.
     */
    public TakePhotoTask(ImageParams params) {
        this.setParams(params);
    }


    @Override
    protected void launch() {
        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        // The context may be an Activity or an application context; the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        if (context != null) {
            Intent intent = new Intent(context, TakePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            // createTask returns the parent, so from_pick is added only when this task was
            // attached as a child of another task.
            if (createTask() != null) {
                intent.putExtra("from_pick", true);
            }

            context.startActivity(intent);
        }
    }


    public void setPhotos(ArrayList<ImageItem> photos) {
        this.takenPhotos = photos;
    }

    public ArrayList<ImageItem> getPhotos() {
        return takenPhotos;
    }

    /**
     * 耗时、异步 操作
     */
    public synchronized void processResult(final SelectImageResult result) {
        // The lock only guards scheduling; the work runs later on an io thread. When clipping is
        // requested, or the result or its list is null or empty, the images pass through
        // unprocessed. Any exception is swallowed, so the result is still passed to BaseRxTask.
        Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
            @Override
            public void subscribe(ObservableEmitter<SelectImageResult> e) throws Exception {
                final SelectImageResult finalResult = result;

                try {
                if (!getParams().isNeedClip()) {
                    if (finalResult != null && !CollectionUtils2.isEmpty(finalResult.getSelectImageList())) {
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

                TakePhotoTask.super.setResult(result);
                e.onComplete();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}

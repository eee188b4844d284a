/*
 * Opens the camera screen and processes the photo result it receives. The result reaches
 * setResult, which reroutes it to processTakePhotoResult. When no clipping is requested, that
 * method rotates and scales the photos, and may compress or decode them, on an io thread; it then
 * emits through the base setResult. When the task has a parent in the chain, the screen is told it
 * was started from picking.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 拍照任务
 */
public class RxTakePhotoTask extends AbstractRxTask<ArrayList<ImageItem>, SelectImageResult> {

    /**
     * Source list set through setSource; it is stored here but not read during this class's
     * processing.
     */
    private ArrayList<ImageItem> images;

    @Override
    public void setResult(SelectImageResult result) {
        processTakePhotoResult(result);
    }

    /**
     * 设置Source
     *
     * @param source Source
     */
    @Override
    public void setSource(Object source) {
        setImages((ArrayList<ImageItem>) source);
    }


    /**
     * 获取 Input
     *
     * @return input
     */
    @Override
    public Object getInput() {
        return getImages();
    }

    /**
     * 构造函数
     *
     * @param params
     */
    public RxTakePhotoTask(ImageParams params) {
        // Builds processor from params at once, ready for processTakePhotoResult.
        setParams(params);
    }

    /**
     * 执行任务
     */
    @Override
    protected void onExecute() {

        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        if (context != null) {
            Intent intent = new Intent(context, TakePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            //获取父任务
            if (createTask() != null) {
                //存在父任务时标记为由选择图片发起
                intent.putExtra("from_pick", true);
            }
            context.startActivity(intent);
        }
    }


    /**
     * 设置选中图片
     *
     * @param images List<ImageItem>
     */
    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }


    /**
     * 获取选中图片
     *
     * @return List<ImageItem> images
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    /**
     * 拍照，返回经过处理过的图片
     *
     * @param result 拍照得到的结果
     */
    public synchronized void processTakePhotoResult(final SelectImageResult result) {
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {
            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                // Unlike RxPickTask, photos are not matched against source images before
                // processing.
                if (!getParams().isNeedClip()) {
                    if (result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                        processor.rotateImages(result.getSelectImageList());
                        processor.scaleImages(result.getSelectImageList());
                        // Type 2 compresses and type 3 decodes; other values keep only rotation
                        // and scaling.
                        if (getParams().getResultType() == 2) {
                            processor.compressImages(result.getSelectImageList());
                        } else if (getParams().getResultType() == 3) {
                            processor.decodeImages(result.getSelectImageList());
                        }
                    }
                }

                // Runs even when result is null or processing is skipped, so the stream still
                // emits and completes.
                RxTakePhotoTask.super.setResult(result);

                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}

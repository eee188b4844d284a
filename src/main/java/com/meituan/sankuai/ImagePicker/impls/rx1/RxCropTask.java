/*
 * Crops or processes a single image and emits the processed item. onExecute sends a GIF straight
 * to processCrop, or otherwise opens the crop screen tagged with this task. A result coming back
 * through setResult is rerouted to processCrop. processCrop scales the image and may compress or
 * decode it on an io thread, then gives it to the base setResult to emit and complete.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 图片裁剪任务
 */
public class RxCropTask extends AbstractRxTask<ImageItem, ImageItem> {
    private ImageItem image;

    @Override
    public void setResult(ImageItem result) {
        // Incoming results are processed first. The value is emitted only through super.setResult
        // inside processCrop, so this override is not re-entered.
        processCrop(result);
    }

    @Override
    public void setSource(Object source) {
        setImage((ImageItem) source);
    }

    @Override
    public Object getInput() {
        return getImage();
    }

    /**
     * 获取待裁剪图片
     *
     * @return obj
     */
    public ImageItem getImage() {
        return image;
    }

    /**
     * 设置待裁剪图片
     *
     * @param image 待裁剪图片
     */
    public void setImage(ImageItem image) {
        this.image = image;
    }


    /**
     * 开始执行
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onExecute() {
        // processor exists only after setParams, so setParams must have been called before
        // execution.
        if (processor.isGif(image)) {
            processCrop(image);
        } else {
            Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
            // Without a context, no screen opens and the stream stays silent.
            if (null != context) {
                Intent intent = new Intent(context, CropImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TAG", getTag());
                context.startActivity(intent);
            }
        }
    }

    /**
     * 根据图片选择参数对指定图片进行加工处理
     *
     * @param image ImageItem
     */
    public synchronized void processCrop(final ImageItem image) {

        // The lock covers only building and subscribing; the processing itself runs later on an io
        // thread.
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {
            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                //加工图片处理
                ImageItem result = image;
                if (image != null) {
                    try {
                        processor.scaleImage(image);
                        // A result type of 2 adds compressImage and 3 adds decodeImage; any other
                        // value keeps only the scaling.
                        if (getParams().getResultType() == 2) {
                            processor.compressImage(image);
                        } else if (getParams().getResultType() == 3) {
                            processor.decodeImage(image);
                        }
                    } catch (Exception e) {
                        result = null;
                    }
                }


                // This is also reached with a null image or a failed processing step, and null is then
                // emitted as the result.
                RxCropTask.super.setResult(result);

                // Completes this inner observable, which has no observer; the task's own stream
                // was already completed inside setResult.
                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();

    }
}

/*
 * Runs the picking screen and post-processes the selection. onExecute opens the pick screen tagged
 * with this task, and its result arrives through setResult, which is rerouted to processResult.
 * processResult matches the chosen items against the source images. When no clipping is requested,
 * it then rotates, scales and may compress or decode them on an io thread, before emitting through
 * the base setResult. A photo result from a child task can also end this task when only one image
 * may be chosen.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.ImagePickActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 图片选择到处理 任务串联执行
 */
public class RxPickTask extends AbstractRxTask<ArrayList<ImageItem>, SelectImageResult> {

    /**
     * Source images set through setSource; processResult passes them to matchImages, and they may
     * be null.
     */
    private ArrayList<ImageItem> images;

    @Override
    public void setResult(SelectImageResult result) {
        // The value is emitted only from processResult, after processing.
        processResult((SelectImageResult) result);
    }

    @Override
    public void setSource(Object source) {
        setImages((ArrayList<ImageItem>) source);
    }

    @Override
    public Object getInput() {
        return getImages();
    }

    /**
     * 构造函数
     *
     * @param params 图片选择参数
     */
    RxPickTask(ImageParams params) {
        // Builds processor from params at once, so results can be processed without a separate
        // setParams call.
        setParams(params);
    }

    /**
     * 开始执行
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onExecute() {

        Context context = ImagePickerImpl.getInstance().getEnvironment().getContext();
        if (context != null) {
            Intent intent = new Intent(context, ImagePickActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    /**
     * 设置待选择图片
     */
    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
    }


    /**
     * 子任务完成回调
     */
    @Override
    public void notifyResult(Object result) {
        // Forwards to the parents first, so the chain sees the value whether or not this node acts
        // on it.
        super.notifyResult(result);

        if (result != null) {
            if (result instanceof SelectImageResult) {
                Log.i(logTag, "选择图片时，拍照完成 -> setChildResult : " + result);
                //子任务为拍照任务，且任务结果为单选，则判定选中拍照结果
                if (getParams() != null) {
                    //单选，直接处理拍照结果
                    if (getParams().getMaxNum() == 1) {
                        // With a maximum of one image, a child photo result completes this pick
                        // task directly.
                        processResult((SelectImageResult) result);
                    } else {
                        //多选，仅记录日志
                        Log.i(logTag, "多选图片时，拍照结果当成一个已选项进行处理");
                    }
                }
            } else {
                Log.i(logTag, "未处理子项结果 -> setChildResult : " + result);
            }
        }
    }


    /**
     * 获取待选择图片
     *
     * @return images 待选择图片
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    /**
     * 对图片选择结果进行处理
     *
     * @param result 选择图片结果
     */
    public synchronized void processResult(final SelectImageResult result) {
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {
            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                //加工图片处理
                processor.matchImages(images, result);
                // matchImages above runs in every case; the steps below run only when no clipping
                // is requested and the list is non-empty.
                if (!getParams().isNeedClip()) {
                    if (result != null && !CollectionUtils2.isEmpty(result.getSelectImageList())) {
                        processor.rotateImages(result.getSelectImageList());
                        processor.scaleImages(result.getSelectImageList());
                        if (getParams().getResultType() == 2) {
                            processor.compressImages(result.getSelectImageList());
                        } else if (getParams().getResultType() == 3) {
                            processor.decodeImages(result.getSelectImageList());
                        }
                    }
                }

                // Emits and completes the task's stream; nothing is delivered if the task was
                // never subscribed or has already completed.
                RxPickTask.super.setResult(result);

                subscriber.onCompleted();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}

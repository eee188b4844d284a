/*
 * Maps each factory hook to one Rx task. The default hook gives a crop task, the two params hooks
 * give pick and photo tasks, and the custom hook gives a preview task.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.impls.PickerStrategy;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * 基于Rx 风格的任务工厂类
 */
public class RxTaskFactory implements PickerStrategy {

    /**
     * 初始化一个裁剪图片的实例
     *
     * @return ImageTask
     */
    @Override
    public ImageTask createDefault() {
        // Created without params, so setParams must run before this task executes.
        return new RxCropTask();
    }

    /**
     * 初始化选择图片的实例（实现对回调图像的处理）
     */
    @Override
    public ImageTask createWithParams(ImageParams params) {
        return new RxPickTask(params);
    }

    /**
     * 初始化拍照实例
     */
    @Override
    public ImageTask createCustomWithParams(ImageParams params) {
        return new RxTakePhotoTask(params);
    }

    /**
     * 初始化图片预览实例
     */
    @Override
    public ImageTask createCustom() {
        return new RxPreviewTask();
    }

}

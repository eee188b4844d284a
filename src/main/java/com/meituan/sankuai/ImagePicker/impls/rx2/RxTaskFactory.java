/*
 * Maps the four PickerStrategy hooks to task types: default to CropTask, with params to PickTask,
 * custom with params to TakePhotoTask, and custom to PreviewTask. Every call returns a new
 * instance.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.impls.PickerStrategy;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * 基于 rx版本的实现类型选取
 */

public class RxTaskFactory implements PickerStrategy {
    @Override
    public ImageTask createDefault() {
        return new CropTask();
    }

    @Override
    public ImageTask createWithParams(ImageParams params) {
        return new PickTask(params);
    }

    @Override
    public ImageTask createCustomWithParams(ImageParams params) {
        return new TakePhotoTask(params);
    }

    @Override
    public ImageTask createCustom() {
        return new PreviewTask();
    }

}

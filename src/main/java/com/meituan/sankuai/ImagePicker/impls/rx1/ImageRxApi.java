/*
 * Declares the Rx entry points for picking, taking photos and cropping, each returning an
 * Observable of SelectImageResult.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import java.util.ArrayList;

import rx.Observable;

/**
 * 基于 RxJava 风格的功能接口协议
 */
public interface ImageRxApi {


    /**
     * 选择图片
     *
     * @param params 选择图片参数
     * @return SelectImageResult Observable
     */
    Observable<SelectImageResult> selectImage(final ImageParams params);

    /**
     * 选择、裁剪图片一体化任务
     *
     * @param params 选择图片参数
     * @return SelectImageResult Observable
     */
    Observable<SelectImageResult> selectAndCropImage(final ImageParams params);

    /**
     * The caller supplies the tag rather than having one generated, and images become the task's
     * source.
     */
    Observable<SelectImageResult> takePhotoWithTag(final String tag,  ArrayList<ImageItem> images,final ImageParams params);

    Observable<SelectImageResult> takePhoto(final ImageParams params);

    /**
     * In the implementation, each photo that has a uri but no clip uri is cropped before the
     * result is emitted.
     */
    Observable<SelectImageResult> takePhotoWithCrop(final ImageParams params);
}

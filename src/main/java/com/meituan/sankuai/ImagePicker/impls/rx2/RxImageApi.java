/*
 * RxJava 2 contract for the picker flows: album selection, photo capture and cropping, with or
 * without a crop after selection or capture. Every method takes ImageParams and returns an
 * Observable.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Only takePhotosWithTag lets the caller supply the tag; the other methods leave tag creation to
 * the implementation.
 */
public interface RxImageApi {
    /**
     * 获取相册中的图片
     * 选择完之后直接返回，不剪裁
     */
    Observable<SelectImageResult> selectImage(ImageParams params);

    /**
     * 剪裁一张图片
     */
    Observable<ImageItem> cropImage(ImageItem image, ImageParams params);

    /**
     * 用指定的 tag 标记一次拍照流程
     */
    Observable<SelectImageResult> takePhotosWithTag(String tag, ArrayList<ImageItem> selectedPhotos, ImageParams params);

    /**
     * 获取相册中的图片 （获取图片并剪裁）
     */
    Observable<SelectImageResult> selectAndCropImage(ImageParams params);

    /**
     * 拍照
     * 拍完之后直接返回，不剪裁
     */
    Observable<SelectImageResult> takePhoto(ImageParams params);

    /**
     * 拍照图片并剪裁
     */
    Observable<SelectImageResult> takePhotoAndCrop(ImageParams params);

}

/*
 * Entry point for the RxJava 2 image flows. Each call makes a task through PickerImplFactory,
 * registers it with the ImagePickerImpl host under a fresh random tag, and returns the task's
 * observable, so no screen opens until that observable is subscribed. The crop variants use
 * concatMap to follow a selection or capture with one crop task per image that still needs
 * cropping. They zip those crops so the caller gets the original SelectImageResult back once every
 * crop is done. A missing scene token only triggers a warning and the host handler's callback; the
 * flow goes on.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.PickerImplFactory;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RxImagePickerImpl implements RxImageApi {
    private final String tagName = "ImagePickerRx1Impl";

    private PickerImplFactory taskFactory;
    private ImagePickerImpl pickerHost;

    public RxImagePickerImpl(ImagePickerImpl host) {
        this.pickerHost = host;
        // The same value is returned by BaseRxTask.getStatus.
        this.taskFactory = new PickerImplFactory(103);
    }

    /**
     * 获取相册中的图片
     * 选择完之后直接返回，不剪裁
     */
    @Override
    public Observable<SelectImageResult> selectImage(ImageParams params) {
        return selectImages(null, params);
    }

    /**
     * 获取相册中的图片
     * 选择完之后直接返回，不剪裁
     *
     * @return Observable<SelectImageResult>
     */
    public Observable<SelectImageResult> selectImages(List<ImageItem> selectedImages, ImageParams params) {
        // Only warns and notifies the host handler when the token is missing; it never stops the
        // flow.
        checkSceneToken(params);

        String tag = generateTag();
        Log.i(tagName, "selectImage -> tag : " + tag + ", ImageParams : " + params);

        // The factory result is cast without a check. The task is registered with the host under
        // its tag before the observable is returned.
        RxObservableTask<List<ImageItem>, SelectImageResult> task = (RxObservableTask<List<ImageItem>, SelectImageResult>) taskFactory.createPicker(1, tag, params);
        // A null or empty preselection leaves the task's source unset.
        if (!CollectionUtils2.isEmpty(selectedImages)) {
            task.setSource(selectedImages);
        }
        pickerHost.addTask(tag, task);

        return task.getObservable();
    }

    /**
     * 获取相册中的图片 （获取图片并剪裁）
     */
    @Override
    public Observable<SelectImageResult> selectAndCropImage(ImageParams params) {
        // This tag appears only in the log; selectImages and selectAndCropImages each generate
        // their own.
        Log.i(tagName, "selectAndCropImage -> tag : " + generateTag() + ", ImageParams : " + params);
        return selectAndCropImages(null, params);
    }

    /**
     * 获取相册中的图片 （获取图片并剪裁）
     *
     * @return Observable<SelectImageResult>
     */
    public Observable<SelectImageResult> selectAndCropImages(List<ImageItem> selectedImages, ImageParams params) {
        final String tag = generateTag();
        // concatMap handles emitted results one at a time, and each crop group finishes before the
        // next result is mapped.
        return selectImages(selectedImages, params).concatMap(new Function<SelectImageResult, ObservableSource<? extends SelectImageResult>>() {
            @Override
            public ObservableSource<? extends SelectImageResult> apply(SelectImageResult result) throws Exception {
                Log.i(tagName, "selectAndCropImage call -> SelectImageResult : " + result);
                return getCropZipObservable(tag, result);
            }
        });
    }

    private Observable<SelectImageResult> getCropZipObservable(final String tag, final SelectImageResult result) {
        Log.i(tagName, "getCropZipObservable -> tag : " + tag + ", SelectImageResult : " + result);
        // zip waits for one item from every crop, discards them, and emits the original result. An
        // empty source list would complete without emitting, so an empty selection emits the result
        // directly.
        List<Observable<ImageItem>> cropObservables = getCropObservables(tag + "crop", result);
        if (cropObservables.isEmpty()) {
            return Observable.just(result);
        }
        return Observable.zip(cropObservables, new Function<Object[], SelectImageResult>() {
            @Override
            public SelectImageResult apply(Object[] objects) throws Exception {
                return result;
            }
        });
    }

    private List<Observable<ImageItem>> getCropObservables(String tag, final SelectImageResult result) {
        // This tag is used only for logging; each cropImage call generates its own tag.
        Log.i(tagName, "getCropObservables -> tag : " + tag + ", SelectImageResult : " + result);
        List<Observable<ImageItem>> observables = new ArrayList<>();
        // A null or empty selection list yields an empty list, and getCropZipObservable then emits
        // the result directly.
        if (!CollectionUtils2.isEmpty(result.getSelectImageList())) {
            for (int i = 0; i < result.getSelectImageList().size(); i++) {

                ImageItem image = result.getSelectImageList().get(i);
                // Only images with a uri and no clipUri get a crop task; the others pass through.
                // Example: in a three-image selection where only the second image has a clipUri,
                // the first and third images get crop tasks and the second passes through as
                // just(image). zip then emits the result once, after all three sources have
                // emitted.
                if (image.getUri() != null && result.getSelectImageList().get(i).getClipUri() == null) {
                    observables.add(cropImage(result.getSelectImageList().get(i), result.getParams()));
                } else {
                    observables.add(Observable.just(image));
                }
            }
        }
        return observables;
    }

    /**
     * 剪裁一张图片，出错时返回原图
     */
    @Override
    public Observable<ImageItem> cropImage(final ImageItem item, ImageParams params) {
        String tag = generateTag();
        Log.i(tagName, "cropImage -> tag :" + tag + ", ImageItem : " + item + ", ImageParams : " + params);
        RxObservableTask<ImageItem, ImageItem> task = (RxObservableTask<ImageItem, ImageItem>) taskFactory.createPicker(4, tag, params);
        task.setSource(item);
        pickerHost.addTask(tag, task);
        // A failing crop yields the original item, so one failed crop does not end the zip in
        // getCropZipObservable with an error.
        return task.getObservable().onErrorReturn(new Function<Throwable, ImageItem>() {
            @Override
            public ImageItem apply(Throwable throwable) throws Exception {
                return item;
            }
        });
    }


    /**
     * 拍照
     * 拍完之后直接返回，不剪裁
     */
    @Override
    public Observable<SelectImageResult> takePhoto(ImageParams params) {
        Log.i(tagName, "takePhoto -> params : " + params);
        return takePhotos(null, params);
    }

    /**
     * 拍照
     * 拍完之后直接返回，不剪裁
     *
     * @param selectedPhotos 已选的图片
     * @return Observable<SelectImageResult>
     */
    public Observable<SelectImageResult> takePhotos(ArrayList<ImageItem> selectedPhotos, ImageParams params) {
        String tag = generateTag();
        return takePhotosWithTag(tag, selectedPhotos, params);
    }

    /**
     * 用指定的 tag 标记一次流程
     * 此处指拍照相关的操作
     */
    @Override
    public Observable<SelectImageResult> takePhotosWithTag(String tag, ArrayList<ImageItem> selectedPhotos, ImageParams params) {
        checkSceneToken(params);
        RxObservableTask<ArrayList<ImageItem>, SelectImageResult> task = (RxObservableTask<ArrayList<ImageItem>, SelectImageResult>) taskFactory.createPicker(2, tag, params);
        // The source is set even when it is null, unlike in selectImages.
        task.setSource(selectedPhotos);
        pickerHost.addTask(tag, task);

        return task.getObservable();
    }

    /**
     * 拍照图片并剪裁
     */
    @Override
    public Observable<SelectImageResult> takePhotoAndCrop(ImageParams params) {
        return takePhotoAndCropList(null, params);
    }

    /**
     * 拍照图片并剪裁
     *
     * @param selectedPhotos 已选的图片
     * @return Observable<SelectImageResult>
     */
    public Observable<SelectImageResult> takePhotoAndCropList(ArrayList<ImageItem> selectedPhotos, ImageParams params) {
        final String tag = generateTag();
        return takePhotos(selectedPhotos, params).concatMap(new Function<SelectImageResult, ObservableSource<? extends SelectImageResult>>() {
            @Override
            public ObservableSource<? extends SelectImageResult> apply(SelectImageResult result) throws Exception {
                Log.i(tagName, "takePhotoWithCrop -> tag = " + tag + ", params : " + params + ", result : " + result);
                // With tag abc the crop group logs as abc_cropcrop, because getCropZipObservable
                // appends crop once more.
                return getCropZipObservable(tag + "_crop", result);
            }
        });
    }

    private String generateTag() {
        // A random UUID with its dashes removed, giving 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void checkSceneToken(ImageParams params) {
        boolean stop = false;
        if (params == null || TextUtils.isEmpty(params.getSceneToken())) {
            stop = true;
        }
        if (stop) {
            Log.w(tagName, "checkSceneToken -> sceneToken of ImageParams cannot be empty!!!");
            if (pickerHost != null && pickerHost.getHandler() != null) {
                // Null params send an empty string to the handler; otherwise the empty or null
                // token is passed on.
                String curToken = params == null ? "" : params.getSceneToken();
                pickerHost.getHandler().onEmptyTokenListener(curToken);
            }
        }
    }
}

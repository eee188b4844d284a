/*
 * Turns each picker request into a task, registers it with the manager under a fresh tag and
 * returns the task's lazy observable. Picking and photo taking each run one task. The crop
 * variants add a second stage with concatMap: it starts one crop task per image that still lacks a
 * clip uri, zips them, and emits the original selection result once all have emitted. Each request
 * path first checks the scene token, which only reports an empty token and never stops the
 * request.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.PickerImplFactory;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.cep.component.nativephotokit.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * 基于 RxJava 风格的功能接口协议实现
 */
public class RxImagePickerImpl implements ImageRxApi {

    private final String logTag = "ImagePickerRx1Impl";
    /**
     * 任务管理器
     */
    private ImagePickerImpl manager;

    /**
     * 任务创建工厂
     */
    private PickerImplFactory taskCreator;

    public RxImagePickerImpl(ImagePickerImpl manager) {
        this.manager = manager;
        taskCreator = new PickerImplFactory(102);
    }


    /**
     * 创建、执行选择图片任务
     *
     * @param params 选择图片参数
     * @return Observable SelectImageResult Observable
     * @see #selectImageWithList(List,ImageParams)
     */
    @Override
    public Observable<SelectImageResult> selectImage(final ImageParams params) {
        // A null list means no source is set on the task.
        return selectImageWithList((List<ImageItem>) null, params);
    }

    /**
     * 创建、执行图片选择任务，images 作为任务数据源
     *
     * @param images 图片列表
     * @param params 图片选择参数
     * @return Observable SelectImageResult Observable
     */
    public Observable<SelectImageResult> selectImageWithList(List<ImageItem> images, final ImageParams params) {

        // Reports an empty token before the task is created but does not prevent it.
        checkSceneToken(params);

        String tag = generateTag();
        Log.i(logTag, "selectImage -> tag : " + tag + ", ImageParams : " + params);

        // 1：选择图片任务
        RxTask<List<ImageItem>, SelectImageResult> task =
                (RxTask<List<ImageItem>, SelectImageResult>) taskCreator.createPicker(1, tag, params);

        // A null or empty list leaves the task's source unset.
        if (!CollectionUtils2.isEmpty(images)) {
            task.setSource(images);
        }

        // The task is registered under its tag before execution, and the screen it opens receives
        // the same tag as an extra.
        manager.addTask(tag, task);

        // The screen opens only when the returned observable is subscribed.
        return task.execute2();
    }

    /**
     * 选择图片、并对选择图片进行裁剪
     *
     * @param params 选择图片参数
     * @return SelectImageResult Observable
     * @see #selectAndCropImageWithList(List,ImageParams)
     */
    @Override
    public Observable<SelectImageResult> selectAndCropImage(final ImageParams params) {
        // The tag generated here appears only in this log line; the selection stage generates its
        // own.
        Log.i(logTag, "selectAndCropImage -> tag : " + generateTag() + ", ImageParams : " + params);
        return selectAndCropImageWithList((List<ImageItem>) null, params);
    }

    /**
     * 选择、裁剪一体化任务
     *
     * @param images 待裁剪图片列表
     * @param params 图片选择初始参数列表
     * @return SelectImageResult
     */
    public Observable<SelectImageResult> selectAndCropImageWithList(
            List<ImageItem> images, final ImageParams params) {

        final String tag = generateTag();

        // concatMap waits for the selection to emit, then runs the crop stage on that result.
        // Because the pick task emits at most once, there is one crop stage.
        return selectImageWithList(images, params)
                .concatMap(new Func1<SelectImageResult, Observable<SelectImageResult>>() {
                    @Override
                    public Observable<SelectImageResult> call(SelectImageResult selectImageResult) {
                        Log.i(logTag, "selectAndCropImage call -> SelectImageResult : " + selectImageResult);
                        return getCropZipObservable(tag, selectImageResult);
                    }
                });
    }

    /**
     * 获取合并全部裁剪结果的 zip Observable
     *
     * @param result           图片选择结果
     * @return SelectImageResult Observable
     */
    private Observable<SelectImageResult> getCropZipObservable(
            String tag, final SelectImageResult result) {
        Log.i(logTag, "getCropZipObservable -> tag : " + tag + ", SelectImageResult : " + result);
        List<Observable<ImageItem>> cropObservables = getCropObservables(tag + "crop", result);
        // With no selected images, or a null or empty list, cropping is skipped and the selection
        // is emitted as it is.
        if (cropObservables.isEmpty()) {
            return Observable.just(result);
        }
        // zip emits once every crop observable has produced a value; if any of them completes
        // without one, nothing is emitted.
        return Observable.zip(cropObservables,

                new FuncN<SelectImageResult>() {
                    @Override
                    public SelectImageResult call(final Object... args) {
                        return zipResult(args);
                    }


                    public SelectImageResult zipResult(final Object... args) {
                        Log.i(logTag, "getCropZipObservable call -> args : " + Arrays.toString(args));
                        // The crop values in args are only logged; the emitted object is the same
                        // selection result that was passed in.
                        return result;
                    }

                }
        );
    }

    /**
     * 获取待裁剪图片对应 Observable 列表
     *
     * @param tag              任务标记
     * @param result           图片选择结果
     * @return cropObservables
     */
    private List<Observable<ImageItem>> getCropObservables(
            String tag, SelectImageResult result) {
        // The tag argument is used only in this log line; cropImage generates a separate tag for
        // each crop task.
        Log.i(logTag, "getCropObservables -> tag : " + tag + ", SelectImageResult : " + result);
        List<Observable<ImageItem>> cropObservables = new ArrayList<>();

        if (!CollectionUtils2.isEmpty(result.getSelectImageList())) {
            for (int i = 0; i < result.getSelectImageList().size(); ++i) {
                ImageItem image = result.getSelectImageList().get(i);
                // An image is cropped when it has a uri and no clip uri; others pass through with
                // just. Example: three images where the second already has a clip uri give crop,
                // just, crop.
                if ((image.getUri() != null) && (result.getSelectImageList().get(i).getClipUri() == null)) {
                    Observable<ImageItem> observable = cropImage(result.getSelectImageList().get(i), result.getParams());

                    cropObservables.add(observable);
                } else {
                    cropObservables.add(Observable.just(image));
                }
            }
        }

        return cropObservables;
    }


    /**
     * 创建、执行图片裁剪任务
     *
     * @param image  待裁剪图片
     * @param params 图片裁剪参数
     * @return Observable ImageItem Observable
     */
    public Observable<ImageItem> cropImage(final ImageItem image, final ImageParams params) {

        checkSceneToken(params);
        
        String tag = generateTag();
        Log.i(logTag, "cropImage -> tag :" + tag + ", ImageItem : " + image + ", ImageParams : " + params);

        // 4：裁剪图片任务
        RxTask<ImageItem, ImageItem> task =
                (RxTask<ImageItem, ImageItem>) taskCreator.createPicker(4, tag, params);

        // Unlike selection, the source is set even when image is null.
        task.setSource(image);

        manager.addTask(tag, task);

        // A failed crop emits the uncropped image instead, so one failure does not end the zip.
        return task.execute2().onErrorReturn(new Func1<Throwable, ImageItem>() {
            @Override
            public ImageItem call(Throwable throwable) {
                return image;
            }
        });
    }

    @Override
    public Observable<SelectImageResult> takePhoto(final ImageParams params) {
        Log.i(logTag, "takePhoto -> params : " + params);

        return takePhotoWithList((ArrayList<ImageItem>) null, params);
    }

    public Observable<SelectImageResult> takePhotoWithList(
            ArrayList<ImageItem> images, final ImageParams params) {
        final String tag = generateTag();
        return takePhotoWithTag(tag, images, params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Observable<SelectImageResult> takePhotoWithTag(
            final String tag, ArrayList<ImageItem> images, final ImageParams params) {

        checkSceneToken(params);

        // 2：拍照任务
        RxTask<ArrayList<ImageItem>, SelectImageResult> rxTask =
                (RxTask<ArrayList<ImageItem>, SelectImageResult>) taskCreator.createPicker(2, tag, params);

        // Set even when images is null, unlike selectImageWithList, which skips null or empty
        // lists.
        rxTask.setSource(images);

        manager.addTask(tag, rxTask);

        return rxTask.execute2();
    }


    @Override
    public Observable<SelectImageResult> takePhotoWithCrop(final ImageParams params) {
        return takePhotoWithCropList((ArrayList<ImageItem>) null, params);
    }

    /**
     * 拍照、裁剪一体化任务
     *
     * @param images 已拍图片列表
     * @param params 图片选择参数
     * @return SelectImageResult
     */
    public Observable<SelectImageResult> takePhotoWithCropList(
            ArrayList<ImageItem> images, final ImageParams params) {

        final String tag = generateTag();

        return takePhotoWithList(images, params).concatMap(new Func1<SelectImageResult, Observable<? extends SelectImageResult>>() {
            @Override
            public Observable<? extends SelectImageResult> call(SelectImageResult selectImageResult) {
                Log.i(logTag, "takePhotoWithCrop -> tag = " + tag + ", params : " + params + ", result : " + selectImageResult);

                // This tag reaches only the log lines of the crop stage.
                return getCropZipObservable(tag + "_crop", selectImageResult);
            }
        });
    }

    /**
     * 生成图片 tag
     *
     * @return tag
     */
    private String generateTag() {
        // A random UUID with its dashes removed, 32 hex characters, gives each request its own
        // key.
        return UUID.randomUUID().toString().replace("-", "");
    }

    //检查图片选择参数中的场景Token是否为空
    private void checkSceneToken(ImageParams params) {

        //获取场景Token
        boolean isEmpty = (params == null || TextUtils.isEmpty(params.getSceneToken()));

        //场景Token未赋值
        if (isEmpty) {
            Log.w(logTag, "checkSceneToken -> sceneToken of ImageParams cannot be empty!!!");
            // Without a manager or handler, the empty token is only logged.
            if (manager != null && manager.getHandler() != null) {
                // Passes an empty string when params is null; otherwise passes the token as found,
                // which may be null or empty.
                String sceneToken = params == null ? "" : params.getSceneToken();
                manager.getHandler().onEmptyTokenListener(sceneToken);
            }
        }
    }
}

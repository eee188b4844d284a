/*
 * Offers image selection, photo processing and cropping as RxJava Observables. Each operation asks
 * the shared ImagePickerFactory for an executor by numeric kind (1 in selectImageWithList, 2 in
 * processImages, 4 in editImage). It registers the executor with the repository under a fresh
 * random tag and returns the executor's execute() stream. The crop variants chain the first result
 * into getCropZipObservable, which crops each picked image that still needs it and emits the
 * original SelectImageResult once all crops finish. Selection and processing first check the scene
 * token and report an empty one to the image loader.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class ImagePickerRxImpl implements ImagePickerApi {
    private final String tag = "ImagePickerRx1Impl";
    private ImagePickerImpl repository;
    private ImagePickerFactory taskFactory;

    public ImagePickerRxImpl(ImagePickerImpl repository) {
        this.repository = repository;
        this.taskFactory = new ImagePickerFactory(103);
    }

    /**
     * Only logs a warning and notifies the loader, never stopping the operation; a null params
     * object reports an empty string, otherwise the token as read.
     */
    private void checkSceneToken(ImageParams imageParams) {
        if (imageParams == null || TextUtils.isEmpty(imageParams.getSceneToken())) {
            Log.w(tag, "checkSceneToken -> sceneToken of ImageParams cannot be empty!!!");
            if (repository != null && repository.getImageLoader() != null) {
                String sceneToken = imageParams == null ? "" : imageParams.getSceneToken();
                repository.getImageLoader().onEmptyTokenListener(sceneToken);
            }
        }
    }

    /**
     * Builds one Observable per selected image in list order; the tag is only logged. Images with
     * no Uri, or with a clip Uri already, pass through unchanged, and every other image goes to
     * editImage. An empty list gives an empty result list.
     */
    private List<io.reactivex.Observable<ImageItem>> getCropObservables(String cropTaskTag, SelectImageResult selectImageResult) {
        Log.i(tag, "getCropObservables -> tag : " + cropTaskTag + ", SelectImageResult : " + selectImageResult);
        List<io.reactivex.Observable<ImageItem>> cropTagObservables = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(selectImageResult.getSelectImageList())) {
            for (int i = 0; i < selectImageResult.getSelectImageList().size(); i++) {
                ImageItem imageItem = selectImageResult.getSelectImageList().get(i);
                // Reads as: no Uri at all, or a Uri that already has a clip Uri.
                if (null == imageItem.getUri() || (imageItem.getUri() != null) && (selectImageResult.getSelectImageList().get(i).getClipUri() != null)) {
                    // 选择图片成功，但并没有图片的时候，不返回异常
                    cropTagObservables.add(io.reactivex.Observable.just(imageItem));
                } else {
                    io.reactivex.Observable<ImageItem> cropObservable = editImage(selectImageResult.getSelectImageList().get(i), selectImageResult.getParams());
                    cropTagObservables.add(cropObservable);
                }
            }
        }
        return cropTagObservables;
    }

    /**
     * With nothing to crop the result is emitted at once. Otherwise zip waits for one item from
     * every crop source before emitting, so a source that completes without emitting would end the
     * stream with no result.
     */
    private io.reactivex.Observable<SelectImageResult> getCropZipObservable(String cropTaskTag, SelectImageResult selectImageResult) {
        Log.i(tag, "getCropZipObservable -> tag : " + cropTaskTag + ", SelectImageResult : " + selectImageResult);
        List<io.reactivex.Observable<ImageItem>> cropObservables = getCropObservables(cropTaskTag + "crop", selectImageResult);
        if (cropObservables.isEmpty()) {
            return io.reactivex.Observable.just(selectImageResult);
        }
        return io.reactivex.Observable.zip(cropObservables, new io.reactivex.functions.Function<Object[], SelectImageResult>() {
            @Override
            public SelectImageResult apply(Object[] objects) throws Exception {
                // 裁剪后不src返回数据，直接传回选择相册的数据
                return selectImageResult;
            }
        });
    }

    @Override
    public io.reactivex.Observable<SelectImageResult> getImages(ImageParams imageParams) {
        AppLogger5.info(tag, "takePhoto -> params : " + imageParams);
        return takePhotoInternal(null, imageParams);
    }

    @Override
    public io.reactivex.Observable<SelectImageResult> processImages(String tag, ArrayList<ImageItem> imageItems, ImageParams imageParams) {
        checkSceneToken(imageParams);
        ResultExecutor executor = (ResultExecutor) taskFactory.createSource(2, tag, imageParams);
        executor.setSource(imageItems);
        repository.addTask(tag, executor);
        return executor.execute();
    }

    @Override
    public io.reactivex.Observable<SelectImageResult> cropImage(ImageParams imageParams) {
        Log.i(tag, "selectAndCropImage -> tag : " + generateTag() + ", ImageParams : " + imageParams);
        return selectAndCropWithList(null, imageParams);
    }

    @Override
    public io.reactivex.Observable<ImageItem> editImage(ImageItem imageItem, ImageParams imageParams) {
        // Each crop gets its own random tag, so every crop is a separate repository task; the
        // onErrorReturn below turns a failed crop into the uncropped item.
        String cropTag = generateTag();
        Log.i(tag, "cropImage -> tag :" + cropTag + ", ImageItem : " + imageItem + ", ImageParams : " + imageParams);
        ResultExecutor executor = (ResultExecutor) taskFactory.createSource(4, cropTag, imageParams);
        executor.setSource(imageItem);
        repository.addTask(cropTag, executor);
        // 裁剪失败，返回原图
        return executor.execute().onErrorReturn(new io.reactivex.functions.Function<Throwable, ImageItem>() {
            @Override
            public ImageItem apply(Throwable throwable) throws Exception {
                return imageItem;
            }
        });
    }

    /**
     * One crop tag is generated per call and shared by every result the selection emits; concatMap
     * finishes each crop batch before starting the next.
     */
    public io.reactivex.Observable<SelectImageResult> selectAndCropWithList(List<ImageItem> defaultImages, ImageParams imageParams) {
        String cropTag = generateTag();
        return selectImageWithList(defaultImages, imageParams).concatMap(new io.reactivex.functions.Function<SelectImageResult, io.reactivex.Observable<SelectImageResult>>() {
            @Override
            public io.reactivex.Observable<SelectImageResult> apply(SelectImageResult selectImageResult) throws Exception {
                Log.i(tag, "selectAndCropImage call -> SelectImageResult : " + selectImageResult);
                return getCropZipObservable(cropTag, selectImageResult);
            }
        });
    }

    public io.reactivex.Observable<SelectImageResult> selectImageWithList(List<ImageItem> defaultImages, ImageParams imageParams) {
        checkSceneToken(imageParams);
        String imageTaskTag = generateTag();
        Log.i(tag, "selectImage -> tag : " + imageTaskTag + ", ImageParams : " + imageParams);
        ResultExecutor executor = (ResultExecutor) taskFactory.createSource(1, imageTaskTag, imageParams);
        // The default list is set as the source only when it is not empty; otherwise no source is
        // set.
        if (!CollectionUtils2.isEmpty(defaultImages)) {
            executor.setSource(defaultImages);
        }
        repository.addTask(imageTaskTag, executor);
        return executor.execute();
    }

    public io.reactivex.Observable<SelectImageResult> takePhotoInternal(ArrayList<ImageItem> defaultImages, ImageParams imageParams) {
        // defaultImages may be null, as getImages passes, and each call uses a new tag.
        return processImages(generateTag(), defaultImages, imageParams);
    }

    public io.reactivex.Observable<SelectImageResult> takePhotoWithCropList(ArrayList<ImageItem> defaultImages, ImageParams imageParams) {
        String cropTaskTag = generateTag();
        return takePhotoInternal(defaultImages, imageParams)
                .concatMap(new io.reactivex.functions.Function<SelectImageResult, io.reactivex.ObservableSource<? extends SelectImageResult>>() {
                    @Override
                    public io.reactivex.ObservableSource<? extends SelectImageResult> apply(SelectImageResult selectImageResult) throws Exception {
                        Log.i(tag, "takePhotoWithCrop -> tag = " + cropTaskTag + ", params : " + imageParams + ", result : " + selectImageResult);
                        // The tag gets a "_crop" suffix here and getCropZipObservable appends
                        // "crop" again; both tags are only logged.
                        return getCropZipObservable(cropTaskTag + "_crop", selectImageResult);
                    }
                });
    }

    /**
     * Produces 32 hex characters: a random UUID with its dashes removed.
     */
    private String generateTag() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public io.reactivex.Observable<SelectImageResult> compressImages(ImageParams imageParams) {
        return selectImageWithList(null, imageParams);
    }

    @Override
    public io.reactivex.Observable<SelectImageResult> takePhoto(ImageParams imageParams) {
        return takePhotoWithCropList(null, imageParams);
    }
}

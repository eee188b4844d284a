/*
 * Offers image selection, photo taking and cropping as RxJava 1 Observables. Each operation
 * creates a task from the shared ImagePickerFactory using a numeric kind (1 select, 2 take photo,
 * 4 crop) and a random tag. It registers the task with the host under that tag and returns the
 * task's execute() result cast to the expected type. The select and take-photo variants that crop
 * chain each emitted result through concatMap into getCropZipObservable. That method starts one
 * crop per eligible image and waits for all of them to finish. checkSceneToken runs before a task
 * is built, but it only warns and notifies; the call always goes on.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.model.ImageParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * 提供RxJava形式的调用方式
 */

public class ImagePickerRx1Impl implements ImagePickerService {

    private ImagePickerImpl host;
    private final String TAG = "ImagePickerRx1Impl";
    /**
     * Built once per instance, so every task this object creates comes from the same factory.
     */
    private ImagePickerFactory factory;

    public ImagePickerRx1Impl(ImagePickerImpl host) {
        this.host = host;
        this.factory = new ImagePickerFactory(102);
    }

    /**
     * A missing token never stops the operation. It is logged, and the host's image loader, when
     * present, is told about it.
     */
    private void checkSceneToken(ImageParams params) {
        if (params == null || TextUtils.isEmpty(params.getSceneToken())) {
            Log.w(TAG, "checkSceneToken -> sceneToken of ImageParams cannot be empty!!!");
            if (host != null && host.getImageLoader() != null) {
                // Passes an empty string when params is null; otherwise it passes the null or
                // empty token that triggered the check.
                String sceneToken = params == null ? "" : params.getSceneToken();
                //noinspection ConstantConditions
                host.getImageLoader().onEmptyTokenListener(sceneToken);
            }
        }
    }

    /**
     * 获取裁剪图片的Observables
     */
    private List<Observable<ImageItem>> getCropObservables(final String tag, SelectImageResult result) {
        Log.i(TAG, "getCropObservables -> tag : " + tag + ", SelectImageResult : " + result);
        List<Observable<ImageItem>> list = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(result.getSelectImageList())) {
            for (int i = 0; i < result.getSelectImageList().size(); i++) {
                ImageItem item = result.getSelectImageList().get(i);
                // Items without a uri, or already carrying a clip uri, pass through unchanged.
                // Example: with three items, where one has no uri, one has a clip uri and one has
                // only a uri, only the third is sent to cropImage.
                if (item.getUri() == null || result.getSelectImageList().get(i).getClipUri() != null) {
                    Observable<ImageItem> item1 = Observable.just(item);
                    list.add(item1);
                } else {
                    // Crops use the params stored on the result, not any params given to the
                    // caller.
                    Observable<ImageItem> item1 = cropImage(result.getSelectImageList().get(i), result.getParams());
                    list.add(item1);
                }
            }
        }
        // Returns an empty list when nothing was selected, which getCropZipObservable treats as a
        // direct pass-through.
        return list;
    }

    /**
     * 获取裁剪图片的聚合
     */
    private Observable<SelectImageResult> getCropZipObservable(final String tag, final SelectImageResult result) {
        Log.i(TAG, "getCropZipObservable -> tag : " + tag + ", SelectImageResult : " + result);
        // The zip only waits for every crop to finish. The emitted items are logged and discarded,
        // and the same result object is returned. With an empty list, RxJava's zip would emit
        // nothing, so the result is emitted directly.
        List<Observable<ImageItem>> cropObservables = getCropObservables(tag + "crop", result);
        if (cropObservables.isEmpty()) {
            return Observable.just(result);
        }
        return Observable.zip(cropObservables, new FuncN<SelectImageResult>() {
            @Override
            public SelectImageResult call(Object... args) {
                Log.i(TAG, "getCropZipObservable call -> args : " + Arrays.toString(args));
                return result;
            }
        });
    }

    /**
     * 拍照，不支持进行裁剪
     */
    @Override
    public Observable<SelectImageResult> takePhoto(ImageParams params) {
        // Delegates with null images, so no earlier selection is carried over and no crop is
        // applied.
        Log.i(TAG, "takePhoto -> params : " + params);
        return takePhotoList(null, params);
    }

    /**
     * 使用已选择的图片列表进行拍照
     */
    @Override
    public Observable<SelectImageResult> takePhotoWithTag(String tag, ArrayList<ImageItem> images, ImageParams params) {
        //检查sceneToken
        checkSceneToken(params);
        //创建任务
        ChildTaskImpl task = (ChildTaskImpl) factory.createSource(2, tag, params);
        //noinspection unchecked
        task.setSource(images);
        //注册任务
        host.addTask(tag, task);
        //执行
        //noinspection unchecked
        return (Observable<SelectImageResult>) task.execute();
    }

    /**
     * 选择并裁剪
     */
    @Override
    public Observable<SelectImageResult> selectAndCropImage(final ImageParams params) {
        // This tag appears only in the log line; selectAndCropWith generates its own.
        final String tag = generateTag();
        Log.i(TAG, "selectAndCropImage -> tag : " + tag + ", ImageParams : " + params);
        return selectAndCropWith(null, params);
    }

    /**
     * 图片的裁剪，失败时返回原图
     */
    public Observable<ImageItem> cropImage(final ImageItem image, final ImageParams params) {
        //检查sceneToken
        checkSceneToken(params);
        //生成tag
        final String tag = generateTag();
        Log.i(TAG, "cropImage -> tag :" + tag + ", ImageItem : " + image + ", ImageParams : " + params);
        //创建任务
        ChildTaskImpl task = (ChildTaskImpl) factory.createSource(4, tag, params);
        //noinspection unchecked
        task.setSource(image);
        //添加到任务宿主
        host.addTask(tag, task);
        // Any crop error is replaced by the uncropped image, so one failed crop never fails the
        // zip in getCropZipObservable.
        return ((Observable<ImageItem>) task.execute()).onErrorReturn(new Func1<Throwable, ImageItem>() {
            @Override
            public ImageItem call(Throwable throwable) {
                return image;
            }
        });
    }

    /**
     * The tag created here is reused in the crop log lines. concatMap crops each emitted selection
     * result in order, and the next result waits until the previous one's crops finish.
     */
    public Observable<SelectImageResult> selectAndCropWith(List<ImageItem> images, final ImageParams params) {
        //生成tag
        final String tag = generateTag();
        //选择图片并且裁剪
        return selectImage(images, params)
                .concatMap(new Func1<SelectImageResult, Observable<SelectImageResult>>() {
                    @Override
                    public Observable<SelectImageResult> call(final SelectImageResult result) {
                        Log.i(TAG, "selectAndCropImage call -> SelectImageResult : " + result);
                        return getCropZipObservable(tag, result);
                    }
                });
    }

    /**
     * 图片的选择
     */
    public Observable<SelectImageResult> selectImage(List<ImageItem> images, ImageParams params) {
        //检查sceneToken
        checkSceneToken(params);
        //生成tag
        final String tag = generateTag();
        Log.i(TAG, "selectImage -> tag : " + tag + ", ImageParams : " + params);
        //创建任务
        ChildTaskImpl task = (ChildTaskImpl) factory.createSource(1, tag, params);
        // The selection is only set as the task's source when it is non-empty; otherwise the task
        // starts with no preselected images.
        if (!CollectionUtils2.isEmpty(images)) {
            //noinspection unchecked
            task.setSource(images);
        }
        //将任务添加到宿主
        host.addTask(tag, task);
        //noinspection unchecked
        return (Observable<SelectImageResult>) task.execute();
    }

    /**
     * 使用已选图片列表拍照
     * @param images 已选图片，可为null
     */
    public Observable<SelectImageResult> takePhotoList(ArrayList<ImageItem> images, final ImageParams params) {
        //生成tag
        final String tag = generateTag();
        // Generates a fresh tag, so each photo task is registered with the host under its own key.
        return takePhotoWithTag(tag, images, params);
    }

    /**
     * 拍照并且裁剪
     * @param images 已选图片，可为null
     */
    public Observable<SelectImageResult> takePhotoWithCrop(ArrayList<ImageItem> images, final ImageParams params) {
        //生成tag
        final String tag = generateTag();
        //拍照并裁剪
        return takePhotoList(images, params).concatMap(new Func1<SelectImageResult, Observable<? extends SelectImageResult>>() {
            @Override
            public Observable<? extends SelectImageResult> call(SelectImageResult result) {
                Log.i(TAG, "takePhotoWithCrop -> tag = " + tag + ", params : " + params + ", result : " + result);
                // The tag gets "_crop" appended here. It is used only to label the log output of
                // the crop stage.
                return getCropZipObservable(tag + "_crop", result);
            }
        });
    }

    private String generateTag() {
        // A random UUID with its four dashes removed gives a 32-character hex key, so concurrent
        // tasks do not collide in the host.
        return UUID.randomUUID().toString().replace("-", "");
    }

    @Override
    public Observable<SelectImageResult> selectImageOnly(ImageParams params) {
        // Selection alone, with no preselected images and no crop step.
        return selectImage(null, params);
    }

    @Override
    public Observable<SelectImageResult> takePhotoAndCrop(ImageParams params) {
        // Takes a photo with no earlier selection, then crops it through the same concatMap path
        // as takePhotoWithCrop.
        return takePhotoWithCrop(null, params);
    }
}

/*
 * Starts image picking through the shared ImagePickerImpl and delivers a SelectImageResult, or
 * null on error, to a PickCallback. startPick uses a positive source directly; for zero or less it
 * shows a dialog, and the chosen source follows the same path. pickWithSource maps source 1 to
 * crop or compress and source 2 to take-photo or get-images, depending on isNeedClip.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;

public class PhotoPickHelper {

    private static void pickWithSource(int pickSource, @NonNull ImageParams params, @NonNull PickCallback callback) {
        // setState is given the permission-tip handler before the menu API is fetched; pickImage
        // repeats the same two steps.
        ImagePickerImpl.getInstance().setState(PermissionUtils.Companion::showPermissionTip);
        ImagePickerApi api = ImagePickerImpl.getInstance().getMenu();
        io.reactivex.Observable<SelectImageResult> observable = null;
        if (1 == pickSource) {
            if (params.isNeedClip()) {
                observable = api.cropImage(params);
            } else {
                observable = api.compressImages(params);
            }
        } else if (2 == pickSource) {

            if (params.isNeedClip()) {
                observable = api.takePhoto(params);
            } else {
                observable = api.getImages(params);
            }
        }
        // A source other than 1 or 2 leaves observable null, and the callback is then never
        // called.
        if (observable == null) {
            return;
        }
        // The request runs on the io scheduler. The result is observed on the main thread, unlike
        // pickImage, which stays on io.
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<SelectImageResult>() {
                    @Override
                    public void accept(SelectImageResult result) throws Exception {
                        callback.onResult(result);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error itself is not passed on; the callback only sees null, as in
                        // pickImage's error handler.
                        callback.onResult(null);
                    }
                });
    }

    /**
     * 启动图片采集
     *
     * @param pickSource : 不大于 0 时弹框选择来源，否则按该来源直接采集
     * @param params     图片尺寸和采集参数
     * @param callback   结果回调
     */
    public static void startPick(@NonNull Context context, int pickSource, @NonNull ImageParams params, @NonNull PickCallback callback) {

        if (pickSource > 0) {
            pickWithSource(pickSource, params, callback);
        } else {
            checkPermissionThenPick(context, params, callback);
        }
    }

    // 结果在后台线程回调
    public static void pickImage(@NonNull ImageParams params, @NonNull PickCallback callback) {
        // This always takes the source-1 path, crop or compress, without a dialog. Because it both
        // subscribes and observes on io, callers must switch to the main thread before touching
        // views.
        ImagePickerImpl.getInstance().setState(PermissionUtils.Companion::showPermissionTip);
        ImagePickerApi api = ImagePickerImpl.getInstance().getMenu();

        (params.isNeedClip() ? api.cropImage(params) : api.compressImages(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<SelectImageResult>() {
                    @Override
                    public void accept(SelectImageResult result) throws Exception {
                        callback.onResult(result);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onResult(null);
                    }
                });
    }

    public static void checkPermissionThenPick(@NonNull Context context, @NonNull ImageParams params, @NonNull PickCallback callback) {
        // The source chosen in the dialog goes to pickWithSource unchecked, so a value other than
        // 1 or 2 ends without a callback.
        ImagePickerImpl.getInstance().showDialog(context, new IntCallback() {
            @Override
            public void onInt(int source) {
                pickWithSource(source, params, callback);
            }
        });
    }

}

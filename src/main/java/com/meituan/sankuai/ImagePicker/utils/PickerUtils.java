/*
 * Starts an image pick and passes its result back through callbacks. A mode picked in
 * ImagePickerImpl's dialog, or a positive count given directly, selects one ImagePickerApi stream
 * together with the clipping flag in params. The stream runs on the Android main thread, so both
 * callbacks run there as well. A value goes to SelectCallback, an error delivers null to it, and a
 * completion without a value calls the fallback.
 */
package com.meituan.sankuai.ImagePicker.utils;

import android.content.Context;

import com.meituan.sankuai.ImagePicker.interfaces.PickerDialogProvider;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ImagePickerApi;
import unnamed.ImagePickerImpl;
import unnamed.IntCallback;
import unnamed.SelectImageResult;

/**
 * 启动Picker
 */

public class PickerUtils {
    /**
     * loadImages runs only once showDialog reports a mode through onInt.
     */
    public static void launchPicker(
        final Context context,
        final ImageParams params,
        final PickerDialogProvider provider,
        final FallbackCallback fallback,
        final SelectCallback callback) {
        ImagePickerImpl.getInstance().showDialog(
            context,
            new IntCallback() {
                @Override
                public void onInt(int mode) {
                    loadImages(mode,
                        params,
                        provider,
                        fallback,
                        callback);
                }
            }
        );
    }

    public static void launchPickerForCount(
        final Context context,
        int count,
        final ImageParams params,
        final PickerDialogProvider provider,
        final FallbackCallback fallback,
        final SelectCallback callback) {
        // A positive count skips the dialog and is used directly as the mode, while zero or a
        // negative count falls back to the dialog.
        if (count > 0) {
            loadImages(count, params, provider, fallback, callback);
        } else {
            launchPicker(context, params, provider, fallback, callback);
        }
    }

    // 1: 相册, 2: 拍照
    private static void loadImages(int count,
                                   ImageParams params,
                                   final PickerDialogProvider provider,
                                   final FallbackCallback fallback,
                                   final SelectCallback callback) {
        // Set before the stream is fetched, so the navigation hook matches this call's provider; a
        // null provider clears it.
        ImagePickerImpl.getInstance().setNavigation(provider == null ? null : provider::showPickerDialog);

        ImagePickerApi api = ImagePickerImpl.getInstance().getMenu();
        Observable<SelectImageResult> observable = null;
        // Any other mode, such as 3, leaves observable null, and the method returns without
        // calling either callback.
        if (1 == count) {
            if (params.isNeedClip()) {
                observable = api.cropImage(params);
            } else {
                observable = api.compressImages(params);
            }
        } else if (2 == count) {
            if (params.isNeedClip()) {
                observable = api.takePhoto(params);
            } else {
                observable = api.getImages(params);
            }
        }
        if (observable == null) {
            return;
        }
        observable
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<SelectImageResult>() {
                // Lets onComplete tell an empty stream from one that delivered a result.
                boolean delivered = false;

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(SelectImageResult value) {
                    deliver(value);
                }

                public void deliver(SelectImageResult value) {
                    delivered = true;
                    callback.onSelected(value);
                }

                @Override
                public void onError(Throwable e) {
                    // RxJava ends a stream with either onError or onComplete, so the fallback
                    // never runs after an error.
                    callback.onSelected(null);
                }

                @Override
                public void onComplete() {
                    if (!delivered && fallback != null) {
                        fallback.onEmpty();
                    }
                }
            });
    }
}

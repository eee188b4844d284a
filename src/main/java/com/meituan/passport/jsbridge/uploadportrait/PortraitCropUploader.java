/*
 * Uploads a cropped portrait bitmap and reports the outcome to an optional PortraitCallback as
 * either success or a numeric error code with a message. uploadPortrait does nothing unless the
 * activity is alive and the bitmap is non-null. It then rejects oversized bitmaps locally and
 * hands the rest to PortraitUploadApi.upload with an anonymous ICallbackBase, which turns the
 * server answer into one listener call. onDone is a separate entry point that reports the crop
 * image as failed to load. Every listener call is guarded, so a null listener just means results
 * are dropped. The tracker and Sniffer still record them.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import unnamed.AbstractCallbackBase;
import unnamed.ChangePortraitTracker;
import unnamed.PassportLogger;
import com.meituan.passport.R;
import unnamed.PortraitUploadApi;

public class PortraitCropUploader extends AbstractCallbackBase {

    int cropWidth;
    int cropHeight;
    FragmentActivity activity;
    PortraitCallback listener;

    public PortraitCropUploader(FragmentActivity activity, int cropWidth, int cropHeight, PortraitCallback callback) {
        super();
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.activity = activity;
        this.listener = callback;
    }

    /**
     * The body runs unconditionally, so each call to this hook logs, reports to Sniffer and passes
     * -11 to the listener as a load failure of the crop image.
     */
    @Override
    public void onDone() {
        PassportLogger.warn("ReSizeDownload.onLoadFailed", "crop image load failed", "");
        Sniffer.smell("default", "homepage", "avatar", "裁剪失败", "图片加载失败");
        if (listener != null) {
            listener.onUploadFailed(-11, "裁剪图片加载失败");
        }
    }

    public void uploadPortrait(Bitmap resource) {
        // A null or finishing activity skips everything without notifying the listener, as does a
        // null bitmap just below.
        if (activity != null && !activity.isFinishing()) {
            if (resource == null) {
                return;
            }
            // reports bitmaps larger than 1 MB and does not upload them
            if (resource.getRowBytes() * resource.getHeight() / 1024 > 1024) {
                if (listener != null) {
                    listener.onUploadFailed(-10, activity.getString(R.string.passport_pic_too_large));
                }
                return;
            }
            PortraitUploadApi.upload(new ICallbackBase<User>() {
                @Override
                public void onSuccess(User data) {
                    if (listener != null) {
                        // A successful call that returns no User is still reported as a failure,
                        // with code -8.
                        if (data == null) {
                            listener.onUploadFailed(-8, activity.getString(R.string.passport_portrait_abnormal));
                        } else {
                            listener.onUploadSuccess();
                        }
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // The ApiException may be the throwable itself or its direct cause. Anything
                    // else is tracked as -999 with an empty message, and this path reports to the
                    // tracker and to the listener, if one is set.
                    ApiException exception = null;
                    if (throwable instanceof ApiException) {
                        exception = (ApiException) throwable;
                    } else if (throwable != null && throwable.getCause() instanceof ApiException) {
                        exception = (ApiException) throwable.getCause();
                    }
                    ChangePortraitTracker.reportChangeFailed(exception != null ? exception.code : -999, exception != null ? exception.getMessage() : "");
                    if (listener != null) {
                        listener.onUploadFailed(exception != null ? exception.code : -999, exception != null ? exception.getMessage() : "");
                    }
                }
            }, activity, resource);
        }
    }

    /**
     * The codes produced in this class are -11 (crop load failed), -10 (too large), -8 (empty
     * user), the ApiException code, or -999 when none is found.
     */
    interface PortraitCallback {
        void onUploadSuccess();

        void onUploadFailed(int errorCode, String errorMsg);
    }
}

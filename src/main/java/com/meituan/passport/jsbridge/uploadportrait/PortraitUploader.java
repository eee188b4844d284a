/*
 * Uploads a cropped portrait bitmap and reports the outcome through a PortraitCallback with
 * numeric error codes. uploadPortrait drops the request when the activity is gone or the bitmap is
 * null, and rejects bitmaps over 1 MB of pixel memory with -10. Otherwise it hands the bitmap to
 * InformationUploader, where a null user result maps to -8 and a failure maps to an ApiException
 * code. onDone, inherited from the callback base, reports a crop-image load failure as -11.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.passport.R;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.ChangePortraitModule;
import com.meituan.passport.pojo.User;
import com.meituan.passport.addifun.information.InformationUploader;
import com.meituan.passport.utils.LogUtils2;

import unnamed.AbstractCallbackBase;

public class PortraitUploader extends AbstractCallbackBase {

    int targetWidth;
    int targetHeight;
    FragmentActivity activity;
    PortraitCallback callback;

    public PortraitUploader(FragmentActivity activity, int width, int height, PortraitCallback callback) {
        this.targetWidth = width;
        this.targetHeight = height;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Treated purely as a failure path: it logs, sends a monitoring event and reports -11 to the
     * callback.
     */
    @Override
    public void onDone() {
        LogUtils2.log("ReSizeDownload.onLoadFailed", "crop image load failed", "");
        Sniffer.smell("default", "homepage", "avatar", "裁剪失败", "图片加载失败");
        if (callback != null) {
            callback.onError(-11, "裁剪图片加载失败");
        }
    }

    public void uploadPortrait(Bitmap bitmap) {
        // These early returns notify no callback, so the caller gets neither success nor error.
        if (activity == null || activity.isFinishing()) {
            return;
        } else if (bitmap == null) {
            return;
        } else {
            // 图片大于1MB
            int size = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            // size is in KB of pixel memory. Example: 4000 row bytes (1000 ARGB_8888 pixels) times
            // 300 rows is 1,200,000 bytes, which is 1171 KB, over 1024, so the image is rejected.
            if (size > 1024) {
                if (callback != null) {
                    callback.onError(-10, activity.getString(R.string.passport_pic_too_large));
                }
                return;
            }
        }

        InformationUploader.upload(new ICallbackBase() {
            @Override
            public void onSuccess(Object obj) {
                // The result object is cast to User, so any other type fails here with
                // ClassCastException.
                handleUploadResult((User) obj);
            }

            public void handleUploadResult(User obj) {
                if (callback != null) {
                    if (obj == null) {
                        callback.onError(-8, activity.getString(R.string.passport_portrait_abnormal));
                    } else {
                        callback.onSuccess2();
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex) {
                // Failures go to monitoring and to the callback, if one is set. The code comes from
                // an ApiException or one wrapped as its cause; otherwise it is -999 with an empty
                // message.
                ApiException apiException = null;
                if (ex instanceof ApiException) {
                    apiException = ((ApiException) ex);
                } else if (ex != null && ex.getCause() instanceof ApiException) {
                    apiException = (ApiException) ex.getCause();
                }
                ((ChangePortraitModule) SkyeyeMonitor.getInstance().getModule("change_portrait")).reportFailure(apiException != null ? apiException.code : -999, apiException != null ? apiException.getMessage() : "");
                if (callback != null) {
                    callback.onError(apiException != null ? apiException.code : -999, apiException != null ? apiException.getMessage() : "");
                }
            }
        }, activity, bitmap);
    }

    /**
     * onSuccess2 carries no data; error codes seen in this file are -8, -10, -11, an ApiException
     * code, or -999.
     */
    interface PortraitCallback {
        void onSuccess2();

        void onError(int errorCode, String message);
    }
}

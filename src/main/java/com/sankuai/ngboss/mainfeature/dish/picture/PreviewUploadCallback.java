/*
 * Handles the preview response for an uploaded crop. It passes the original, uncropped image URI
 * back to the fragment, which uploads it and writes its URL into the returned multimedia list.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.content.Intent;
import android.net.Uri;

import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.sankuai.ngboss.baselibrary.log.ELog;
import unnamed.ResponseObserver;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewUploadCallback extends ResponseObserver<DishIconPreviewTO> {
    final PictureMatchingFragmentV2 fragment;
    final ImageItem item;
    final Intent resultIntent;

    PreviewUploadCallback(PictureMatchingFragmentV2 uploadFragment, ImageItem uploadItem, Intent intent) {
        super();
        this.fragment = uploadFragment;
        this.item = uploadItem;
        this.resultIntent = intent;
    }

    @Override
    public void showError(int code, String msg) {
        // Errors are handled as in PreviewMultimediaCallback: code and message go under msg, then
        // the page finishes.
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.resultIntent.putExtra("msg", "" + code + " " + msg);
        ELog.info("裁切图片获取multimedia失败：" + code + " " + msg);
        this.fragment.setResultAndFinish(this.resultIntent);
    }

    @Override
    public void onSuccess2(DishIconPreviewTO to) {
        Intrinsics.checkNotNullParameter(to, "data");

        PictureMatchingFragmentV2 $outer = fragment;
        ImageItem uploadItem = item;
        // item must be non-null. It is the downloaded original from addCroppedRequest, not the
        // cropped file.
        Intrinsics.checkNotNull(uploadItem);
        Uri uri = uploadItem.getUri();
        Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
        PictureMatchingFragmentV2.returnPreview($outer, uri, to, resultIntent);
    }
}

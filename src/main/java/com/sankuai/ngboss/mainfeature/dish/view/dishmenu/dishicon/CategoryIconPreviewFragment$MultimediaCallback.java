/*
 * Receives the reply to the preview request made for a freshly clipped image and continues the
 * replace flow on the fragment. On failure it logs the code and message and closes with result 2,
 * leaving the result bean as it was. On success it passes the unclipped item's uri and the
 * returned entries to uplaodOriginalImg.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.net.Uri;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;

import unnamed.ResponseObserver;
import com.meituan.sankuai.ImagePicker.model.ImageItem;

public final class CategoryIconPreviewFragment$MultimediaCallback extends ResponseObserver<DishIconPreviewTO> {
    final CategoryIconPreviewFragment fragment;
    final ImageItem imageItem;

    CategoryIconPreviewFragment$MultimediaCallback(CategoryIconPreviewFragment fragment, ImageItem imageItem) {
        this.fragment = fragment;
        this.imageItem = imageItem;
    }

    @Override
    public void showError(int code, String msg) {
        ELog.info("裁切图片获取multimedia失败：" + code + ' ' + msg);
        fragment.finishPage(2);
    }

    @Override
    public void onSuccess2(DishIconPreviewTO data) {
        CategoryIconPreviewFragment categoryIconPreviewFragment = fragment;
        Uri uri = imageItem.getUri();
        categoryIconPreviewFragment.uplaodOriginalImg(uri, data);
    }
}

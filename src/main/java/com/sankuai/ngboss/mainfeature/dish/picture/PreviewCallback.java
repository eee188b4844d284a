/*
 * Handles the reply to the dish-icon preview request sent after a cropped image was uploaded for a
 * fixed ratio other than 55:14. A failure writes the code and message into the intent under "msg"
 * and finishes the page. A success passes the reply and the same intent to the fragment's
 * attachPreview.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.content.Intent;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;

import unnamed.BaseCallback2;
import com.meituan.sankuai.ImagePicker.model.ImageItem;

public final class PreviewCallback extends BaseCallback2<DishIconPreviewTO> {
    final PictureMatchingFragment2 fragment;
    final ImageItem imageItem;
    final Intent intent;

    /**
     * 请求失败
     *
     * @param code followed by error_code
     * @param msg  error_msg
     */
    @Override
    public void showError(int code, String msg) {
        intent.putExtra("msg", code + " " + msg);
        ELog.info("裁切图片获取multimedia失败：" + code + " " + msg);
        fragment.setResultAndFinish(intent);
    }

    PreviewCallback(PictureMatchingFragment2 fragment, ImageItem imageItem, Intent intent) {
        super();
        this.fragment = fragment;
        this.imageItem = imageItem;
        this.intent = intent;
    }

    /**
     * 请求成功
     *
     * @param data 返回的数据
     */
    @Override
    public void onSuccess2(DishIconPreviewTO data) {
        // imageItem holds the downloaded, uncropped file's URI, so attachPreview uploads the
        // original picture, not the cropped one.
        PictureMatchingFragment2.attachPreviewBridge(fragment, imageItem.getUri(), data, intent);
    }

}

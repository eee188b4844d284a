/*
 * Handles the icon-preview response for a cropped picture and always ends PictureMatchingFragment
 * through finishWithResult. On success it writes the multimedias list as JSON under "multimedia";
 * on error it writes the code and message under "msg", both into the intent given at construction.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.content.Intent;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import unnamed.ResponseObserver;

public final class IconPreviewCallback extends ResponseObserver<DishIconPreviewTO> {
    final Intent intent;
    final PictureMatchingFragment fragment;

    @Override
    public void showError(int i, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The code and message are joined by one space, so code 500 with message "timeout" gives
        // "500 timeout".
        this.intent.putExtra("msg", i + " " + msg);
        ELog.info("裁切图片获取multimedia失败：" + i + " " + msg);
        this.fragment.finishWithResult(this.intent);
    }

    @Override
    public void onSuccess2(DishIconPreviewTO data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intent intent = this.intent;
        intent.putExtra("multimedia", JsonUtils3.toJson(data.getMultimedias()));
        this.fragment.finishWithResult(this.intent);
    }

    IconPreviewCallback(Intent intent, PictureMatchingFragment pictureMatchingFragment) {
        this.intent = intent;
        this.fragment = pictureMatchingFragment;
    }
}

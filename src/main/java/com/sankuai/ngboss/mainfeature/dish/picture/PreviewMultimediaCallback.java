/*
 * Handles the multimedia preview response for a URL sent by fetchMultimediaAndReturn. On success
 * it either returns the multimedia list as JSON or opens a dish or category preview in the
 * fragment, choosing by the fragment's fixedRatio and pageTag through its static accessors. On
 * error it still finishes the page.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.content.Intent;

import com.sankuai.ngboss.baselibrary.log.ELog;
import unnamed.ResponseObserver;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class PreviewMultimediaCallback extends ResponseObserver<DishIconPreviewTO> {
    /**
     * URL given to the preview request. It stays the preview image when the response has no
     * default icon entry.
     */
    final String imageUrl;
    final PictureMatchingFragmentV2 fragment;
    final Intent resultIntent;

    PreviewMultimediaCallback(String url, PictureMatchingFragmentV2 $outer, Intent intent) {
        super();
        this.imageUrl = url;
        this.fragment = $outer;
        this.resultIntent = intent;
    }

    @Override
    public void showError(int code, String msg) {
        // Failures still finish with the fragment's RESULT_OK result. msg holds code and text, so
        // code 404 with "not found" gives "404 not found".
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.resultIntent.putExtra("msg", "" + code + " " + msg);
        ELog.info("裁切图片获取multimedia失败：" + code + " " + msg);
        this.fragment.setResultAndFinish(this.resultIntent);
    }

    @Override
    public void onSuccess2(DishIconPreviewTO to) {
        Intrinsics.checkNotNullParameter(to, "data");
        String previewUrl = this.imageUrl;
        Iterator iterator = to.getMultimedias().iterator();

        // When several entries have the default icon type, the last one's file URL wins.
        while (iterator.hasNext()) {
            MultimediaTO multimedia = (MultimediaTO) iterator.next();
            if (multimedia.getContentType() == DishIconPreviewTO.getDefaultIconContentType()) {
                previewUrl = String.valueOf(multimedia.getFileUrl());
            }
        }

        // A non-empty pageTag opens the dish preview when fixedRatio is set and the category
        // preview when it is empty. An empty pageTag returns the list as JSON either way.
        if (StringUtils.isNotEmpty(PictureMatchingFragmentV2.getFixedRatio(fragment))) {
            if (StringUtils.isEmpty(PictureMatchingFragmentV2.getPageTag(fragment))) {
                this.resultIntent.putExtra("multimedia", JsonUtils3.toJson(to.getMultimedias()));
                this.fragment.setResultAndFinish(this.resultIntent);
            } else {
                PictureMatchingFragmentV2.previewDish(fragment, previewUrl, to);
            }
        } else if (StringUtils.isEmpty(PictureMatchingFragmentV2.getPageTag(fragment))) {
            this.resultIntent.putExtra("multimedia", JsonUtils3.toJson(to.getMultimedias()));
            this.fragment.setResultAndFinish(this.resultIntent);
        } else {
            PictureMatchingFragmentV2.previewCategory(fragment, previewUrl, to);
        }
    }
}

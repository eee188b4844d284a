/*
 * Handles the reply to a dish-icon preview request that the picture-matching fragment sends with
 * an image URL. On failure it writes the code and message into the given intent under "msg" and
 * finishes the page with it. On success it either returns the multimedia list as JSON or opens a
 * preview screen, chosen by the fragment's page tag and fixed ratio.
 */
package com.sankuai.ngboss.mainfeature.dish.picture;

import android.content.Intent;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;

import unnamed.BaseCallback2;
import unnamed.JsonUtils3;
import unnamed.StringUtils2;

public final class MultimediaCallback extends BaseCallback2<DishIconPreviewTO> {
    // multimedia中没有图标类型时,取传入的url
    final String url;
    final PictureMatchingFragment2 fragment;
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

    /**
     * 请求成功
     *
     * @param data 返回的数据
     */
    @Override
    public void onSuccess2(DishIconPreviewTO data) {
        // Starts from the requested URL. Each entry whose content type equals the icon type
        // overwrites it, so with several icon entries the last one wins, and with none the request
        // URL is kept.
        String finalUrl = url;
        for (MultimediaTO m : data.getMultimedias()) {
            if (m.getContentType() == DishIconPreviewTO.Companion.getIconType()) {
                finalUrl = String.valueOf(m.getFileUrl());
            }
        }
        // An empty ratio opens the V2 preview and any other ratio opens the category preview. A
        // non-empty page tag skips both and returns the raw list.
        if (StringUtils2.isEmpty(PictureMatchingFragment2.getFixedRatio(fragment))) {
            if (StringUtils2.isNotEmpty(PictureMatchingFragment2.getPageTag(fragment))) {
                intent.putExtra("multimedia", JsonUtils3.toJson(data.getMultimedias()));
                fragment.setResultAndFinish(intent);
            } else {
                PictureMatchingFragment2.showPreviewV2Bridge(fragment, finalUrl, data);
            }
        } else {
            if (StringUtils2.isNotEmpty(PictureMatchingFragment2.getPageTag(fragment))) {
                intent.putExtra("multimedia", JsonUtils3.toJson(data.getMultimedias()));
                fragment.setResultAndFinish(intent);
            } else {
                PictureMatchingFragment2.showCategoryPreviewBridge(fragment, finalUrl, data);
            }
        }
    }

    MultimediaCallback(String url, PictureMatchingFragment2 fragment, Intent intent) {
        super();
        this.url = url;
        this.fragment = fragment;
        this.intent = intent;
    }

}

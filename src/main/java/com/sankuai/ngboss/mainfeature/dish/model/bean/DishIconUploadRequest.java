/*
 * Builds an image upload request for one dish SPU: each constructor creates one Item, adds it to
 * poiUploadImgs and fills it, so the list holds exactly one entry. The first form sends a single
 * image URL with useMultimedia set to 0. The second sends a MultimediaTO list with useMultimedia 1
 * and copies the first entry's file URL into imgUrls.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ListUtils2;

/**
 * 上传图片bean
 */
@Keep
public class DishIconUploadRequest {


    @Keep
    private class Item {
        int useMultimedia = 1;
        long goodsId;
        // 图片链接
        List<String> imgUrls = new ArrayList<>();
        // 多媒体图片列表
        ArrayList<MultimediaTO> multimedias;
    }


    private ArrayList<Item> poiUploadImgs = new ArrayList<>();

    /**
     * 上传图片信息
     *
     * @param spuId 菜品spuId
     * @param url   图片url
     */
    public DishIconUploadRequest(long spuId, String url) {
        Item item = new Item();
        poiUploadImgs.add(item);
        item.goodsId = spuId;
        item.imgUrls.add(url);
        item.useMultimedia = 0;
    }

    /**
     * 上传图片信息
     *
     * @param spuId       菜品spuId
     * @param multimedias 多媒体信息
     */
    public DishIconUploadRequest(long spuId, @NotNull ArrayList<MultimediaTO> multimedias) {
        Item item = new Item();

        poiUploadImgs.add(item);
        item.goodsId = spuId;
        item.multimedias = multimedias;
        item.useMultimedia = 1;
        // With three entries, only the first one's file URL goes into imgUrls; a list that
        // ListUtils2.isEmpty reports as empty leaves imgUrls empty.
        if (!ListUtils2.isEmpty(multimedias)) {
            item.imgUrls.add(multimedias.get(0).getFileUrl());
        }
    }
}

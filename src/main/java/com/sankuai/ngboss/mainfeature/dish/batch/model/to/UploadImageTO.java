/*
 * Request body for batch image changes, holding one UploadImgsTO per dish with that dish's image
 * URLs and an optional multimedia list. Each entry also carries a useMultimedia flag that
 * setMultimedias derives from the list it is given.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

/**
 * 批量修改图片
 */
@Keep
public class UploadImageTO {
    public List<UploadImgsTO> poiUploadImgs;

    public List<UploadImgsTO> getPoiUploadImgs() {
        return poiUploadImgs;
    }

    public void setPoiUploadImgs(List<UploadImgsTO> poiUploadImgs) {
        this.poiUploadImgs = poiUploadImgs;
    }


    @Keep
    public static class UploadImgsTO {
        public long goodsId;
        public List<String> imgUrls;
        /**
         * This starts at 0, so an entry whose multimedias were never set reports that it has no
         * multimedia.
         */
        public int useMultimedia = 0;
        public List<MultimediaTO> multimedias;

        public void setMultimedias(List<MultimediaTO> multimedias) {
            // Keeps the flag in step with the list: an empty list gives 0 and a non-empty one
            // gives 1, so passing a list of two items sets the flag to 1.
            this.multimedias = multimedias;
            this.useMultimedia = CollectionUtils.isCollectionEmpty(multimedias) ? 0 : 1;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public List<MultimediaTO> getMultimedias() {
            return multimedias;
        }

        public int getUseMultimedia() {
            return useMultimedia;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }

        /**
         * Calling this after setMultimedias replaces the flag that method derived, and a later
         * setMultimedias call recomputes it, so the last of the two calls decides the value.
         */
        public void setUseMultimedia(int useMultimedia) {
            this.useMultimedia = useMultimedia;
        }
    }
}

/*
 * Builds preview image urls and heights for one dish image at several aspect ratios. Each ratio's
 * url comes from a multimedia entry whose content type matches a type from DishIconPreviewTO, and
 * each ratio's setter writes into those entries. Heights depend only on screenWidth, so they stay
 * 0 until setScreenWidth is called.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;

import java.util.ArrayList;

import unnamed.ListUtils4;

@Keep
public class DishIconPreviewVO {
    ArrayList<MultimediaTO> multimedias;
    int screenWidth;
    String url;

    public String getUrl() {
        return this.url;
    }

    /**
     * The plain url is stored first so that it is already the fallback; only the 4:3 and original
     * entries are overwritten, so getUrl16_9 and getUrl1_1 can still return an older entry url.
     */
    public void setUrl(String url) {
        this.url = url;
        setUrl4_3(url);
        setUrlOriginal(url);
    }

    // Falls back to the plain url when no multimedia entry of the given type has a file url
    private String getUrl(int contentType) {
        // Entries are scanned in list order and the first match wins; a null url field becomes an
        // empty string, so this never returns null.
        if (!ListUtils4.isEmpty(this.multimedias)) {
            for (MultimediaTO multimedia : this.multimedias) {
                if (multimedia.getContentType() == contentType && multimedia.getFileUrl() != null) {
                    return multimedia.getFileUrl();
                }
            }
        }
        if (this.url == null) {
            return "";
        }
        return this.url;
    }

    private void setUrl(int contentType, String url) {
        // Every entry of the type is overwritten, even with null. With a null or empty list
        // nothing is stored, and the getter then falls back to url.
        if (!ListUtils4.isEmpty(this.multimedias)) {
            for (MultimediaTO multimedia : this.multimedias) {
                if (multimedia.getContentType() == contentType) {
                    multimedia.setFileUrl(url);
                }
            }
        }
    }

    public int getHeight16_9() {
        // Integer division truncates: a width of 1080 gives 9720 / 16 = 607.
        return (this.screenWidth * 9) / 16;
    }

    public int getHeight1_1() {
        return this.screenWidth;
    }

    public int getHeight4_3() {
        return (this.screenWidth * 3) / 4;
    }

    public int getHeight55_14() {
        // A width of 1080 gives 15120 / 55 = 274 after truncation.
        return (this.screenWidth * 14) / 55;
    }

    public int getHeightOriginal() {
        // Computed in float and then truncated: a width of 1080 gives 1080 / 20 * 11 = 594.
        return (int) (((float) this.screenWidth) / 20.0f * 11.0f);
    }

    public ArrayList<MultimediaTO> getMultimedias() {
        return this.multimedias;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }

    public String getUrl16_9() {
        return getUrl(DishIconPreviewTO.Companion.getBy16By9Type());
    }

    public String getUrl1_1() {
        return getUrl(DishIconPreviewTO.Companion.get1By1Type());
    }

    public String getUrl4_3() {
        return getUrl(DishIconPreviewTO.Companion.get4By3Type());
    }

    public String getUrlOriginal() {
        return getUrl(DishIconPreviewTO.Companion.getOriginalType());
    }

    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setUrl16_9(String url16_9) {
        setUrl(DishIconPreviewTO.Companion.getBy16By9Type(), url16_9);
    }

    public void setUrl1_1(String url1_1) {
        setUrl(DishIconPreviewTO.Companion.get1By1Type(), url1_1);
    }

    public void setUrl4_3(String url4_3) {
        setUrl(DishIconPreviewTO.Companion.get4By3Type(), url4_3);
    }

    public void setUrlOriginal(String urlOriginal) {
        setUrl(DishIconPreviewTO.Companion.getOriginalType(), urlOriginal);
    }
}

/*
 * Holds the options for one image pick and crop as a plain mutable bean. Every field has a getter
 * and a setter that only read or store it, with no checks, so a caller may set any combination of
 * values. Fields left unset keep the defaults given where they are declared, such as one image at
 * most and WebP included. The crop screen reads the clip size, compression, static size bounds,
 * clip alpha, fix size, scene token and title. The other fields are only stored and returned here.
 * Being Serializable, an instance can be put into a Bundle or Intent as one extra.
 */
package com.meituan.sankuai.ImagePicker.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ImageParams implements Serializable {
    /**
     * Save quality for the crop screen. A value of 0 or below keeps that screen's default of 85,
     * and any other value is clamped there to 50..100.
     */
    private int compression;
    private int maxWidth;
    private int maxHeight;
    /**
     * Pixel bounds that the crop screen checks against the clipped bitmap. A min or max check runs
     * only when both its width and its height are above 0, so leaving either at 0 turns that check
     * off.
     */
    private int staticMinWidth;
    private int staticMinHeight;
    private int staticMaxWidth;
    private int staticMaxHeight;
    private int staticMaxLimitSize;
    private int GIFMaxLimitSize;
    private int GIFMaxWidth;
    private int GIFMaxHeight;
    private int GIFMinWidth;
    private int GIFMinHeight;
    private boolean needClip;
    /**
     * Target clip size in pixels. Its height-to-width ratio shapes the crop frame, which becomes
     * square when the width is 0. When both sides are above 0, the saved crop is rescaled toward
     * this size.
     */
    private int clipWidth;
    private int clipHeight;
    private int maxNum = 1;
    /**
     * This is Integer.MAX_VALUE widened into a long, so the default is 2147483647 rather than
     * Long.MAX_VALUE.
     */
    private long limitSize = Integer.MAX_VALUE;
    private boolean whetherLimitOriSize = false;
    private int resultType = 1;
    private long scaleImageSize = 524288; //单位为byte，512kb
    private boolean includeGif;
    /**
     * WebP is included unless turned off, unlike includeGif, which starts false.
     */
    private boolean includeWebp = true;
    private boolean clipAlpha;
    /**
     * The crop screen passes this to the clip layout, to the save call and as the permission
     * dialog's text. Nothing here sets a default, so it may be null.
     */
    private String sceneToken;
    /**
     * A non-empty title switches the crop screen to its black toolbar style and shows this text as
     * the title.
     */
    private String title;
    /**
     * The field keeps the "is" prefix while its setter is setDeleteOriginPic, so the setter
     * assigns it without "this".
     */
    private boolean isDeleteOriginPic = false;
    private boolean fixSize = false;
    /**
     * No default is set, so this is null until a caller sets it.
     */
    private List<String> formatList;

    public int getClipHeight() {
        return clipHeight;
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getCompression() {
        return compression;
    }

    public List<String> getFormatList() {
        return formatList;
    }

    public int getGIFMaxHeight() {
        return GIFMaxHeight;
    }

    public int getGIFMaxLimitSize() {
        return GIFMaxLimitSize;
    }

    public int getGIFMaxWidth() {
        return GIFMaxWidth;
    }

    public int getGIFMinHeight() {
        return GIFMinHeight;
    }

    public int getGIFMinWidth() {
        return GIFMinWidth;
    }

    public long getLimitSize() {
        return limitSize;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getResultType() {
        return resultType;
    }

    public long getScaleImageSize() {
        return scaleImageSize;
    }

    public String getSceneToken() {
        return sceneToken;
    }

    public int getStaticMaxHeight() {
        return staticMaxHeight;
    }

    public int getStaticMaxLimitSize() {
        return staticMaxLimitSize;
    }

    public int getStaticMaxWidth() {
        return staticMaxWidth;
    }

    public int getStaticMinHeight() {
        return staticMinHeight;
    }

    public int getStaticMinWidth() {
        return staticMinWidth;
    }

    public String getTitle() {
        return title;
    }

    public boolean isClipAlpha() {
        return clipAlpha;
    }

    public boolean isDeleteOriginPic() {
        return isDeleteOriginPic;
    }

    public boolean isFixSize() {
        return fixSize;
    }

    public boolean isIncludeGif() {
        return includeGif;
    }

    public boolean isIncludeWebp() {
        return includeWebp;
    }

    public boolean isNeedClip() {
        return needClip;
    }

    public void setClipAlpha(boolean clipAlpha) {
        this.clipAlpha = clipAlpha;
    }

    public void setClipHeight(int clipHeight) {
        this.clipHeight = clipHeight;
    }

    public void setClipWidth(int clipWidth) {
        this.clipWidth = clipWidth;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }

    public void setDeleteOriginPic(boolean deleteOriginPic) {
        isDeleteOriginPic = deleteOriginPic;
    }

    public void setFixSize(boolean fixSize) {
        this.fixSize = fixSize;
    }

    /**
     * Stores the caller's own list, not a copy, and getFormatList returns that same list. Later
     * changes made by either side are therefore seen by both.
     */
    public void setFormatList(List<String> formatList) {
        this.formatList = formatList;
    }

    public void setGIFMaxHeight(int GIFMaxHeight) {
        this.GIFMaxHeight = GIFMaxHeight;
    }

    public void setGIFMaxLimitSize(int GIFMaxLimitSize) {
        this.GIFMaxLimitSize = GIFMaxLimitSize;
    }

    public void setGIFMaxWidth(int GIFMaxWidth) {
        this.GIFMaxWidth = GIFMaxWidth;
    }

    public void setGIFMinHeight(int GIFMinHeight) {
        this.GIFMinHeight = GIFMinHeight;
    }

    public void setGIFMinWidth(int GIFMinWidth) {
        this.GIFMinWidth = GIFMinWidth;
    }

    public void setIncludeGif(boolean includeGif) {
        this.includeGif = includeGif;
    }

    public void setIncludeWebp(boolean includeWebp) {
        this.includeWebp = includeWebp;
    }

    public void setLimitSize(long limitSize) {
        this.limitSize = limitSize;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setNeedClip(boolean needClip) {
        this.needClip = needClip;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setScaleImageSize(long scaleImageSize) {
        this.scaleImageSize = scaleImageSize;
    }

    public void setSceneToken(String sceneToken) {
        this.sceneToken = sceneToken;
    }

    public void setStaticMaxHeight(int staticMaxHeight) {
        this.staticMaxHeight = staticMaxHeight;
    }

    public void setStaticMaxLimitSize(int staticMaxLimitSize) {
        this.staticMaxLimitSize = staticMaxLimitSize;
    }

    public void setStaticMaxWidth(int staticMaxWidth) {
        this.staticMaxWidth = staticMaxWidth;
    }

    public void setStaticMinHeight(int staticMinHeight) {
        this.staticMinHeight = staticMinHeight;
    }

    public void setStaticMinWidth(int staticMinWidth) {
        this.staticMinWidth = staticMinWidth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The matching getter is whetherLimitOriSize() rather than an "is" or "get" name, so JavaBeans
     * introspection will not pair the two as one property.
     */
    public void setWhetherLimitOriSize(boolean whetherLimitOriSize) {
        this.whetherLimitOriSize = whetherLimitOriSize;
    }

    @Override
    public String toString() {
        // Lists most fields for logging but leaves out includeWebp, whetherLimitOriSize and
        // isDeleteOriginPic. fixSize and formatList are wrapped in single quotes, the same way as
        // the string fields.
        return "ImageParams{" +
                "compression=" + compression +
                ", maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", staticMinWidth=" + staticMinWidth +
                ", staticMinHeight=" + staticMinHeight +
                ", staticMaxWidth=" + staticMaxWidth +
                ", staticMaxHeight=" + staticMaxHeight +
                ", staticMaxLimitSize=" + staticMaxLimitSize +
                ", GIFMaxLimitSize=" + GIFMaxLimitSize +
                ", GIFMaxWidth=" + GIFMaxWidth +
                ", GIFMaxHeight=" + GIFMaxHeight +
                ", GIFMinWidth=" + GIFMinWidth +
                ", GIFMinHeight=" + GIFMinHeight +
                ", needClip=" + needClip +
                ", clipWidth=" + clipWidth +
                ", clipHeight=" + clipHeight +
                ", maxNum=" + maxNum +
                ", limitSize=" + limitSize +
                ", resultType=" + resultType +
                ", scaleImageSize=" + scaleImageSize +
                ", includeGif=" + includeGif +
                ", clipAlpha=" + clipAlpha +
                ", sceneToken='" + sceneToken + '\'' +
                ", title='" + title + '\'' +
                ", fixSize='" + fixSize + '\'' +
                ", formatList='" + formatList + '\'' +
                '}';
    }

    public boolean whetherLimitOriSize() {
        return whetherLimitOriSize;
    }
}

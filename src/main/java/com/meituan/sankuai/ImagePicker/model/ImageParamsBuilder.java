/*
 * Builds an ImageParams in fluent style, letting the caller set some options and taking the rest
 * from the picker's configured defaults. Every setter writes straight into one ImageParams and
 * raises a matching flag. build then calls applyDefaults, which copies each unflagged option from
 * the config params held by ImagePickerImpl, or from a fresh ImageParams when the config has none.
 * The short aliases width, height, needClip and sceneToken only forward to their setters. build
 * returns the same instance the builder keeps writing to, not a copy.
 */
package com.meituan.sankuai.ImagePicker.model;

import unnamed.ImagePickerImpl;

public class ImageParamsBuilder {
    /**
     * Each ...Set flag marks an option the caller supplied, so applyDefaults leaves it untouched;
     * no code clears a flag once it is set.
     */
    private boolean compressionSet;
    private boolean maxWidthSet;
    private boolean maxHeightSet;
    private boolean needClipSet;
    private boolean clipWidthSet;
    private boolean clipHeightSet;
    private boolean maxNumSet;
    private boolean limitSizeSet;
    private boolean resultTypeSet;
    private boolean scaleImageSizeSet;
    private boolean includeGifSet;
    private boolean includeWebpSet;
    private boolean clipAlphaSet;
    private boolean sceneTokenSet;
    private boolean isDeleteOriginPicSet = false;
    private boolean titleSet;
    /**
     * The one ImageParams that every setter writes into and build returns, so setter calls made
     * after build still change the object already handed out.
     */
    private ImageParams mParams;

    public ImageParamsBuilder() {
        mParams = new ImageParams();
    }

    /**
     * 创建 Build 对象
     *
     * @return
     */
    public static ImageParamsBuilder create() {
        return new ImageParamsBuilder();
    }

    /**
     * 设置压缩质量
     *
     * @param compression 压缩质量
     */
    public ImageParamsBuilder setCompression(int compression) {
        mParams.setCompression(compression);
        // Raising the flag here is what keeps an explicit value, even 0, from being replaced by
        // the default in build.
        compressionSet = true;
        return this;
    }

    /**
     * 是否删除原文件
     *
     * @param isDeleteOriginPic
     */
    public ImageParamsBuilder setDeleteOriginPic(boolean isDeleteOriginPic) {
        mParams.setDeleteOriginPic(isDeleteOriginPic);
        isDeleteOriginPicSet = true;
        return this;
    }

    /**
     * 设置图片最大宽度,单位为像素
     *
     * @param maxWidth 最大宽度
     */
    public ImageParamsBuilder setMaxWidth(int maxWidth) {
        mParams.setMaxWidth(maxWidth);
        maxWidthSet = true;
        return this;
    }

    /**
     * 设置图片最大高度,单位为像素
     *
     * @param maxHeight 最大高度
     */
    public ImageParamsBuilder setMaxHeight(int maxHeight) {
        mParams.setMaxHeight(maxHeight);
        maxHeightSet = true;
        return this;
    }

    /**
     * Same as setClipWidth: the width the crop screen clips to.
     */
    public ImageParamsBuilder width(int clipWidth) {
        return setClipWidth(clipWidth);
    }

    /**
     * Same as setClipHeight: the height the crop screen clips to.
     */
    public ImageParamsBuilder height(int clipHeight) {
        return setClipHeight(clipHeight);
    }

    /**
     * Same as setNeedClip.
     */
    public ImageParamsBuilder needClip(boolean needClip) {
        return setNeedClip(needClip);
    }

    /**
     * Same as setSceneToken.
     */
    public ImageParamsBuilder sceneToken(String sceneToken) {
        return setSceneToken(sceneToken);
    }

    /**
     * 是否需要对图片剪切
     *
     * @param needClip 是否要剪
     */
    public ImageParamsBuilder setNeedClip(boolean needClip) {
        mParams.setNeedClip(needClip);
        needClipSet = true;
        return this;
    }

    /**
     * 设置结果的返回类型
     *
     * @param resultType 结果类型
     * @return
     */
    public ImageParamsBuilder setResultType(int resultType) {
        mParams.setResultType(resultType);
        resultTypeSet = true;
        return this;
    }

    /**
     * 设置剪切宽度,单位为像素
     *
     * @param clipWidth 宽度
     */
    public ImageParamsBuilder setClipWidth(int clipWidth) {
        mParams.setClipWidth(clipWidth);
        clipWidthSet = true;
        return this;
    }

    /**
     * 设置剪切高度,单位为像素
     *
     * @param clipHeight
     */
    public ImageParamsBuilder setClipHeight(int clipHeight) {
        mParams.setClipHeight(clipHeight);
        clipHeightSet = true;
        return this;
    }

    /**
     * 设置图片选择最多个数
     *
     * @param maxNum 最多个数
     */
    public ImageParamsBuilder setMaxNum(int maxNum) {
        mParams.setMaxNum(maxNum);
        maxNumSet = true;
        return this;
    }

    /**
     * 设置限制要求的图片大小
     *
     * @param limitSize 限制的大小
     */
    public ImageParamsBuilder setLimitSize(long limitSize) {
        mParams.setLimitSize(limitSize);
        limitSizeSet = true;
        return this;
    }

    /**
     * 设置原图是否限制大小,为true时限制,为false时不限制, 默认为false
     *
     * @param whetherLimitOriSize
     */
    public ImageParamsBuilder setWhetherLimitOriSize(boolean whetherLimitOriSize) {
        // This setter raises no flag and applyDefaults has no branch for it, so build keeps the
        // caller's value or whatever ImageParams starts with.
        mParams.setWhetherLimitOriSize(whetherLimitOriSize);
        return this;
    }

    /**
     * 设置scaleImageSize
     *
     * @param scaleImageSize
     * @return
     */
    public ImageParamsBuilder setScaleImageSize(long scaleImageSize) {
        mParams.setScaleImageSize(scaleImageSize);
        scaleImageSizeSet = true;
        return this;
    }

    /**
     * 是否支持拍照和相册选择 GIF 图片
     *
     * @param includeGif
     */
    public ImageParamsBuilder setIncludeGif(boolean includeGif) {
        mParams.setIncludeGif(includeGif);
        includeGifSet = true;
        return this;
    }

    /**
     * 是否支持拍照和相册选择 webp 图片
     *
     * @param includeWebp
     */
    public ImageParamsBuilder setIncludeWebp(boolean includeWebp) {
        mParams.setIncludeWebp(includeWebp);
        includeWebpSet = true;
        return this;
    }

    /**
     * 图片是否剪切背景透明
     *
     * @param clipAlpha
     */
    public ImageParamsBuilder setClipAlpha(boolean clipAlpha) {
        mParams.setClipAlpha(clipAlpha);
        clipAlphaSet = true;
        return this;
    }

    /**
     * 设置 Title
     *
     * @param title
     */
    public ImageParamsBuilder setTitle(String title) {
        mParams.setTitle(title);
        titleSet = true;
        return this;
    }

    /**
     * 设置 scene token
     *
     * @param sceneToken
     */
    public ImageParamsBuilder setSceneToken(String sceneToken) {
        mParams.setSceneToken(sceneToken);
        sceneTokenSet = true;
        return this;
    }

    /**
     * 构建出 ImageParams，未设置的项取默认参数
     *
     * @return
     */
    public ImageParams build() {
        // Defaults are read when build runs, not when the builder is created. Because
        // applyDefaults goes through the setters, all flags are true afterwards, and a second
        // build copies nothing.
        applyDefaults();
        return mParams;
    }

    private ImageParams getDefaultParams() {
        // Fetched from the ImagePickerImpl singleton on every build; when the config returns null,
        // a new ImageParams stands in and supplies that class's own initial values.
        ImageParams params = ImagePickerImpl.getInstance().getConfig().getParams();
        return params == null ? new ImageParams() : params;
    }

    private void applyDefaults() {
        // For example, if only setMaxNum(9) was called, maxNum stays 9 while compression, clip
        // sizes, result type, title and the rest come from defaultParams.
        ImageParams defaultParams = getDefaultParams();
        if (!compressionSet) {
            // Going through the setter rather than writing to mParams also raises the flag, which
            // is why a repeated build copies nothing again.
            setCompression(defaultParams.getCompression());
        }
        if (!maxWidthSet) {
            setMaxWidth(defaultParams.getMaxWidth());
        }
        if (!maxHeightSet) {
            setMaxHeight(defaultParams.getMaxHeight());
        }
        if (!clipWidthSet) {
            setClipWidth(defaultParams.getClipWidth());
        }
        // Each branch touches a single independent option, so the order of these checks has no
        // effect on the result.
        if (!isDeleteOriginPicSet) {
            setDeleteOriginPic(defaultParams.isDeleteOriginPic());
        }
        if (!clipHeightSet) {
            setClipHeight(defaultParams.getClipHeight());
        }
        if (!maxNumSet) {
            setMaxNum(defaultParams.getMaxNum());
        }
        if (!limitSizeSet) {
            setLimitSize(defaultParams.getLimitSize());
        }
        if (!needClipSet) {
            setNeedClip(defaultParams.isNeedClip());
        }
        if (!resultTypeSet) {
            setResultType(defaultParams.getResultType());
        }
        if (!scaleImageSizeSet) {
            setScaleImageSize(defaultParams.getScaleImageSize());
        }
        if (!includeGifSet) {
            setIncludeGif(defaultParams.isIncludeGif());
        }
        if (!includeWebpSet) {
            setIncludeWebp(defaultParams.isIncludeWebp());
        }
        if (!clipAlphaSet) {
            setClipAlpha(defaultParams.isClipAlpha());
        }
        if (!sceneTokenSet) {
            // The scene token and title are copied like the other options, so a configured default
            // scene token reaches any params built without one.
            setSceneToken(defaultParams.getSceneToken());
        }
        if (!titleSet) {
            setTitle(defaultParams.getTitle());
        }
    }
}

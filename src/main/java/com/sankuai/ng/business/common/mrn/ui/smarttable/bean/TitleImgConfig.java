/*
 * Holds the size, padding and image side for a column title image, read through Lombok getters,
 * and turns them into an ImageTitleFormat.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import android.content.Context;

import com.facebook.react.uimanager.PixelUtil;
import com.sankuai.ng.business.common.mrn.ui.smarttable.format.ImageTitleFormat;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class TitleImgConfig {
    /**
     * Stored in dp like width and height; converted to pixels only in createDrawable.
     */
    private float padding;
    /**
     * 图片相对文字的方向
     */
    private int direction;

    private float width;

    private float height;

    public ImageTitleFormat createDrawable(Context context) {
        // Each dp value is converted to pixels and truncated, e.g. 10.3 dp at density 3 gives 30.9
        // and then 30 px; direction is passed unchanged.
        return new ImageTitleFormat(context, (int) PixelUtil.toPixelFromDIP(getWidth()),
                (int) PixelUtil.toPixelFromDIP(getHeight()), getDirection(), (int) PixelUtil.toPixelFromDIP(getPadding()));
    }
}

/*
 * Holds the appearance settings of a toast. The constructor fills in defaults: white title and
 * text, black background, middle gravity, duration 0, and sizes read from dimension resources
 * through the given context. Getters expose every value, but only the text has a setter. Title,
 * icon, both typefaces and the icon size are never assigned here, so they stay null or zero.
 */
package com.sankuai.ng.ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;

import com.sankuai.ng.ui.component.common.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RMSToastConfig {
    private CharSequence title;
    private CharSequence text;
    private float titleSize;
    private float textSize;
    private float padding;
    private float iconSize;
    private float width;
    private float maxWidth;
    private int duration;
    private GravityEnum gravity;
    private Drawable icon;
    private Typeface titleTypeface;
    private Typeface typeface;
    @ColorInt
    private int titleColor;
    @ColorInt
    private int backgroundColor;
    @ColorInt
    private int textColor;

    private Context context;

    /**
     * The context must be non-null, because the dimension defaults are read from its resources
     * during construction.
     */
    public RMSToastConfig(Context ctx) {
        context = ctx;
        titleColor = Color.WHITE;
        titleSize = getDimension2(R.dimen.sp_20);
        textColor = Color.WHITE;
        textSize = getDimension2(R.dimen.sp_16);
        backgroundColor = Color.BLACK;
        padding = getDimension2(R.dimen.dp_6);
        width = getDimension2(R.dimen.dp_240);
        maxWidth = getDimension2(R.dimen.dp_520);
        gravity = GravityEnum.MIDDLE;
        duration = 0;
    }

    /**
     * Resources.getDimension returns the resource converted to pixels for the current display, so
     * the sizes here are pixel floats.
     */
    private float getDimension2(@DimenRes int rid) {
        return context.getResources().getDimension(rid);
    }

    public enum GravityEnum {
        START,
        MIDDLE,
        END
    }

    /**
     * Source retention means this marker exists only for source-level checks. It declares no
     * members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public CharSequence getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }

    public float getPadding() {
        return padding;
    }

    public int getDuration() {
        return duration;
    }

    public GravityEnum getGravity() {
        return gravity;
    }

    public Drawable getIcon() {
        return icon;
    }

    public float getIconSize() {
        return iconSize;
    }

    public float getWidth() {
        return width;
    }

    public CharSequence getTitle() {
        return title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public float getTitleSize() {
        return titleSize;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}

package com.sankuai.ngboss.baselibrary.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import unnamed.PageNameHolder;

/**
 * Reads the app's resources for code that has no Context of its own. Every method resolves the id
 * against the application's Resources, so the values follow the app's current configuration.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * Returns the application's Resources.
     */
    public static Resources getResources() {
        return PageNameHolder.getContext().getResources();
    }

    /**
     * Returns the string with the given id.
     */
    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Returns the string with the given id, formatted with the given arguments.
     */
    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    /**
     * Same as {@link #getString(int)}.
     */
    public static String getStringRes(int resId) {
        return getString(resId);
    }

    /**
     * Same as {@link #getString(int, Object...)}.
     */
    public static String formatString(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Same as {@link #getString(int, Object...)}.
     */
    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Same as {@link #getString(int, Object...)}.
     */
    public static String getFormatString(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Same as {@link #getString(int, Object...)}.
     */
    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }

    /**
     * Returns the string array with the given id.
     */
    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    /**
     * Returns the colour with the given id as an ARGB int.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(PageNameHolder.getContext(), resId);
    }

    /**
     * Returns the drawable with the given id.
     */
    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(PageNameHolder.getContext(), resId);
    }

    /**
     * Decodes the bitmap resource with the given id.
     */
    public static Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * Same as {@link #getBitmap(int)}.
     */
    public static Bitmap loadBitmap(int resId) {
        return getBitmap(resId);
    }

    /**
     * Returns the dimension with the given id in whole pixels, rounded as a size.
     */
    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    /**
     * Returns the dimension with the given id in whole pixels, truncated as an offset.
     */
    public static int getDimensionPixelOffset(int resId) {
        return getResources().getDimensionPixelOffset(resId);
    }

    /**
     * Returns the dimension with the given id in pixels, with the fraction dropped.
     */
    public static int getDimension(int resId) {
        return (int) getResources().getDimension(resId);
    }

    /**
     * Same as {@link #getDimensionPixelSize(int)}.
     */
    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Same as {@link #getDimensionPixelSize(int)}.
     */
    public static int getDimenPixels(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Same as {@link #getDimensionPixelSize(int)}.
     */
    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Same as {@link #getDimensionPixelSize(int)}.
     */
    public static int dimen(int resId) {
        return getDimensionPixelSize(resId);
    }
}

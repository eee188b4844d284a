package com.meituan.sankuai.cep.component.nativephotokit.utils;

import android.content.Context;

import java.util.Collection;

/**
 * Helpers of the photo kit's image lists and grids.
 */
public class ImageFileUtils {

    private ImageFileUtils() {
    }

    /**
     * Converts density-independent pixels to pixels on the context's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

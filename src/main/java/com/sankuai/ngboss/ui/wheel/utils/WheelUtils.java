package com.sankuai.ngboss.ui.wheel.utils;

import android.content.Context;

import java.util.Collection;

/**
 * Static helpers for the wheel package.
 */
public class WheelUtils {

    /**
     * 获取指定的一个Integer size的像素值
     * @param context Context上下文
     * @param resId 像素值的资源id
     * @return 像素值
     */
    public static int getPixelSize(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * 判断一个集合是否为空
     * @param clct Collection 数据集合
     * @return 判断数据是否为空
     */
    public static boolean isCollectionEmpty(Collection<?> clct) {
        // A null collection counts as empty.
        return clct == null || clct.isEmpty();
    }
}

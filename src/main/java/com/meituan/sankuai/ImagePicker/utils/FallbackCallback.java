package com.meituan.sankuai.ImagePicker.utils;

/**
 * 兜底回调
 */

public interface FallbackCallback {
    /**
     * 返回空
     */
    void onEmpty();
}

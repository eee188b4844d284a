/*
 * Receives the pick result, or null when the stream fails.
 */
package com.meituan.sankuai.ImagePicker.utils;

import unnamed.SelectImageResult;

/**
 * 选中结果回调
 */

public interface SelectCallback {
    void onSelected(SelectImageResult result);
}

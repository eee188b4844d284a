package com.meituan.sankuai.ImagePicker.utils;

import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

/**
 * 选中结果回调
 */

public interface SelectCallback {
    /**
     * result is null when the picker stream fails with an error.
     */
    void onSelected(SelectImageResult result);
}

/*
 * Single-method callback taking an app key, registered through
 * PickerController.setEmptyTokenListener.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

public interface EmptyTokenListener {
    void onEmptyTokenListener(String appKey);
}

/*
 * Single-method callback taking an int mode, passed to each PickerController startPicker method.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

public interface ModeSelectListener {
    void onModeSelected(int mode);
}

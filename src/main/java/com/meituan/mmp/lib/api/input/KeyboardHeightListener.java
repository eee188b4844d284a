package com.meituan.mmp.lib.api.input;

/**
 * Told by KeyboardHeightProvider when the soft keyboard's height changes.
 */
public interface KeyboardHeightListener {

    /**
     * @param height      the keyboard's height in pixels, 0 when it is hidden
     * @param orientation the screen orientation, as in Configuration.orientation
     */
    void onKeyboardHeightChanged(int height, int orientation);
}

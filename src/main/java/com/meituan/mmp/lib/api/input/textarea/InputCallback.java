/*
 * Callback for keyboard visibility changes and for keyboard height updates.
 */
package com.meituan.mmp.lib.api.input.textarea;

public interface InputCallback {
    void onKeyboardVisible(boolean visible);

    boolean onKeyboardHeight(int height);
}

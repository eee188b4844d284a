/*
 * Holds one process-wide InputCallback in a static instance and passes keyboard visibility and
 * height to it. setListener replaces any earlier callback, and both notify methods do nothing when
 * none is set.
 */
package com.meituan.mmp.lib.api.input.textarea;

public class KeyboardListenerCenter {
    public static KeyboardListenerCenter instance = new KeyboardListenerCenter();
    InputCallback listener;

    private KeyboardListenerCenter() {
    }

    public void setListener(InputCallback l) {
        this.listener = l;
    }

    public void notifyKeyboardVisibility(int height) {
        if (this.listener != null) {
            if (height != 0) {
                listener.onKeyboardVisible(true);
            } else {
                listener.onKeyboardVisible(false);
            }
        }
    }

    public boolean notifyHeightChange(int height) {
        if (this.listener != null) {
            // The callback's boolean result is ignored; true only means a callback was present.
            listener.onKeyboardHeight(height);
            return true;
        } else {
            return false;
        }
    }

}

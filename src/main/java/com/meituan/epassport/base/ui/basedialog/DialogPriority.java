/*
 * Ranks dialogs as NORMAL (0) or HIGH (1) and exposes the rank as an int.
 */
package com.meituan.epassport.base.ui.basedialog;

public enum DialogPriority {
    NORMAL(0),
    HIGH(1);

    private int value;

    DialogPriority(int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}

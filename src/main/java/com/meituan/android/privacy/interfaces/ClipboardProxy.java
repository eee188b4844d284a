/*
 * Clipboard read, write and presence check on ClipData, with no name argument.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ClipData;

public interface ClipboardProxy {
    ClipData getPrimaryClip();

    void setPrimaryClip(ClipData clip);

    boolean hasPrimaryClip();
}

/*
 * Same clipboard operations as ClipboardProxy, but each call carries a permission name.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ClipData;

public interface NamedClipboardProxy {
    ClipData getPrimaryClip(String permissionName);

    void setPrimaryClip(String permissionName, ClipData clip);

    boolean hasPrimaryClip(String permissionName);
}

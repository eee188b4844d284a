package com.meituan.mtwebkit;

import android.net.Uri;

/**
 * A web page's request for protected resources (camera, microphone, ...), granted or denied once.
 */
public abstract class MTPermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}

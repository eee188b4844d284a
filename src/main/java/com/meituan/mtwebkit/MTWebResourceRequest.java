package com.meituan.mtwebkit;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request a web page makes, as the web view reports it to its client.
 */
public interface MTWebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}

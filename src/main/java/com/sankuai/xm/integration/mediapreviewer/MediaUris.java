/*
 * Holds the different URIs of one media item, plus optional request headers kept per URI. Headers
 * are looked up by exact Uri equality in a private map.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.net.Uri;

import java.util.HashMap;

public class MediaUris {

    public Uri sourceUri;
    public Uri thumbnailUri;
    public Uri previewUri;
    public Uri originalUri;
    public Uri fallbackUri;

    /**
     * Keyed by the Uri itself, so headers set for one of the item's URIs do not apply to its other
     * URIs.
     */
    private HashMap<Uri, HashMap<String, String>> headers = new HashMap<>();

    /**
     * 设置指定 uri 的请求头，传 null 时移除
     */
    public void setHeaders(Uri uri, HashMap<String, String> headerMap) {
        // A null uri is ignored here and gets null from getHeaders, so null is never a key.
        if (uri == null) {
            return;
        }
        if (headerMap != null) {
            headers.put(uri, headerMap);
        } else {
            headers.remove(uri);
        }
    }

    /**
     * 获取指定 uri 的请求头
     */
    public HashMap<String, String> getHeaders(Uri uri) {
        // Returns null both for a null uri and for a uri that has no headers set.
        return uri == null ? null : headers.get(uri);
    }
}

/*
 * Presents a platform WebResourceRequest as an MTWebResourceRequest by forwarding each getter to
 * the wrapped request, with only the redirect flag guarded by an API level check.
 */
package com.meituan.mtwebkit.internal.system;

import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;

import com.meituan.mtwebkit.MTWebResourceRequest;

import java.util.Map;

class WebResourceRequestAdapter implements MTWebResourceRequest {
    private WebResourceRequest request;

    public WebResourceRequestAdapter(WebResourceRequest request) {
        this.request = request;
    }

    @Override
    public boolean isRedirect() {
        // isRedirect exists only from API 24 (N); below that every request is reported as not a
        // redirect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return request.isRedirect();
        }

        return false;
    }

    @Override
    public String getMethod() {
        return request.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return request.getRequestHeaders();
    }

    @Override
    public Uri getUrl() {
        return request.getUrl();
    }

    @Override
    public boolean hasGesture() {
        return request.hasGesture();
    }

    @Override
    public boolean isForMainFrame() {
        return request.isForMainFrame();
    }
}

/*
 * Carries a URL together with caller-supplied extra request headers and user-agent entries, with
 * helpers that read, set and remove the Referer entry inside that header map. The map and set are
 * kept by reference, so edits made here are seen by every holder of the same objects.
 */
package com.sankuai.titans.protocol.lifecycle;

import java.util.Map;
import java.util.Set;

public class WebOverrideUrlLoadingParam {
    private String url;
    private static final String REFERER_KEY = "Referer";
    private final Map<String, String> additionalHeaders;
    private final Set<String> additionalUA;

    /**
     * @param additionalHeaders 额外请求头
     * @param additionalUA      额外UA
     */
    public WebOverrideUrlLoadingParam(Map<String, String> additionalHeaders, Set<String> additionalUA) {
        this.additionalHeaders = additionalHeaders;
        this.additionalUA = additionalUA;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setReferer(String referer) {
        additionalHeaders.put(REFERER_KEY, referer);
    }

    public String getReferer() {
        return additionalHeaders.get(REFERER_KEY);
    }

    /**
     * Unlike setReferer and getReferer, this checks for a null header map and then does nothing.
     */
    public void removeReferer() {
        if (additionalHeaders != null) {
            additionalHeaders.remove(REFERER_KEY);
        }
    }

    public Map<String, String> getAdditionalHeaders() {
        return additionalHeaders;
    }

    public Set<String> getAdditionalUA() {
        return additionalUA;
    }
}

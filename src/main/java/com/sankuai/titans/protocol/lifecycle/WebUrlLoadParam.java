/*
 * Holds a URL to load with extra request headers and user-agent entries. The referer lives in the
 * header map under the literal key "Referer", the same key WebOverrideUrlLoadingParam uses.
 */
package com.sankuai.titans.protocol.lifecycle;

import java.util.Map;
import java.util.Set;

public final class WebUrlLoadParam {
    private String url;
    private final Map<String, String> additionalHeaders;
    private final Set<String> additionalUA;

    public WebUrlLoadParam(Map<String, String> additionalHeaders, Set<String> additionalUA) {
        this.additionalHeaders = additionalHeaders;
        this.additionalUA = additionalUA;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Writes into the map passed to the constructor, replacing any earlier referer, so the
     * caller's map changes too.
     */
    public void setReferer(String referer){
        additionalHeaders.put("Referer",referer);
    }

    public String getReferer(){
       return additionalHeaders.get("Referer");
    }

    public String getUrl(){
        return url;
    }

    public Map<String, String> getAdditionalHeaders() {
        return additionalHeaders;
    }

    public Set<String> getAdditionalUA() {
        return additionalUA;
    }
}

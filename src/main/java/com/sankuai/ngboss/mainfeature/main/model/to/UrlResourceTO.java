package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

/**
 * One url checkpoint of a batch resource check.
 */
@Keep
public class UrlResourceTO {
    // 待校验的url
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

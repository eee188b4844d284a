package com.sankuai.ngboss.knb.bean;

import android.support.annotation.Keep;

/**
 * The page's request to open the store filter and wait for its result: the page to open and
 * the action under which the result is published back.
 */
@Keep
public class OpenPoiFilterResultData {
    private String action;
    private String url;

    /** Returns the action the result is published back under. */
    public String getAction() {
        return action;
    }

    /** Returns the URL of the page to open. */
    public String getUrl() {
        return url;
    }
}

/*
 * Result of a short-URL request; shortUrl stays null when the response reports failure.
 */
package com.sankuai.android.share.keymodule.shortURL.request;

public class ShareShortUrlBean {

    public String shortUrl;

}

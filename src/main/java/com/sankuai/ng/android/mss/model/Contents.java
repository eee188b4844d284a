/*
 * Single entry of ListBucketResult.contents; size and lastModified stay unparsed strings.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class Contents {
    public String key;
    public String lastModified;
    public String etag;
    public String size;
    public String storageClass;
}

/*
 * Single entry of ListBucketResult.commonPrefixes, holding one prefix string.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class CommonPrefixes {
    public String prefix;
}

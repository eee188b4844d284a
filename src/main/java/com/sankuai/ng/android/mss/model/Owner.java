/*
 * Owner of a multipart upload, as carried in ListPartsResult.owner.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class Owner {
    public String id;
    public String displayName;
}

/*
 * Who started a multipart upload, as carried in ListPartsResult.initiator.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class Initiator {
    public String id;
    public String displayName;
}

/*
 * Response of IMssService.completeMultipartUpload, describing the assembled object.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class CompleteMultipartUploadResult {
    public String Location;
    public String Bucket;
    public String Key;
    public String ETag;
}

/*
 * One uploaded part, used in ListPartsResult and CompleteMultipartUpload alike.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class Part {
    public long PartNumber;
    public String lastModified;
    public String ETag;
    public String size;
}

/*
 * Response of IMssService.copyObject, giving the copy's modification time and ETag.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class CopyObjectResult {
    public String lastModified;
    public String eTag;
}

/*
 * Response of IMssService.initiateMultipartUpload; its uploadId feeds every later multipart call.
 */
package com.sankuai.ng.android.mss.model;

import android.support.annotation.Keep;

@Keep
public class InitiateMultipartUploadResult {
    public String bucket;
    public String key;
    public String uploadId;
}

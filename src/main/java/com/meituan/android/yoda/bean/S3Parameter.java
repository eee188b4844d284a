package com.meituan.android.yoda.bean;

import java.io.Serializable;

/**
 * Upload settings sent (encrypted) in the face-verify prompt as "s3" and read with Gson: the upload
 * url, the key prefix (dir) and the signed-form fields the image upload posts with each image.
 */
public class S3Parameter implements Serializable {
    private static final long serialVersionUID = 1L;

    public String url;
    public String dir;
    public String accessid;
    public String policy;
    public String signature;
}

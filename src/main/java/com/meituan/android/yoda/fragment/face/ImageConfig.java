package com.meituan.android.yoda.fragment.face;

import com.meituan.android.yoda.bean.AESKeys;
import com.meituan.android.yoda.bean.S3Parameter;

/**
 * Settings of the face-image upload, filled from the verify-info prompt: whether images are still
 * returned on a weak network, the image encryption keys and the upload (s3) parameters.
 */
public class ImageConfig {

    private int returnImageWeak;
    private AESKeys aesKeys;
    private S3Parameter s3Parameter;

    public int getReturnImageWeak() {
        return returnImageWeak;
    }

    public void setReturnImageWeak(int returnImageWeak) {
        this.returnImageWeak = returnImageWeak;
    }

    public AESKeys getAesKeys() {
        return aesKeys;
    }

    public void setAesKeys(AESKeys aesKeys) {
        this.aesKeys = aesKeys;
    }

    public S3Parameter getS3Parameter() {
        return s3Parameter;
    }

    public void setS3Parameter(S3Parameter s3Parameter) {
        this.s3Parameter = s3Parameter;
    }
}

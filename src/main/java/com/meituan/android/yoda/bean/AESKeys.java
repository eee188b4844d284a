package com.meituan.android.yoda.bean;

import java.io.Serializable;

/**
 * The image encryption key set sent (encrypted) in the face-verify prompt as "imageSecretKey".
 */
public class AESKeys implements Serializable {
    private static final long serialVersionUID = 1L;

    private String edk;

    public String getEdk() {
        return edk;
    }
}

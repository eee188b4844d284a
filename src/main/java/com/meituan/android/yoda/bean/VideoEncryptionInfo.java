package com.meituan.android.yoda.bean;

/**
 * Video encryption parameters from the face-verify prompt: key, iv and extra data (Base64-decoded)
 * and the encryption mode.
 */
public class VideoEncryptionInfo {
    public byte[] keyData;
    public byte[] ivData;
    public byte[] extraData;
    public int encryptMode;
}

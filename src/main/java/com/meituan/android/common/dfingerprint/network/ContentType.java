package com.meituan.android.common.dfingerprint.network;

/**
 * The content types the fingerprint requests name, each with its MIME text.
 */
public enum ContentType {
    application_json("application/json");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** The MIME text, such as "application/json". */
    public String getMimeType() {
        return mimeType;
    }
}

package com.meituan.android.common.dfingerprint;

import com.meituan.android.common.dfingerprint.network.ContentType;

/**
 * Settings of the device fingerprint's requests.
 */
public final class DFPConfigs {

    private DFPConfigs() {
    }

    /** The MIME text of the given content type, such as "application/json". */
    public static String getContentType(ContentType type) {
        return type.getMimeType();
    }
}

package com.dianping.nvnetwork;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Sends a request to the mock server instead of its own host.
 */
class MockRequests {

    /**
     * A copy of the request whose scheme and host (with port) are the mock host's; path, query and
     * everything else are kept. A request or mock host that cannot be parsed is returned as it is.
     */
    static Request mock(Request origin, String mockHost) {
        if (origin == null || TextUtils.isEmpty(mockHost) || TextUtils.isEmpty(origin.url())) {
            return origin;
        }
        Uri mock = Uri.parse(mockHost);
        Uri url = Uri.parse(origin.url());
        if (TextUtils.isEmpty(mock.getScheme()) || TextUtils.isEmpty(mock.getEncodedAuthority())) {
            return origin;
        }
        String mocked = url.buildUpon()
                .scheme(mock.getScheme())
                .encodedAuthority(mock.getEncodedAuthority())
                .build()
                .toString();
        return origin.newBuilder().url(mocked).build();
    }
}

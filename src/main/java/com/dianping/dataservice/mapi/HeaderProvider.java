/*
 * A process-wide singleton source of extra headers for a request. It is created lazily through the
 * holder class and forwards to a delegate HeaderSource.
 */
package com.dianping.dataservice.mapi;

import com.dianping.nvnetwork.Request;

import java.util.List;

public class HeaderProvider implements HeaderSource {
    private HeaderSource delegate = null;

    private HeaderProvider() {
    }

    public static HeaderProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final HeaderProvider INSTANCE = new HeaderProvider();
    }

    @Override
    public List<org.apache.http.NameValuePair> getAdditionalHeaders(Request request) {
        // With no delegate the result is null, meaning no additional headers rather than an empty
        // list.
        if (delegate == null) {
            return null;
        }
        return delegate.getAdditionalHeaders(request);
    }
}

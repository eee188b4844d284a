package com.dianping.dataservice.mapi;

import com.dianping.nvnetwork.Request;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Gives the extra headers a mapi request is sent with.
 */
public interface HeaderSource {

    /**
     * The headers to add to the request, or null when there are none.
     */
    List<NameValuePair> getAdditionalHeaders(Request request);
}

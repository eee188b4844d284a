package com.dianping.dataservice.http;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * What an HTTP request of the data service carries besides its URL: method, headers and timeout.
 */
public interface HttpRequestInfo {

    String getMethod();

    List<NameValuePair> getHeaders();

    long getTimeout();

    /**
     * Adds headers after the request was built.
     */
    void addHeaders(List<NameValuePair> additionalHeaders);
}

package com.dianping.dataservice.http;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * What an HTTP response of the data service carries: its status code and headers.
 */
public interface HttpResponseInfo {

    int getStatusCode();

    List<NameValuePair> getHeaders();
}

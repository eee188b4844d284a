/*
 * Records an HTTP response's status code and header list on top of DataPair. DataPair keeps the
 * request object as the key and the response body object as the value.
 */
package com.dianping.dataservice.http.impl;

import com.dianping.dataservice.http.HttpResponseInfo;
import com.dianping.dataservice.impl.DataPair;

import java.util.List;

/**
 * a http response
 *
 */
public class HttpResponse extends DataPair implements HttpResponseInfo {

    private int statusCode;

    private List<org.apache.http.NameValuePair> headers;

    /**
     * Arguments are stored as given without null checks, so headers may be null, as the protocol
     * subclass passes.
     */
    public HttpResponse(int statusCode, Object requst, List<org.apache.http.NameValuePair> headers, Object response) {
        super(requst, response);
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public List<org.apache.http.NameValuePair> getHeaders() {
        return headers;
    }

}

package com.sankuai.xm.base;

import com.sankuai.xm.network.NetworkRequest;
import com.sankuai.xm.network.httpurlconnection.merge.MergeListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A JSON request to the IM server: the subclass builds the body; equal requests may be merged
 * through a merge listener.
 */
public abstract class BaseRequest extends NetworkRequest {
    private final Map<String, String> headers;
    private MergeListener mergeListener;

    /**
     * @param url     the full address of the request
     * @param headers extra request headers, or null
     */
    public BaseRequest(String url, Map<String, String> headers) {
        super(url);
        this.headers = headers;
    }

    /**
     * Lets equal requests be merged as the listener says; null sends each on its own.
     */
    public void setMergeListener(MergeListener mergeListener) {
        this.mergeListener = mergeListener;
    }

    /**
     * The JSON body of the request.
     */
    protected abstract JSONObject buildRequestBody() throws JSONException;
}

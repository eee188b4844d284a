/*
 * Copies the method, URL and headers of a retrofit Request for Transport implementations to read.
 * Headers are flattened into a name-to-value map, and params are merged from the URL query and any
 * form body. The payload field only marks that a body exists. EncodedBody is the payload type that
 * wraps bytes into a retrofit RequestBody.
 */
package com.sankuai.meituan.mapfoundation.starship;

import android.net.Uri;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.FormBody;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class RequestSnapshot implements RequestBodies {

    String method;
    String url;
    Map<String, String> headers;
    Map<String, String> params;
    RequestPayload payload;

    public RequestSnapshot(final Request request) {
        this.url = request.url();
        this.method = request.method();
        headers = new HashMap<>();
        if (request.headers() != null) {
            for (Header header : request.headers()) {
                // Repeated header names collapse to the last value seen.
                headers.put(header.getName(), header.getValue());
            }
        }
        params = new HashMap<>();
        // query params embedded in URL
        Uri uri = Uri.parse(request.url());
        Set<String> keys = uri.getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                // getQueryParameter returns the first value, so a repeated query key keeps only
                // its first value.
                params.put(key, uri.getQueryParameter(key));
            }
        }
        // post params
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                // Form fields are added after query params, so url ?id=1 with form id=2 leaves
                // params id=2.
                params.put(formBody.name(i), formBody.value(i));
            }
        }
        // request payload
        if (request.body() != null) {
            // This marker payload carries no body bytes, only the fact that a body was present.
            payload = new RequestPayload() {
            };
        }
    }

    static class EncodedBody implements RequestPayload {

        RequestBody body;

        public EncodedBody(final String type, final byte[] data) {
            // Builds the retrofit body from the bytes and mime type that BodyFactory.create passes
            // through.
            body = RequestBodyBuilder.build(data, type);
        }

        RequestBody getBody() {
            return body;
        }
    }

}

package com.sankuai.meituan.mapfoundation.starship;

import android.net.Uri;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ag;
import com.sankuai.meituan.retrofit2.n;
import com.sankuai.meituan.retrofit2.p;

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
            // A header name seen twice keeps only its last value.
            for (p header : request.headers()) {
                headers.put(header.a(), header.b());
            }
        }
        params = new HashMap<>();
        // query params embedded in URL
        Uri uri = Uri.parse(request.url());
        Set<String> keys = uri.getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        // post params
        if (request.body() instanceof n) {
            n formBody = (n) request.body();
            for (int i = 0; i < formBody.a(); i++) {
                params.put(formBody.a(i), formBody.c(i));
            }
        }
        // request payload
        if (request.body() != null) {
            payload = new RequestPayload() {
            };
        }
    }

    static class EncodedBody implements RequestPayload {

        RequestBody body;

        public EncodedBody(final String type, final byte[] data) {
            body = ag.a(data, type);
        }

        RequestBody getBody() {
            return body;
        }
    }

}

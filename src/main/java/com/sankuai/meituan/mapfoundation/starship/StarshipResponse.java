/*
 * The response a Transport returns; RetrofitExchange copies its code and headers and wraps its
 * Payload as the body.
 */
package com.sankuai.meituan.mapfoundation.starship;

import java.io.InputStream;
import java.util.Map;

public interface StarshipResponse {

    int getStatusCode();

    Map<String, String> getHeaders();

    Payload getBody();

    interface Payload {

        String getContentType();

        long getContentLength();

        InputStream openStream();

        void close();

    }

}

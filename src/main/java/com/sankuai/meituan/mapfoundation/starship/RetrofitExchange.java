/*
 * Adapts one retrofit interceptor call to the Transport.Exchange contract. It holds the original
 * request, the chain, and a RequestSnapshot of the request for the transport to read. It then
 * turns the transport's StarshipResponse back into a retrofit RawResponse. buildResponse first
 * makes a placeholder response that carries only the request URL, then uses RawResponse.Builder to
 * merge the transport's status code, headers and body on top of it.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Interceptor2;

import java.io.InputStream;
import java.util.List;

class RetrofitExchange implements Transport.Exchange {

    Request request;
    Interceptor2.Chain chain;
    RequestBodies snapshot;
    /**
     * Set by buildResponse; it holds the placeholder, not the merged response that buildResponse
     * returns.
     */
    RawResponse rawResponse;

    RetrofitExchange(final Request request, final Interceptor2.Chain chain) {
        this.request = request;
        this.chain = chain;
        this.snapshot = new RequestSnapshot(request);
    }

    /**
     * Create the returned response by current request and merge the returned response from {@link StarshipResponse}
     */
    RawResponse buildResponse(final StarshipResponse response) {
        // The placeholder's -1 code is always overwritten with the transport's status, while its
        // null reason, headers and body stay empty unless the transport supplies them.
        rawResponse = new RawResponse() {
            @Override
            public String url() {
                return request.url();
            }

            @Override
            public int code() {
                return -1;
            }

            @Override
            public String reason() {
                return null;
            }

            @Override
            public List<Header> headers() {
                return null;
            }

            @Override
            public ResponseBody body() {
                return null;
            }
        };
        return mergeResponse(rawResponse, response);
    }

    private RawResponse mergeResponse(RawResponse preResponse, final StarshipResponse newResponse) {
        RawResponse.Builder builder = new RawResponse.Builder(preResponse);
        builder.setCode(newResponse.getStatusCode());
        // getHeaders must not return null, since its key set is read directly.
        for (String key: newResponse.getHeaders().keySet()) {
            // replace any existing header of the same name
            builder.removeHeader(key);
            builder.addHeader(key, newResponse.getHeaders().get(key));
        }
        // A null transport body leaves the body copied from the placeholder.
        if (newResponse.getBody() != null) {
            // The wrapper calls getBody on each use instead of caching it, so the transport's
            // getBody should keep returning the same payload.
            builder.setBody(new ResponseBody() {
                @Override
                public String contentType() {
                    return newResponse.getBody().getContentType();
                }

                @Override
                public long contentLength() {
                    return newResponse.getBody().getContentLength();
                }

                @Override
                public InputStream source() {
                    // Each call opens a new stream from the payload, and closing the body closes
                    // the payload.
                    return newResponse.getBody().openStream();
                }

                @Override
                public void close() {
                    newResponse.getBody().close();
                }
            });
        }

        return builder.build();
    }
}

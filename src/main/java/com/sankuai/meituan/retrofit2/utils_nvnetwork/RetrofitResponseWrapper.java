/*
 * This class adapts an NV network response and its request to the Retrofit raw response interface.
 * Headers are copied once, in the constructor, into a list of Header objects. Each body() call
 * builds a new body that reads content type, length and bytes directly from the wrapped response.
 * The URL comes from the request and the status code from the response, and reason() always
 * returns null.
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RetrofitResponseWrapper implements RawResponse {
    private Response response;
    private Request request;
    private List<Header> headersList;

    public RetrofitResponseWrapper(Response response, Request request) {
        this.request = request;
        this.response = response;
        HashMap<String, String> headers = response.headers();
        // With null or empty headers the list stays null, so headers() returns null rather than an
        // empty list.
        if (headers != null && headers.size() > 0) {
            headersList = new ArrayList<Header>(headers.size());
            Map.Entry<String, String> entry;
            for (Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator(); iterator.hasNext(); ) {
                entry = iterator.next();
                headersList.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
    }

    @Override
    public String url() {
        return request.url();
    }

    @Override
    public int code() {
        return response.statusCode();
    }

    @Override
    public String reason() {
        return null;
    }

    @Override
    public List<Header> headers() {
        return headersList;
    }

    @Override
    public ResponseBody body() {
        return new ResponseBody() {

            @Override
            public String contentType() {
                return HttpHeaders.getHeader(response.headers(), "Content-Type");
            }

            @Override
            public long contentLength() {

                // For a 10-byte body with no Content-Length header, the length becomes 10. When
                // neither the header nor a body is present, the negative value is returned
                // unchanged.
                long length = HttpHeaders.contentLength(response.headers());
                // Fall back to the body size when no Content-Length header is present
                if (length < 0) {
                    if (response.result() != null) {
                        length = response.result().length;
                    }
                }
                return length;
            }

            @Override
            public InputStream source() {
                // A null body gives an empty stream, so callers can read without a null check.
                // Each call returns a new stream over the same bytes.
                if (response.result() == null) {
                    return new ByteArrayInputStream(new byte[0]);
                } else {
                    return new ByteArrayInputStream(response.result());
                }
            }
        };
    }

}

/*
 * Adapts a network library's Request and Response pair to RawResponse: the URL comes from the
 * request, the status code and body come from the response, and headers are copied once at
 * construction. Building one also publishes the response's timing model to the shared
 * ResponseExtras instance, so each new NvResponse replaces the interval model that later readers
 * see.
 */
package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.dianping.nvnetwork.FullLinkIntervalModel;
import com.dianping.nvnetwork.NvHeader;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.sankuai.meituan.retrofit2.Header2;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.ext.ResponseExtras;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NvResponse implements RawResponse {

    private Request request;
    private Response response;
    private List<Header2> headers;

    public NvResponse(Response response, Request request) {
        this.request = request;
        this.response = response;
        List<NvHeader> headerList = response.getHeaderList();
        // When the response has no headers or an empty list, the headers field stays null and
        // headers() returns null; null entries are skipped.
        if (headerList != null && headerList.size() > 0) {
            this.headers = new ArrayList<>(headerList.size());
            for (NvHeader item : headerList) {
                if (item != null) {
                    this.headers.add(new Header2(item.name(), item.value()));
                }
            }
        }

        ResponseExtras extras = ResponseExtras.getInstance();
        FullLinkIntervalModel model = this.response.getFullLinkIntervalModel();
        if (extras != null && model != null) {
            extras.setIntervalModel(new IntervalModelWrapper(model));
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
        // No reason phrase is taken from the wrapped response, so this is always null.
        return null;
    }

    @Override
    public List<Header2> headers() {
        return headers;
    }

    @Override
    public ResponseBody body() {
        return new ResponseBody() {
            @Override
            public String contentType() {
                return HeaderUtils.getHeader(response.headers(), "Content-Type");
            }

            @Override
            public long contentLength() {
                long contentLength = HeaderUtils.getContentLength(response.headers());
                // Falls back to the result's byte length when HeaderUtils reports a negative
                // length; with no usable length and a 512-byte result, this reports 512.
                if (contentLength < 0 && response.result() != null) {
                    contentLength = response.result().length;
                }

                return contentLength;
            }

            @Override
            public InputStream source() {
                // A null result yields an empty stream rather than null; each call returns a new
                // stream positioned at the first byte.
                if (response.result() == null) {
                    return new ByteArrayInputStream(new byte[0]);
                }

                ByteArrayInputStream inputStream = new ByteArrayInputStream(response.result());
                return inputStream;
            }
        };
    }
}

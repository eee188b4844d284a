/*
 * Adapts a network Response and its Request to StubResponse. The status code and URL are read from
 * them on each call. Headers are copied once, in the constructor, into a Header list, and body()
 * wraps the response's result bytes in a new object on each call.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NvHttpResponse implements StubResponse {

    private Request request;
    private Response response;
    private List<Header> headerList;

    @Override
    public int code() {
        return response.statusCode();
    }

    @Override
    public List<Header> headers() {
        return headerList;
    }

    /**
     * Always null, because the reason phrase is never read from the response.
     */
    @Override
    public String reason() {
        return null;
    }

    @Override
    public String url() {
        return request.url();
    }

    @Override
    public ResponseBody2 body() {
        return new ResponseBody2() {
            @Override
            public long contentLength() {
                // Takes the length from the headers first and uses the result array's length only
                // when that value is negative; for example, a header length of -1 with a 512-byte
                // result gives 512, and with no result -1 is returned.
                long tmp = HeaderUtils.contentLength(response.headers());
                if (tmp < 0L && response.result() != null) {
                    tmp = response.result().length;
                }
                return tmp;
            }

            @Override
            public InputStream byteStream() {
                // A null result yields an empty stream rather than null, and each call returns a
                // new stream starting at offset 0.
                if (response.result() == null) {
                    return new ByteArrayInputStream(new byte[0]);
                }
                return new ByteArrayInputStream(response.result());
            }

            @Override
            public String contentType() {
                return HeaderUtils.getHeader(response.headers(), "Content-Type");
            }
        };
    }

    public NvHttpResponse(Response response, Request request) {
        this.request = request;
        this.response = response;
        HashMap<String, String> headers = response.headers();
        // With null or empty headers headerList stays null, so headers() then returns null instead
        // of an empty list.
        if (headers != null && headers.size() > 0) {
            headerList = new ArrayList<>(headers.size());
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                headerList.add(new Header(entry.getKey(), entry.getValue()));
            }
        }
    }

}

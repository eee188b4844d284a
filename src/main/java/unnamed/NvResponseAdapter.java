/*
 * Presents an nvnetwork Response and its Request through the HttpResponse2 interface. The
 * constructor copies the response headers into retrofit Header objects once. It also records the
 * response's full-link timing in FullLinkTracker. body() then wraps the raw result bytes on
 * demand, taking length and content type from the response headers.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Header;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NvResponseAdapter implements HttpResponse2 {
    private Request request;
    private Response response;
    private List<Header> headers;

    public NvResponseAdapter(Response response, Request request) {
        this.request = request;
        this.response = response;

        List<ResponseHeader> originHeaders = response.getHeaderList();
        // With no header list or an empty one, headers stays null, so headers() returns null
        // rather than an empty list.
        if (originHeaders != null && originHeaders.size() > 0) {
            headers = new ArrayList<Header>(originHeaders.size());
            for (ResponseHeader header : originHeaders) {
                // Null entries are dropped, so the copy can be shorter than the original list.
                if (header != null) {
                    headers.add(new Header(header.getName(), header.getValue()));
                }
            }
        }

        // 性能追踪
        FullLinkTracker fullLinkTracker = FullLinkTracker.getInstance();
        FullLinkIntervalModel fullLinkIntervalModel = response.getFullLinkIntervalModel();
        if (fullLinkTracker != null && fullLinkIntervalModel != null) {
            fullLinkTracker.record(new FullLinkIntervalEvent(fullLinkIntervalModel));
        }
    }

    @Override
    public ResponseBody body() {
        return new ResponseBody() {
            @Override
            public long contentLength() {
                long length = HeaderUtils.getContentLength(response.headers());
                // When the header length is negative, the byte count is used instead; for example,
                // -1 with a 512-byte result yields 512.
                if (length < 0 && response.result() != null) {
                    return response.result().length;
                }
                return length;
            }

            @Override
            public InputStream source() {
                if (response.result() == null) {
                    // A null result gives an empty stream rather than null; each call opens a new
                    // stream over the same bytes.
                    return new ByteArrayInputStream(new byte[]{});
                }
                return new ByteArrayInputStream(response.result());
            }

            @Override
            public String contentType() {
                return HeaderUtils.getHeader(response.headers(), "Content-Type");
            }
        };
    }

    @Override
    public int code() {
        return response.statusCode();
    }

    @Override
    public List<Header> headers() {
        return headers;
    }

    @Override
    public String reason() {
        return null;
    }

    @Override
    public String url() {
        return request.url();
    }
}

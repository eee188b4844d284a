/*
 * An HttpRequest that is also a StreamSource. It keeps a NotifyLevel callback, an IndexedSupplier
 * parser, a streaming flag, an optional path and a size limit, and exposes them through the
 * StreamSource methods and getters. When a body is given without a Content-Type header, the
 * constructor adds one set to application/mapi.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapiRequest<T>
        extends HttpRequest
        implements StreamSource<T> {
    private NotifyLevel callback;
    private IndexedSupplier<T> parser;
    private boolean streaming;
    private String path;
    /**
     * The constructor assigns this in every case, so the initial 100 is replaced before any getter
     * can read it.
     */
    private int maxSize = 100;

    public MapiRequest(
            String type,
            String uri,
            InputStream entity,
            NotifyLevel callback,
            boolean streaming,
            int maxFileSizeInMBytes,
            List<NameValuePair> headers,
            long timeoutInMillis,
            IndexedSupplier<T> parser) {
        super(type, uri, entity, headers, timeoutInMillis);
        this.callback = callback;
        this.parser = parser;
        this.streaming = streaming;
        // The caller's size limit is kept only for streaming requests, and non-streaming ones get
        // 100. getMaxSize reports the kept value.
        this.maxSize = streaming
                ? maxFileSizeInMBytes : 100;

        // The header check ignores case, so a caller's "content-type" prevents the default; with
        // no body nothing is added.
        if (entity != null && !hasHeader(headers, "Content-Type")) {
            List<NameValuePair> headerList = new ArrayList<>();
            headerList.add(new HeaderPair(
                    "Content-Type", "application/mapi"));
            addHeaders(headerList);
        }
    }

    private boolean hasHeader(List<NameValuePair> headers, String key) {
        // A null list counts as having no headers.
        if (headers == null) {
            return false;
        }
        for (NameValuePair pair : headers) {
            if (pair.getName().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // Readiness reports the streaming flag itself.
        return streaming;
    }


    @Override
    public NotifyLevel getDataKey() {
        return this.callback;
    }

    @Override
    public IndexedSupplier<T> getResource() {
        return this.parser;
    }

    public String getPath() {
        return path;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

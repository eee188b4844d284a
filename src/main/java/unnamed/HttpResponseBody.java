/*
 * Response body built from headers and a source. f parses the Content-Type header and returns null
 * when it is absent, c passes the headers to lja.c, and j returns the source.
 */
package unnamed;

public final class HttpResponseBody extends nzc {

    private final rm0 source;

    private final c35 headers;

    public HttpResponseBody(c35 headers, rm0 source) {
        this.headers = headers;
        this.source = source;
    }

    @Override
    public ox7 f() {
        String contentType = headers.a("Content-Type");
        return contentType != null ? ox7.c(contentType) : null;
    }

    @Override
    public long c() {
        return lja.c(headers);
    }

    @Override
    public rm0 j() {
        return this.source;
    }
}

package unnamed;

import java.io.IOException;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface HttpCodec {
    /**
     * Returns an output stream where the request body can be streamed.
     */
    Sink createRequestBody(HttpRequest5 request, long contentLength) throws IOException;

    /**
     * Writes the request line and headers before any body is streamed.
     */
    void writeRequestHeaders(HttpRequest5 request) throws IOException;

    void finishRequest() throws IOException;

    /**
     * Parses the status line and headers into a response builder.
     */
    Response.Builder readResponseHeaders() throws IOException;

    ResponseBody openResponseBody(Response response) throws IOException;

    void setHttpEngine(HttpEngine httpEngine);

    /**
     * Cancels this stream.
     */
    void cancel();

    void writeRequestBody(RequestBodyWriter requestBodyWriter) throws IOException;
}

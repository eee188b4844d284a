package unnamed;

import com.sankuai.meituan.retrofit2.Response;

/**
 * An exception thrown for an unsuccessful HTTP response.
 * <p>
 * The message is built from the response's status code and message.
 */
public final class HttpException extends Exception {
    private final int statusCode;
    private final String statusMessage;
    /**
     * Transient keeps the response out of serialization, so it is null after deserializing.
     */
    private final transient Response<?> response;

    public HttpException(Response<?> response) {
        // A null response gives the message "HTTP " and status code -1. Otherwise the message
        // reads like "HTTP 404 Not Found".
        super("HTTP " + (response == null ? "" : response.code() + " " + response.message()));
        if (response != null) {
            this.statusCode = response.code();
            this.statusMessage = response.message();
        } else {
            this.statusCode = -1;
            this.statusMessage = null;
        }
        this.response = response;
    }

    /**
     * HTTP status code.
     */
    public int getStatusCode() {
        return statusCode;
    }
}

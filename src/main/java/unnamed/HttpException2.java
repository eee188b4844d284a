/*
 * Checked exception wrapping an HTTP response. Its message reads "HTTP <code> <message>", or just
 * "HTTP " when the response is null.
 */
package unnamed;

import com.sankuai.meituan.retrofit2.Response;

public final class HttpException2 extends Exception {
    public int getStatusCode() {
        return statusCode;
    }

    private final int statusCode;
    private final String statusMessage;
    private final transient Response<?> response;

    public HttpException2(final Response<?> response) {
        super("HTTP " + (response == null ? "" : (response.code() + " " + response.message())));
        if (response != null) {
            this.statusCode = response.code();
            this.statusMessage = response.message();
        } else {
            // A status code of -1 marks a missing response; statusMessage stays null in that case.
            this.statusCode = -1;
            this.statusMessage = null;
        }
        this.response = response;
    }
}

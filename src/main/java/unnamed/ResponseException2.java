/*
 * Exception carrying the ApiResponse2 that described the failure; the throwable form reuses the
 * cause's message and keeps the throwable as the cause.
 */
package unnamed;

public class ResponseException2 extends Exception {
    private ApiResponse2<?> errorBody;

    ResponseException2(ApiResponse2<?> errorBody, Throwable throwable) {
        super(throwable.getMessage(), throwable);
        this.errorBody = errorBody;
    }

    ResponseException2(ApiResponse2<?> errorBody, String errorDesc) {
        super(errorDesc);
        this.errorBody = errorBody;
    }

    public ApiResponse2<?> getErrorBody() {
        return this.errorBody;
    }
}

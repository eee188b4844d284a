package unnamed;

/**
 * Carries the parsed error response along with the message or cause.
 */
public class ResponseException2 extends Exception {
    private ApiResponse<?> errorBody;

    /**
     * The throwable must be non-null; its message becomes this exception's message.
     */
    ResponseException2(ApiResponse<?> errorBody, Throwable throwable) {
        super(throwable.getMessage(), throwable);
        this.errorBody = errorBody;
    }

    ResponseException2(ApiResponse<?> errorBody, String errorDesc) {
        super(errorDesc);
        this.errorBody = errorBody;
    }

    public ApiResponse<?> getErrorBody() {
        return this.errorBody;
    }
}

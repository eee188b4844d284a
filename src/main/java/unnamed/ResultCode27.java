package unnamed;

/**
 * The failures a remote data fetch reports, each with its code and message. The codes and
 * messages are stated nowhere in the tree: this build's choice.
 */
public enum ResultCode27 {
    /** The request failed, or its response was unsuccessful or had no body. */
    ErrorRequestFailException(-1, "request failed"),
    /** The response body was empty. */
    Data(-2, "no data"),
    /** The response could not be read or parsed. */
    ErrorResponseParseException(-3, "response parse error");

    public final int code;
    public final String msg;

    ResultCode27(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}

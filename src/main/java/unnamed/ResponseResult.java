package unnamed;

import com.sankuai.meituan.retrofit2.Response;

/**
 * What a call ended with, as one value: either its response or the error it failed with. Exactly
 * one of the two is set.
 */
public final class ResponseResult<T> {
    private final Response<T> response;
    private final Throwable error;

    private ResponseResult(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    /**
     * A result for a call that failed with error.
     */
    public static <T> ResponseResult<T> fromError(Throwable error) {
        if (error == null) {
            throw new NullPointerException("error == null");
        }
        return new ResponseResult<>(null, error);
    }

    /**
     * A result for a call that got response.
     */
    public static <T> ResponseResult<T> fromResponse(Response<T> response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return new ResponseResult<>(response, null);
    }

    /**
     * The response, or null when the call failed.
     */
    public Response<T> response() {
        return response;
    }

    /**
     * The error, or null when the call got a response.
     */
    public Throwable error() {
        return error;
    }
}

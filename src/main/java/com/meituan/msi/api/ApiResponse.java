package com.meituan.msi.api;

/**
 * The answer to one MSI API call: its status code and message, the data it carries, how it is
 * delivered, and for a failure the error's type and code.
 */
public class ApiResponse<T> {
    /** Status of a call whose API is not implemented (this build's choice of value). */
    public static final int NOT_FUND = 404;
    /** Status of a call whose API threw while it ran (this build's choice of value). */
    public static final int API_EXCEPTION = 500;

    /**
     * How a response reaches the caller: callbackValue goes through the call's callback.
     */
    public enum ResponseType {
        callbackValue
    }

    public final int code;
    public final String msg;
    public final T data;
    public final ResponseType type;
    public final IError error;

    public ApiResponse(int code, String msg, T data, ResponseType type, IError error) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.type = type;
        this.error = error;
    }

    /**
     * A failure of the given request (which may be null) with status code and message.
     */
    public static <T> ApiResponse<T> negativeResponse(ApiRequest<?> request, int code, String msg, ResponseType type) {
        return negativeResponse(request, code, msg, null, type, null);
    }

    /**
     * A failure of the given request (which may be null) with status code, message, data and
     * error.
     */
    public static <T> ApiResponse<T> negativeResponse(ApiRequest<?> request, int code, String msg, T data, ResponseType type, IError error) {
        return new ApiResponse<>(code, msg, data, type, error);
    }

    /**
     * A failure from an exception: status API_EXCEPTION and the exception's message; an exception
     * that is an IError keeps its own type and code.
     */
    public static <T> ApiResponse<T> negativeResponse(ApiRequest<?> request, Throwable throwable, ResponseType type) {
        return negativeResponse(request, throwable, type, ApiError.fromThrowable(throwable));
    }

    /**
     * A failure from an exception with the given error.
     */
    public static <T> ApiResponse<T> negativeResponse(ApiRequest<?> request, Throwable throwable, ResponseType type, IError error) {
        return negativeResponse(request, API_EXCEPTION, throwable == null ? null : throwable.getMessage(), null, type, error);
    }

}

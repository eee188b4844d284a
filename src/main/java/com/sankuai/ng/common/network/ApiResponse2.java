package com.sankuai.ng.common.network;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a business API's JSON answer: a result code (0 for success), a message and the
 * data of the call.
 */
public class ApiResponse2<T> {
    /** The code of a successful call. */
    public static final int SUCCESS = 0;

    @SerializedName("code")
    private int code = -1;
    @SerializedName(value = "msg", alternate = {"message"})
    private String message;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the message, or {@code defaultMessage} when the answer carries none.
     */
    public String getMessage(String defaultMessage) {
        return message == null || message.isEmpty() ? defaultMessage : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Whether the server reports the call as done.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}

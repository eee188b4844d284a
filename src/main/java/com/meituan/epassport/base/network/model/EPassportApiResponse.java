package com.meituan.epassport.base.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of a passport API answer: a status (code 0 for success, and a message) and the
 * data of the call.
 */
public class EPassportApiResponse<T> {

    @SerializedName("status")
    private Status status;
    @SerializedName("data")
    private T data;

    public Status getStatus() {
        return status == null ? new Status() : status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getStatusCode() {
        return getStatus().getCode();
    }

    /**
     * The status message, or {@code defaultMessage} when there is none.
     */
    public String getStatusMessage(String defaultMessage) {
        String message = getStatus().getMessage();
        return message == null || message.isEmpty() ? defaultMessage : message;
    }

    /**
     * Whether the server reports the call as done.
     */
    public boolean isSuccess() {
        return status != null && status.getCode() == 0;
    }

    @Override
    public String toString() {
        return "EPassportApiResponse{code=" + getStatusCode() + ", message=" + getStatus().getMessage()
                + ", data=" + data + '}';
    }

    /**
     * The result code and message of a call.
     */
    public static class Status {
        @SerializedName("code")
        private int code = -1;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}

package com.meituan.android.yoda.retrofit;

import java.io.Serializable;
import java.util.List;

/**
 * The error of a verification: its code and message, with the extra facts some verification
 * steps fill in (the request code, icons to show, the name and id number of a face check).
 */
public class Error implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public String requestCode;
    public List<String> icons;
    public String realName;
    public String identityNum;
    /** 1 once the error has been shown to the user. */
    public int YODErrorUserInteractionKey;

    /**
     * Makes an empty error; the caller fills in the code and message.
     */
    public Error() {
    }

    /**
     * Makes an error with its code and message.
     */
    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + "}";
    }
}

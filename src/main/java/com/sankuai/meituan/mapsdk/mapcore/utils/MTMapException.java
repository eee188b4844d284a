/*
 * Checked map exception that derives its error code and message from one string instead of taking
 * them separately. The constructor turns null into an empty string and hands it to parseErrorMsg.
 * That method splits "code:message" text into a parsed integer and the trailing text. Anything
 * else falls back to checkCode, which maps the three known messages to their codes and treats
 * every other text as unknown (-1). Callers read the outcome through getErrorCode and getErrorMsg.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

/**
 * 自定义异常类
 */

public class MTMapException extends java.lang.Exception {


    public static final int ERROR_CODE_NETWORK = -2;
    public static final String ERROR_MSG_NETWORK = "网络异常";
    public static final int ERROR_CODE_JSON = -3;
    public static final String ERROR_MSG_JSON = "json解析异常";

    public static final int ERROR_CODE_SDK_TYPE_ERROR = -4;
    public static final String ERROR_MSG_SDK_TYPE_ERROR = "SDK底图切换异常";

    public static final int ERROR_CODE_UNKNOWN = -1;
    public static final String ERROR_MSG_UNKNOWN = "其他错误";

    private String errorMsg;
    private int errorCode;

    public MTMapException(String s) {
        // Needed because checkCode switches on the string, and switching on a null String throws
        // NullPointerException.
        if(s == null) {
            s = "";
        }
        parseErrorMsg(s);
    }

    private void checkCode(String result) {
        // Matches the whole string exactly, so a known message with extra text falls to default
        // and is kept verbatim with code -1.
        switch(result) {
            case ERROR_MSG_JSON:
                errorCode = ERROR_CODE_JSON;
                errorMsg = ERROR_MSG_JSON;
                break;
            case ERROR_MSG_NETWORK:
                errorCode = ERROR_CODE_NETWORK;
                errorMsg = ERROR_MSG_NETWORK;
                break;
            case ERROR_MSG_SDK_TYPE_ERROR:
                errorCode = ERROR_CODE_SDK_TYPE_ERROR;
                errorMsg = ERROR_MSG_SDK_TYPE_ERROR;
                break;
            default:
                errorCode = ERROR_CODE_UNKNOWN;
                errorMsg = result;
                break;
        }
    }

    // 形如 "code:message" 的信息拆分为错误码与错误信息
    private void parseErrorMsg(String msg) {
        // split takes a regex and drops trailing empty parts: "7:timeout" gives code 7 and message
        // "timeout", "5:" yields one part and goes to checkCode, and "a:b:c" yields three parts
        // and goes there too.
        String[] results = msg.split(":");
        if(results == null || results.length != 2) {
            checkCode(msg);
        } else {
            try {
                errorCode = Integer.parseInt(results[0]);
            } catch (NumberFormatException e) {
                errorCode = ERROR_CODE_UNKNOWN;
            }
            errorMsg = results[1];
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "MTMapException{" +
                "errorMsg='" + errorMsg + '\'' +
                ", errorCode=" + errorCode +
                '}';
    }
}

/*
 * Unchecked map error that carries an integer code alongside its message. The one-argument
 * constructor always sets the code to OTHER_ERROR_CODE (-1), while the two-argument form stores
 * whatever code the caller passes, and getErrorCode returns it.
 */
package com.sankuai.meituan.mapsdk.core.exception;

public class MTMapException extends RuntimeException {

    /**
     * 其他错误
     */
    public static final int OTHER_ERROR_CODE = -1;
    /**
     * Json解析错误
     */
    public static final int JSON_ERROR_CODE = -2;
    /**
     * 网络异常
     */
    public static final int ERROR_CODE_NETWORK = -3;

    public static final String NETWORK_ERROR = "网路异常";

    // 地图初始化异常信息
    public static final String MAP_INITIALIZATION_ERROR = "地图初始化异常";
    // create layer
    public static final String ERROR_CREATE_LAYER = "Map 图层创建失败";
    // 地图key异常
    public static final String MAP_KEY_ERROR = "地图 key 设置异常";

    /**
     * json解析错误信息
     */
    public static final String ERROR_MSG_JSON = "json解析异常";

    /**
     * Not checked against the constants above, so any int given to the two-argument constructor
     * comes back unchanged from getErrorCode.
     */
    private int errorCode;

    public MTMapException(String s) {
        super(s);
        errorCode = OTHER_ERROR_CODE;
    }

    /**
     * 根据制定错误码构造异常
     * @param errorCode 错误码
     * @param s 错误信息
     */
    public MTMapException(int errorCode, String s) {
        super(s);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

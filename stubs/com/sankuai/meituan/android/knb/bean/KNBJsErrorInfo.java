// Stand-in for the web container SDK's KNBJsErrorInfo (not served here): an error code and message a
// bridge handler answers a page with.
package com.sankuai.meituan.android.knb.bean;

/**
 * One bridge error.
 */
public class KNBJsErrorInfo {
    /** The page's container type does not offer the method. */
    public static final KNBJsErrorInfo Error_5_Container_Type_Not_Support = new KNBJsErrorInfo(5, "container type not support");
    /** The method is not offered here. */
    public static final KNBJsErrorInfo Error_7_Api_Not_Support = new KNBJsErrorInfo(7, "api not support");

    public final int code;
    public final String message;

    public KNBJsErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

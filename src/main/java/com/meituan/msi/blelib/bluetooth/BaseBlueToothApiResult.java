/*
 * Base result for the Bluetooth APIs, holding an error message and code that every response
 * subclass inherits. The no-argument constructor yields "ok" with code 0. The one-argument form
 * keeps code 0 with a custom message. parseErrorTip copies the message and code from an ErrorTips
 * entry into a new plain result.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.constants.ErrorTips;

@MsiSupport
public class BaseBlueToothApiResult {

    private String errMsg;
    private int errCode;

    public BaseBlueToothApiResult(String errMsg, int errCode) {
        this.errMsg = errMsg;
        this.errCode = errCode;
    }

    public BaseBlueToothApiResult(String errMsg) {
        this.errMsg = errMsg;
        this.errCode = 0;
    }

    public BaseBlueToothApiResult() {
        this.errMsg = "ok";
        this.errCode = 0;
    }

    public static BaseBlueToothApiResult parseErrorTip(ErrorTips errorTips) {
        return new BaseBlueToothApiResult(errorTips.errorMsg, errorTips.errorCode);
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

}

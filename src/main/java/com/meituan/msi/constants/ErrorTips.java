package com.meituan.msi.constants;

/**
 * Error tips the Bluetooth API fails with: a message and a code, copied into
 * BaseBlueToothApiResult by parseErrorTip.
 * The codes and messages are stated nowhere in the tree: they are this build's choice
 * (the usual mini-program Bluetooth numbering, 10000 and up).
 */
public class ErrorTips {

    public static final ErrorTips BLUETOOTH_NOT_INIT = new ErrorTips("bluetooth adapter not init", 10000);
    public static final ErrorTips BLUETOOTH_NOT_AVAILABLE = new ErrorTips("bluetooth adapter not available", 10001);
    public static final ErrorTips BLUETOOTH_NO_DEVICE = new ErrorTips("no device", 10002);
    public static final ErrorTips BLUETOOTH_NO_CONNECTION_FAIL = new ErrorTips("connection fail", 10003);
    public static final ErrorTips BLUETOOTH_NO_SERVICE = new ErrorTips("no service", 10004);
    public static final ErrorTips BLUETOOTH_NO_CHARACTERISTIC = new ErrorTips("no characteristic", 10005);
    public static final ErrorTips BLUETOOTH_NO_CONNECTION = new ErrorTips("no connection", 10006);
    public static final ErrorTips BLUETOOTH_PROPERTY_NOT_SUPPORT = new ErrorTips("property not support", 10007);
    public static final ErrorTips BLUETOOTH_SYSTEM_ERROR = new ErrorTips("system error", 10008);
    public static final ErrorTips BLUETOOTH_SYSTEM_NOT_SUPPORT = new ErrorTips("system not support", 10009);
    public static final ErrorTips BLUETOOTH_INVALID_DATA = new ErrorTips("invalid data", 10013);

    public final String errorMsg;
    public final int errorCode;

    public ErrorTips(String errorMsg, int errorCode) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }
}

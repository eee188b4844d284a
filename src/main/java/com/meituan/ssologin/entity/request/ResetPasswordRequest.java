package com.meituan.ssologin.entity.request;

/**
 * Request body for setting a new password with an SMS code.
 */
public class ResetPasswordRequest {
    private String newPassword;
    private String confirmPassword;
    private String smsCode;
    private String deviceId;

    public ResetPasswordRequest(String newPassword, String confirmPassword, String smsCode, String deviceId) {
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
        this.smsCode = smsCode;
        this.deviceId = deviceId;
    }
}

/*
 * Carries a server error as an unchecked exception: a numeric code and a message, plus optional
 * verification values (captcha token, masked mobile, request code, ticket, second-verify flag,
 * verify type and a DataBaseModel payload) that callers fill in through setters after
 * construction. toastError shows the message to the user and returns the text it showed. For one
 * code, when ErpUtils.isErpLogin() is true, it shows a resource string instead.
 */
package com.meituan.epassport.base.network.errorhandling;

import android.content.Context;

import com.meituan.epassport.base.R;
import com.meituan.epassport.base.network.model.DataBaseModel;

import unnamed.ErpUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class ServerException extends RuntimeException {
    /**
     * code and message are public and can be changed; getErrorCode and getErrorMsg read these same
     * fields, and setMessage replaces the text that toastError later shows.
     */
    public int code;
    public String message;
    private String mCaptchaToken;
    private String maskMobile;
    private String requestCode;
    private String ticket;
    private boolean secondVerify;
    private DataBaseModel exceptionData;
    private String verifyType;

    /**
     * The message is not passed to RuntimeException, so Throwable.getMessage() on this object
     * returns null. Read the public field or getErrorMsg instead.
     */
    public ServerException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns "" and shows nothing when context is null. For example, code 1001 with isErpLogin()
     * true toasts and returns the epassport_account_error_erp string. Any other case toasts and
     * returns the raw message field, which may be null.
     */
    public String toastError(Context context) {
        if (context == null) {
            return "";
        }
        String msg = message;
        final int rsErrorAccount = 1001;
        if (code == rsErrorAccount && ErpUtils.isErpLogin()) {
            msg = context.getString(R.string.epassport_account_error_erp);
        }
        ToastUtils.show(context, msg);
        return msg;
    }

    public String getCaptchaToken() {
        return mCaptchaToken;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public DataBaseModel getExceptionData() {
        return exceptionData;
    }

    public String getMaskMobile() {
        return maskMobile;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getTicket() {
        return ticket;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public boolean isSecondVerify() {
        return secondVerify;
    }

    public void setCaptchaToken(String captchaToken) {
        this.mCaptchaToken = captchaToken;
    }

    public void setExceptionData(DataBaseModel exceptionData) {
        this.exceptionData = exceptionData;
    }

    public void setMaskMobile(String maskMobile) {
        this.maskMobile = maskMobile;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setSecondVerify(boolean secondVerify) {
        this.secondVerify = secondVerify;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public String toString() {
        // Lists the code, the message and the string and flag fields; exceptionData and verifyType
        // are not printed.
        return "ServerException{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", mCaptchaToken='" + mCaptchaToken + '\'' +
                ", maskMobile='" + maskMobile + '\'' +
                ", requestCode='" + requestCode + '\'' +
                ", ticket='" + ticket + '\'' +
                ",secondVerify='" + secondVerify + '\'' +
                '}';
    }
}

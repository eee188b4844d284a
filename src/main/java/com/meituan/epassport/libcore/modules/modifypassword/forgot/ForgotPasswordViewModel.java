/*
 * Holds the forgot-password flow's shared values, the international code, phone number and SMS
 * code, as plain fields; interCode is 0 and the strings null until set.
 */
package com.meituan.epassport.libcore.modules.modifypassword.forgot;

import android.arch.lifecycle.ViewModel;

public class ForgotPasswordViewModel extends ViewModel {
    private int interCode;
    private String phone;
    private String smsCode;

    public int getInterCode() {
        return interCode;
    }

    public void setInterCode(int interCode) {
        this.interCode = interCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}

/*
 * Holds the forgot-password flow's shared values (account info, account name, new password, mobile
 * and reset token) in a ViewModel. Every fragment of one activity that asks ViewModelProviders for
 * it gets the same instance, so a value one step stores can be read by a later step. All fields
 * start null and are plain field reads and writes with no checks.
 */
package com.meituan.epassport.manage.forgot;

import com.meituan.epassport.manage.forgot.model.AccInfo;

import android.arch.lifecycle.ViewModel;

public class ForgotViewModel extends ViewModel {
    /**
     * Stays null until a step stores it, so readers must handle null.
     */
    private AccInfo accInfo;
    private String account;
    private String newPassword;
    private String mobile;
    private String resetToken;

    public AccInfo getAccInfo() {
        return accInfo;
    }

    public String getAccount() {
        return account;
    }

    public String getMobile() {
        return mobile;
    }

    public String getResetToken() {
        return resetToken;
    }

    public void setAccInfo(final AccInfo accInfo) {
        this.accInfo = accInfo;
    }

    public void setAccount(final String account) {
        this.account = account;
    }

    public void setNewPassword(final String newPassword) {
        this.newPassword = newPassword;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setResetToken(final String resetToken) {
        this.resetToken = resetToken;
    }
}

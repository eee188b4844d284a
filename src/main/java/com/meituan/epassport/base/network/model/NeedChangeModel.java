/*
 * Holds the flags a token answer sends to say which account details need changing: password, login
 * name, display name, contact, mobile binding and a repetition flag. The flags are independent, so
 * several can be true at once and callers check each one they handle.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 需要修改一些信息的标志
 */

@Keep
public class NeedChangeModel implements Serializable {

    /**
     * All six are primitive booleans, so any flag never set reads false, meaning no change of that
     * kind is asked for.
     */
    private boolean needChangePassword;
    private boolean needChangeLogin;
    private boolean needChangeName;
    private boolean needChangeContact;
    private boolean needBindMobile;
    private boolean needChangeRepetition;

    public boolean isNeedChangePassword() {
        return needChangePassword;
    }

    public boolean isNeedChangeLogin() {
        return needChangeLogin;
    }

    public boolean isNeedChangeName() {
        return needChangeName;
    }

    public boolean isNeedChangeContact() { return needChangeContact; }

    public boolean isNeedBindMobile() { return needBindMobile; }

    public void setNeedChangePassword(boolean needChangePassword) {
        this.needChangePassword = needChangePassword;
    }

    public void setNeedChangeLogin(boolean needChangeLogin) {
        this.needChangeLogin = needChangeLogin;
    }

    public void setNeedChangeName(boolean needChangeName) {
        this.needChangeName = needChangeName;
    }

    public void setNeedChangeContact(boolean needChangeContact) { this.needChangeContact = needChangeContact; }

    public void setNeedBindMobile(boolean needBindMobile) { this.needBindMobile = needBindMobile; }

    public boolean isNeedChangeRepetition() {
        return needChangeRepetition;
    }

    public void setNeedChangeRepetition(boolean needChangeRepetition) {
        this.needChangeRepetition = needChangeRepetition;
    }
}

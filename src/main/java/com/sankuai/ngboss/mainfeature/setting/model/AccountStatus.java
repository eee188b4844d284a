package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

/**
 * The state of the store's payment account: 1 when the account is opened, any other value when it
 * is not.
 */
@Keep
public class AccountStatus {

    private int state;

    /** Returns the account state; 1 means opened. */
    public int getState() {
        return state;
    }
}

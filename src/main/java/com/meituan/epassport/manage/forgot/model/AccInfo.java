package com.meituan.epassport.manage.forgot.model;

import android.support.annotation.Keep;

import com.meituan.epassport.base.network.model.AccountExData;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts found for a verified phone when finding an account and its password.
 */
@Keep
public class AccInfo implements Serializable {

    private List<Account> list;

    /**
     * Returns the accounts found, or null when the answer holds none.
     */
    public List<Account> getList() {
        return list;
    }

    /**
     * One account found: its log-in name, merchant name, last log-in time, extra lines, and the
     * ticket that resets its password.
     */
    @Keep
    public static class Account implements Serializable {

        public String login;

        public String name;

        public String lastLoginTime;

        public List<AccountExData> exData;

        public String ticket;
    }
}

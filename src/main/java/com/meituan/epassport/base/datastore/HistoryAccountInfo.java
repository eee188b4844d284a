package com.meituan.epassport.base.datastore;

import java.io.Serializable;

/**
 * A log-in name remembered on this device with the password saved for it ("" when none).
 */
public class HistoryAccountInfo implements Serializable {

    private final String login;

    private final String password;

    public HistoryAccountInfo(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}

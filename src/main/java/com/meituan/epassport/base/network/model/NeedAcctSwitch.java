/*
 * Serializable entry of the account list a mobile-login answer carries: a ticket, login, display
 * name, last login time, business lines, a master flag and extra lines shown under the account.
 * The fields are only held and handed back; nothing here parses or checks them.
 */
package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class NeedAcctSwitch implements Serializable {
    private String ticket;

    private String login;

    private String name;

    /**
     * Kept as the string the service sends; the accessors for it are named getLasLoginTime and
     * setLasLoginTime.
     */
    private String lastLoginTime;

    private List<String> bizLines;

    /**
     * Primitive, so it reads false unless set.
     */
    private boolean master;

    /**
     * Extra lines the service gives about the account, shown under it.
     */
    private List<AccountExData> exData;

    public String getTicket() {
        return ticket;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public String getLasLoginTime() {
        return lastLoginTime;
    }

    public List<AccountExData> getExData() {
        return exData;
    }

    public List<String> getBizLines() {
        return bizLines;
    }

    public boolean isMaster() {
        return master;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLasLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setBizLines(List<String> bizLines) {
        this.bizLines = bizLines;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    /**
     * Sets every field except exData, which has no setter and stays null unless filled another
     * way.
     */
    public NeedAcctSwitch(String ticket, String login, String name, String lastLoginTime, List<String> bizLines, boolean master) {
        this.ticket = ticket;
        this.login = login;
        this.name = name;
        this.lastLoginTime = lastLoginTime;
        this.bizLines = bizLines;
        this.master = master;
    }
}

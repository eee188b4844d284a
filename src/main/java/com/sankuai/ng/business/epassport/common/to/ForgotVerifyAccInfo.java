/*
 * Serializable transfer object carrying an account type code and a list of accounts, each with a
 * ticket, login name, key, type and a list of source strings. @Keep stops code shrinking from
 * removing or renaming these classes, so reflection-based serialization still finds the field
 * names.
 */
package com.sankuai.ng.business.epassport.common.to;

import com.sankuai.ng.business.epassport.common.AccountType;
import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ForgotVerifyAccInfo implements Serializable {
    /**
     * Defaults to AccountType.EPASSPORT_ENVIRONMENT's code, 1, when not set.
     */
    public int accountType = AccountType.EPASSPORT_ENVIRONMENT.type;
    /**
     * 账号
     */
    private List<ForgotVerifyAccount> acctTicketTOS;

    public int getAccountType() { return accountType;}

    /**
     * getList and setList read and write acctTicketTOS, and the field keeps that name in
     * serialized form.
     */
    public List<ForgotVerifyAccount> getList() {
        return acctTicketTOS;
    }

    public void setAccountType(int accountType) { this.accountType = accountType;}

    public void setList(List<ForgotVerifyAccount> list) {
        this.acctTicketTOS = list;
    }

    @Keep
    public static class ForgotVerifyAccount implements Serializable {
        /**
         * 账号唯一标识key
         */
        public String partKey;

        public int partType;

        /**
         * 登录账号名
         */
        public String login;

        public List<String>  bgSources;

        public String ticket;

        public ForgotVerifyAccount(String ticket, String login, String partKey, int partType, List<String>  bgSources) {
            this.ticket = ticket;
            this.login = login;
            this.partKey = partKey;
            this.partType = partType;
            this.bgSources = bgSources;

        }
    }
}

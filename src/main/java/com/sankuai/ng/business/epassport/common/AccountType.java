/*
 * Two account kinds keyed by an int code (1 and 2); getAccountType scans values() for a matching
 * code and returns null when none matches, e.g. for 3.
 */
package com.sankuai.ng.business.epassport.common;

public enum AccountType {
    EPASSPORT_ENVIRONMENT(1),
    ENTERPRISE_ENVIRONMENT(2);

    public final int type;

    AccountType(int type) {
        this.type = type;
    }

    public static AccountType getAccountType(int type) {
        AccountType[] values = values();
        for (AccountType accountType : values) {
            if (accountType.type == type) {
                return accountType;
            }
        }
        return null;
    }

}

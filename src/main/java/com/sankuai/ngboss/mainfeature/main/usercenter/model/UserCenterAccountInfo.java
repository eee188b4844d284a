package com.sankuai.ngboss.mainfeature.main.usercenter.model;

/**
 * Account details that the permissions service returns for one business account.
 */
public class UserCenterAccountInfo {
    /** The account; null when the service sends none. */
    public AccountInfo accountInfo;

    /**
     * Log-in name and bound telephone of an account.
     */
    public static class AccountInfo {
        public String login;
        private String telephone;

        /**
         * Returns the telephone bound to the account.
         */
        public String getTelephone() {
            return telephone;
        }
    }
}

package com.meituan.epassport.base.network.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Answer of the password-free log-in: the verification data and the business account.
 */
@Keep
public class NoSecretDataModel extends DataBaseModel implements Serializable {

    private NoSecretAccountInfo bizAccount;

    public NoSecretAccountInfo getBizAccount() {
        return bizAccount;
    }

    /**
     * The business account of a password-free log-in.
     */
    @Keep
    public static class NoSecretAccountInfo implements Serializable {

        private int id;

        private String login;

        private String name;

        private String contact;

        private String loginPhone;

        public int getId() {
            return id;
        }

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }

        public String getContact() {
            return contact;
        }

        public String getLoginPhone() {
            return loginPhone;
        }
    }
}

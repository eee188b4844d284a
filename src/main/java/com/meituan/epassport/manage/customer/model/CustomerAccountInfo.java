package com.meituan.epassport.manage.customer.model;

import java.io.Serializable;
import java.util.List;

/**
 * The accounts that belong to one customer, as the account-finding service answers them.
 */
public class CustomerAccountInfo implements Serializable {

    private List<AccountInfo> customerAcctInfos;

    /**
     * Verification request code that getRequestCode answers with, handed to the SMS/face check.
     */
    private String requestCode;

    public List<AccountInfo> getCustomerAcctInfos() {
        return customerAcctInfos;
    }

    public String getRequestCode() {
        return requestCode;
    }

    /**
     * One account of the customer; select is only the list's choice, not sent by the service.
     */
    public static class AccountInfo implements Serializable {
        private String acctId;
        private String login;
        private String phone;
        private String customerId;
        private String customerName;
        private String customerType;
        private String bizLine;
        private boolean select;
        /** True while a change request for this account is under review. */
        private boolean submit;

        public boolean isSubmit() {
            return submit;
        }

        public String getAcctId() {
            return acctId;
        }

        public String getLogin() {
            return login;
        }

        public String getPhone() {
            return phone;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getBizLine() {
            return bizLine;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

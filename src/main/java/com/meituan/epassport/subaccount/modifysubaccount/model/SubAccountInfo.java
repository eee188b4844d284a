/*
 * Gson-mapped sub-account data, with the account fields nested in BizAcctInfo. The outer field has
 * no annotation, so under Gson's default naming its JSON key is the field name bizAcctInfoTO. The
 * SerializedName keys tie the inner fields to the JSON, so renaming a Java field leaves the wire
 * format unchanged. Both classes are Serializable.
 */
package com.meituan.epassport.subaccount.modifysubaccount.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class SubAccountInfo implements Serializable {

    private BizAcctInfo bizAcctInfoTO;

    public BizAcctInfo getBizAcctInfoTO() {
        return bizAcctInfoTO;
    }

    public void setBizAcctInfoTO(BizAcctInfo bizAcctInfoTO) {
        this.bizAcctInfoTO = bizAcctInfoTO;
    }

    /**
     * Only interCode, login, name and phone have getters. The other fields are filled by Gson
     * through reflection but are not read through this class.
     */
    public static class BizAcctInfo implements Serializable {

        /**
         * The JSON key dpID differs from the field name, so this annotation is what binds it.
         */
        @SerializedName("dpID")
        private long dpId;

        @SerializedName("id")
        private long accountId;

        @SerializedName("login")
        private String login;

        @SerializedName("name")
        private String name;

        @SerializedName("phone")
        private String phone;

        @SerializedName("interCode")
        private String interCode;

        public String getInterCode() {
            return interCode;
        }

        @SerializedName("status")
        private int status;

        @SerializedName("partKey")
        private String partKey;

        @SerializedName("partType")
        private int partType;

        @SerializedName("createTime")
        private String createTime;

        @SerializedName("modifyTime")
        private String modifyTime;

        @SerializedName("needChangePassword")
        private boolean needChangePassword;

        public String getLogin() {
            return login;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

    }

}

/*
 * Holds the values one customer-account flow gathers across its steps: account id and login, check
 * type, customer id and name, phone, request and response codes, flow mode, password, and the
 * account step's search key, risk token, identifier and certificate number. As a lifecycle
 * ViewModel it is kept per owner and outlives configuration changes. CustomerViewModelHelper
 * fetches the activity's instance and reads or writes it one field at a time. The accessors store
 * and return values as given, with no checks.
 */
package com.meituan.epassport.manage.customer.viewModel;

import android.arch.lifecycle.ViewModel;

import com.meituan.epassport.manage.customer.CustomerFlowMode;

import java.io.Serializable;

public class CustomerViewModel extends ViewModel implements Serializable {

    /**
     * 账户id
     */
    private String accountId;

    /**
     * 登录账号
     */
    private String login;

    /**
     * Stays 0 until a setter runs, so a flow that never set it reports 0 through the helper's
     * getter.
     */
    private int checkType;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户名
     */
    private String customerName;

    /**
     * 手机号
     */
    private String phone;


    /**
     * Set and read through the helper; copyModel carries it along with the other fields that have
     * getters.
     */
    private String requestCode;

    private String responseCode;
    /**
     * 流程类型，如找回密码、换绑
     */
    private CustomerFlowMode workType;
    /**
     * 密码
     */
    private String password;


    /** The step-one search key (request code), risk token, identifier and certificate number of the chosen account. */
    private String searchKey;
    private String riskToken;
    private String identifier;
    private String certNo;
    /** The account's role and town that the qualification step submits; no step of this flow sets them. */
    private String accountRole;
    private String town;

    /**
     * No setter in this class writes accountRole or town, so for an instance the provider creates,
     * both getters return null.
     */
    public String getAccountRole() {
        return accountRole;
    }

    public String getTown() {
        return town;
    }

    /**
     * These four values have no getters in this class, and copyModel does not carry them into
     * another instance.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setRiskToken(String riskToken) {
        this.riskToken = riskToken;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }

    public void setWorkType(CustomerFlowMode workType) {
        this.workType = workType;
    }

    public CustomerFlowMode getWorkType() {
        return workType;
    }

    /**
     * Lists the ten fields that have getters; the four account-step values and role and town are
     * left out of the text.
     */
    @Override
    public String toString() {
        return "CustomerViewModel{" +
                "accountId='" + accountId + '\'' +
                ", login='" + login + '\'' +
                ", checkType=" + checkType +
                ", customerId='" + customerId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", phone='" + phone + '\'' +
                ", requestCode='" + requestCode + '\'' +
                ", responseCode='" + responseCode + '\'' +
                ", workType=" + workType +
                ", password='" + password + '\'' +
                '}';
    }
}

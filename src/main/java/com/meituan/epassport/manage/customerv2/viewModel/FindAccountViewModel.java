/*
 * Holds the data the flow steps pass between them: account, customer and phone fields, request and
 * response codes, the flow mode and legal-person details. Each field has a plain getter and
 * setter. Because it is Serializable, a whole instance can ride in an Intent extra, as
 * CustomerFindManagerActivity.newIntent does.
 */
package com.meituan.epassport.manage.customerv2.viewModel;

import java.io.Serializable;

import com.meituan.epassport.manage.customer.CustomerFlowMode;
import android.arch.lifecycle.ViewModel;

/**
 * ViewModel itself is not Serializable, so Java serialization stores only the fields declared here
 * and rebuilds the ViewModel part through its no-argument constructor.
 */
public class FindAccountViewModel extends ViewModel implements Serializable {

    private String accountId;
    private String login;
    /**
     * Primitive with a default of 0 until setCheckType is called.
     */
    private int checkType;
    private String customerId;
    private String customerName;
    private String phone;
    private String requestCode;
    private String responseCode;
    /**
     * Null until set, and serializing an instance needs this type to be serializable like the
     * other fields.
     */
    private CustomerFlowMode workType;
    private String password;
    private String findCategory;

    private String legalPersonName;
    /**
     * False unless set; the flag is only stored here.
     */
    private boolean hideLegalPersonInfo;

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setWorkType(CustomerFlowMode workType) {
        this.workType = workType;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getCheckType() {
        return checkType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getFindCategory() {
        return findCategory;
    }

    public boolean isHideLegalPersonInfo() {
        return hideLegalPersonInfo;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public CustomerFlowMode getWorkType() {
        return workType;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        // Prints every field, password included.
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
                "', findCategory=" + findCategory +
                "', legalPersonName=" + legalPersonName +
                "', hideLegalPersonInfo=" + hideLegalPersonInfo +
                "', password='" + password + '\'' +
                '}';
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setFindCategory(String findCategory) {
        this.findCategory = findCategory;
    }

    public void setHideLegalPersonInfo(boolean hideLegalPersonInfo) {
        this.hideLegalPersonInfo = hideLegalPersonInfo;
    }
}

/*
 * Static front for the CustomerViewModel kept by a FragmentActivity: every method resolves that
 * instance through getViewModel and then reads or writes one field, so all fragments of the same
 * activity see the same values. Values set in one step stay available to later steps for as long
 * as the activity's ViewModel store keeps the instance. copyModel seeds that instance from another
 * model in one call. It is the only way this helper fills the flow mode, which has a getter but no
 * setter here. Role and town can only be read, and the four account-step values can only be
 * written.
 */
package com.meituan.epassport.manage.customer.viewModel;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.CustomerFlowMode;

/**
 * ViewModel 辅助工具类
 */
public class CustomerViewModelHelper {
    /**
     * Copies every field of src that has a getter into the activity's own instance (the account
     * step's search key, risk token, identifier and certificate number, and role and town, have
     * none and are not carried). The provider creates that instance if absent. src is not retained, so later changes to src are not seen, and passing
     * the activity's own instance changes nothing.
     */
    public static void copyModel(FragmentActivity activity, CustomerViewModel src) {
        // Resolving dst first creates the activity's instance if needed. Every setter below then
        // overwrites its field, even with null, so a value set earlier on dst is lost if src
        // leaves that field empty.
        CustomerViewModel dst = getViewModel(activity);
        dst.setAccountId(src.getAccountId());
        dst.setPassword(src.getPassword());
        dst.setCustomerId(src.getCustomerId());
        dst.setCustomerName(src.getCustomerName());
        // Check type is an int, so a src that never set it copies 0.
        dst.setCheckType(src.getCheckType());
        dst.setWorkType(src.getWorkType());
        dst.setResponseCode(src.getResponseCode());
        dst.setRequestCode(src.getRequestCode());
        dst.setPhone(src.getPhone());
        dst.setLogin(src.getLogin());

    }

    public static void setAccountId(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setAccountId(value);
    }


    /** Keeps the search key, risk token, identifier and certificate number of the account step. */
    public static void setSearchKey(FragmentActivity activity, String value) {
        // Each of these four writes one field that no getter here or in the model reads back.
        getViewModel(activity).setSearchKey(value);
    }

    public static void setRiskToken(FragmentActivity activity, String value) {
        getViewModel(activity).setRiskToken(value);
    }

    public static void setIdentifier(FragmentActivity activity, String value) {
        getViewModel(activity).setIdentifier(value);
    }

    public static void setCertNo(FragmentActivity activity, String value) {
        getViewModel(activity).setCertNo(value);
    }

    /**
     * Nothing in this helper or the model sets role or town, so these return null for the
     * provider's instance.
     */
    public static String getAccountRole(FragmentActivity activity) {
        return getViewModel(activity).getAccountRole();
    }

    public static String getTown(FragmentActivity activity) {
        return getViewModel(activity).getTown();
    }

    /**
     * Returns null until setAccountId or copyModel stores a value.
     */
    public static String getAccountId(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getAccountId();
    }

    public static void setLogin(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setLogin(value);
    }


    public static String getLogin(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getLogin();
    }

    public static void setCheckType(FragmentActivity activity, int value) {
        CustomerViewModel model = getViewModel(activity);
        model.setCheckType(value);
    }

    /**
     * Returns 0 before setCheckType or copyModel has stored a value.
     */
    public static int getCheckType(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getCheckType();
    }

    public static void setCustomerId(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setCustomerId(value);
    }

    public static String getCustomerId(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getCustomerId();
    }

    public static void setCustomerName(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setCustomerName(value);
    }

    public static String getCustomerName(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getCustomerName();
    }

    public static void setPhone(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setPhone(value);
    }

    public static String getPhone(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getPhone();
    }

    public static void setRequestCode(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setRequestCode(value);
    }

    public static String getRequestCode(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getRequestCode();
    }

    public static void setResponseCode(FragmentActivity activity, String value) {
        CustomerViewModel model = getViewModel(activity);
        model.setResponseCode(value);
    }

    public static String getResponseCode(FragmentActivity activity) {
        CustomerViewModel model = getViewModel(activity);
        return model.getResponseCode();
    }

    /**
     * The helper has no setter for work type. Here it can only be filled through copyModel.
     */
    public static CustomerFlowMode getWorkType(FragmentActivity activity){
        CustomerViewModel model = getViewModel(activity);
        return model.getWorkType();
    }

    /**
     * Stores the password only in the activity's model; nothing here clears it.
     */
    public static void setPassword(FragmentActivity activity, String value) {
        getViewModel(activity).setPassword(value);
    }

    public static String getPassword(FragmentActivity activity){
        CustomerViewModel model = getViewModel(activity);
        return model.getPassword();
    }


    /**
     * ViewModelProviders scopes the lookup to the activity. get by class returns the stored
     * instance, or builds one with the class's no-argument constructor on first use. Each helper
     * call repeats this lookup instead of caching it, so it always reaches the activity's current
     * instance.
     */
    private static CustomerViewModel getViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(CustomerViewModel.class);
    }

}

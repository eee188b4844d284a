/*
 * Static getters and setters read and write fields of the FindAccountViewModel tied to a given
 * activity, so the fragments of one find-account flow share values such as account id and find
 * category. Every method resolves the model through obtainViewModel, which returns the same
 * instance for the same activity. A value set in one step is therefore visible in later steps
 * without being passed along.
 */
package com.meituan.epassport.manage.customerv2.viewModel;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.CustomerFlowMode;

public class FindAccountViewModelAccessor {

    /**
     * Copies fields from translator into the activity's model; find category, legal person name
     * and the hide flag are not copied, so the target keeps its current values for them.
     */
    public static void copyAllFields(FragmentActivity accessor, FindAccountViewModel translator) {
        FindAccountViewModel viewModel = obtainViewModel(accessor);
        viewModel.setAccountId(translator.getAccountId());
        viewModel.setPassword(translator.getPassword());
        viewModel.setCustomerId(translator.getCustomerId());
        viewModel.setCustomerName(translator.getCustomerName());
        viewModel.setCheckType(translator.getCheckType());
        viewModel.setWorkType(translator.getWorkType());
        viewModel.setResponseCode(translator.getResponseCode());
        viewModel.setRequestCode(translator.getRequestCode());
        viewModel.setPhone(translator.getPhone());
        viewModel.setLogin(translator.getLogin());
    }

    public static void setAccountId(FragmentActivity activity, String accountId) {
        obtainViewModel(activity).setAccountId(accountId);
    }

    /**
     * The license step reads this on every request, so it reflects the latest value that any step
     * set.
     */
    public static String getAccountId(FragmentActivity activity) {
        return obtainViewModel(activity).getAccountId();
    }

    public static void setLogin(FragmentActivity activity, String login) {
        obtainViewModel(activity).setLogin(login);
    }

    public static String getLogin(FragmentActivity activity) {
        return obtainViewModel(activity).getLogin();
    }

    public static void setCheckType(FragmentActivity activity, int checkType) {
        obtainViewModel(activity).setCheckType(checkType);
    }

    public static int getCheckType(FragmentActivity activity) {
        return obtainViewModel(activity).getCheckType();
    }

    public static void setCustomerId(FragmentActivity activity, String customerId) {
        obtainViewModel(activity).setCustomerId(customerId);
    }

    public static void setCustomerName(FragmentActivity activity, String customerName) {
        obtainViewModel(activity).setCustomerName(customerName);
    }

    public static void setPhone(FragmentActivity activity, String phone) {
        obtainViewModel(activity).setPhone(phone);
    }


    /**
     * Only a getter exists here; work type is written through copyAllFields.
     */
    public static CustomerFlowMode getWorkType(FragmentActivity activity) {
        return obtainViewModel(activity).getWorkType();
    }

    public static void setFindCategory(FragmentActivity activity, String findCategory) {
        obtainViewModel(activity).setFindCategory(findCategory);
    }

    public static String getFindCategory(FragmentActivity activity) {
        return obtainViewModel(activity).getFindCategory();
    }

    public static void setLegalPersonName(FragmentActivity activity, String legalPersonName) {
        obtainViewModel(activity).setLegalPersonName(legalPersonName);
    }

    public static String getLegalPersonName(FragmentActivity activity) {
        return obtainViewModel(activity).getLegalPersonName();
    }

    public static void setHideLegalPersonInfo(FragmentActivity activity, boolean hideLegalPersonInfo) {
        obtainViewModel(activity).setHideLegalPersonInfo(hideLegalPersonInfo);
    }

    public static boolean isHideLegalPersonInfo(FragmentActivity activity) {
        return obtainViewModel(activity).isHideLegalPersonInfo();
    }

    /**
     * ViewModelProviders.of(activity) ties the model to the activity's lifecycle. It creates the
     * model on first request and then returns that one instance across the activity's fragments
     * and configuration changes.
     */
    private static FindAccountViewModel obtainViewModel(FragmentActivity activity) {
        return ViewModelProviders.of(activity).get(FindAccountViewModel.class);
    }

}

package com.meituan.epassport.manage.customer.find.byid;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.List;
import java.util.Map;

/**
 * Page contract of the main-account step of the customer find-manager flow
 * (FindManagerAccountFragment), driven by FindAccountPresenterImpl.
 */
public interface FindAccountView {

    void showLoading();

    void hideLoading();

    FragmentActivity getFragmentActivity();

    /** The accounts behind the entered person or enterprise. */
    void onAccountsLoaded(List<CustomerAccountInfo.AccountInfo> infos);

    /** The account query failed. */
    void onAccountInfoError(Throwable throwable);

    /** The request code of the chosen account arrived; the risk check starts with it. */
    void onIdentifierChanged(String id);

    /** The request code could not be had. */
    void onRiskCodeError(Throwable throwable);

    /** The risk check passed with this token. */
    void onRiskTokenReceived(String token);

    /** The risk check failed. */
    void onRiskFailed();

    /** The chosen account was submitted; the flow moves on. */
    void onNavigateNext();

    /** The submission was refused. */
    void onInformationError(Throwable throwable);

    /** The certificate types to choose from, id to title. */
    void showBottomDialog(Map<String, String> data);

    /** Another request failed. */
    void onServerError(Throwable throwable);
}

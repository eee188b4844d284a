package com.meituan.epassport.manage.customer.find.byid;

/**
 * Requests of the main-account step of the customer find-manager flow.
 */
public interface FindAccountPresenter {

    /** Looks up the accounts behind a person (type 1: name and ID card) or an enterprise (type 2: number and certificate type). */
    void queryAccounts(int accountType, String idCardNo, String identifier, String certType);

    /** Fetches the request code of the chosen account. */
    void requestVerification(String accountId);

    /** Runs the risk check for a request code. */
    void requestRiskToken(String requestCode);

    /** Submits the chosen account with its request code and risk token. */
    void submitAccount(String accountId, String requestCode, String responseCode, int accountType, boolean resetPassword);

    /** Loads the certificate types an enterprise may be found by. */
    void loadCertTypes();

    /** Cancels the requests still running. */
    void onDestroy();
}

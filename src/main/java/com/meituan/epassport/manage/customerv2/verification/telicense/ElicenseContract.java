/*
 * Lists the three requests of the license verification step: find-verify, license fetch by
 * sequence, and final submission.
 */
package com.meituan.epassport.manage.customerv2.verification.telicense;

public interface ElicenseContract {
    void requestElicense(String sequence);

    void requestFindVerify(String accountId, String findCategory);

    void submitVerify(String accountId, String findCategory,String sequence);

}

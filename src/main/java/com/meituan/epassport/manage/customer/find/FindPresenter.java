/*
 * Contract for fetching an account's request code and then starting risk verification with it.
 */
package com.meituan.epassport.manage.customer.find;

import com.meituan.epassport.base.LoadingCallback;

public interface FindPresenter extends LoadingCallback{

    void requestCode(String account);

    void startYodaConfirm(String requestCode);
}

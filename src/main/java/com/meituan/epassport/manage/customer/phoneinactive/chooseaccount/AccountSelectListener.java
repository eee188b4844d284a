/*
 * Declares the callback that receives the customer account the user confirmed in the account
 * chooser.
 */
package com.meituan.epassport.manage.customer.phoneinactive.chooseaccount;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

public interface AccountSelectListener {

    void onSelectAcct(CustomerAccountInfo.AccountInfo accountInfo);

}

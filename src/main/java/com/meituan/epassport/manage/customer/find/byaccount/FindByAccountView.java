/*
 * Adds callbacks for showing the accounts found for a login, or the lookup failure.
 */
package com.meituan.epassport.manage.customer.find.byaccount;

import com.meituan.epassport.manage.customer.find.FindView;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

public interface FindByAccountView extends FindView {

    void showAccountInfo(CustomerAccountInfo info);

    void showAccountError(Throwable throwable);
}

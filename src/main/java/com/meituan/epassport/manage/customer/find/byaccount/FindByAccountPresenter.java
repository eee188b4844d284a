/*
 * Account-lookup presenter contract; it adds no methods to FindPresenter.
 */
package com.meituan.epassport.manage.customer.find.byaccount;

import com.meituan.epassport.manage.customer.find.FindPresenter;

public interface FindByAccountPresenter extends FindPresenter {
}

/*
 * Callbacks through which the presenter reports request-code and verification outcomes to the
 * screen.
 */
package com.meituan.epassport.manage.customer.find;

import com.meituan.epassport.base.ui.BaseView;

public interface FindView extends BaseView {

    void onRequestCodeSuccess(String code);

    void showError(Throwable throwable);

    void onYodaSuccess(String s);

    void onYodaError();
}

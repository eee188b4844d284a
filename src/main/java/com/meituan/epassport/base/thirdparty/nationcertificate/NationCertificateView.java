/*
 * Callbacks for a verification's course: its start, a message to show, the result with a success
 * flag, the received token, and errors.
 */
package com.meituan.epassport.base.thirdparty.nationcertificate;

import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.BaseView;

public interface NationCertificateView extends BaseView {
    void showVerifyMessage(String title, String msg);

    void onVerifyResult(String result, boolean isSuccess);

    void onVerifyTokenReceived(TokenBaseModel tokenBaseModel);

    void onVerifyStart();

    void onVerifyError(Throwable e);
}

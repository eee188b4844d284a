/*
 * Callbacks from the license presenter: continue to submission after a license fetch, plus QR code
 * and license error handlers.
 */
package com.meituan.epassport.manage.customerv2.verification.telicense;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.customerv2.verification.VerificationView;

public interface ElicenseView  extends BaseView, VerificationView{
    void initProgressDialog();

    void onQrCodeError(Throwable e);
    void onLicenseError(Throwable e);
}

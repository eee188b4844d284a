/*
 * Declares the callbacks a proxy verification screen receives: image upload success or failure for
 * a given ImageUploadView, plus general error and completion notices, on top of the base and
 * verification view contracts.
 */
package com.meituan.epassport.manage.customerv2.verification.proxy;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;
import com.meituan.epassport.manage.customerv2.verification.VerificationView;

public interface ProxyVerificationView extends BaseView, VerificationView {
    void onUploadSuccess(ImageUploadView imageUploadView, UploadFileInfo.FileInfo fileInfo);

    void onUploadFailure(ImageUploadView imageUploadView, Throwable e);

    void onError(Throwable e);

    void onComplete();
}

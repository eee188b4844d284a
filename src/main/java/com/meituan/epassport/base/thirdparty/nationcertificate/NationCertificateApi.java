/*
 * Starts or cancels a verification and exposes the resulting token, with loading hooks.
 */
package com.meituan.epassport.base.thirdparty.nationcertificate;

import com.meituan.epassport.base.LoadingCallback;

public interface NationCertificateApi extends LoadingCallback {

    void verify(String name, String query, String type);

    void cancel();

    String getToken();
}

/*
 * Registers this module's provider with ThirdPartyManager and sets which features are enabled;
 * initDefaults enables both WeChat and national certificate.
 */
package com.meituan.epassport.thirdparty;

import com.meituan.epassport.base.thirdparty.ThirdPartyManager;

/**
 * 第三方库初始化
 */

public class ThirdPartyInitializer {
    /**
     * 初始化默认库
     */
    public static void initDefaults() {
        initialize(true, true);
    }

    public static void initialize(boolean wxEnable, boolean certificateEnable) {
        ThirdPartyManager.setApi(ThirdPartyFactory.getProvider());
        ThirdPartyManager.setWeixinEnabled(wxEnable);
        ThirdPartyManager.setNationCertificateEnabled(certificateEnable);
    }
}

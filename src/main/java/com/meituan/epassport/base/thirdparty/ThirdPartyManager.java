/*
 * Holds, in static fields, the single ThirdPartyApi the delegates use and two independent feature
 * flags. setApi also sets initialized, so getInitialized is true exactly while a non-null api is
 * stored; the delegates test it before calling getApi.
 */
package com.meituan.epassport.base.thirdparty;

public class ThirdPartyManager {
    private static boolean initialized;
    private static boolean weixinEnabled;
    private static boolean nationCertificateEnabled;
    private static ThirdPartyApi api;

    public static boolean getInitialized() {
        return initialized;
    }

    public static boolean getWeixinEnabled() {
        return weixinEnabled;
    }

    public static void setWeixinEnabled(boolean weixinEnabled) {
        ThirdPartyManager.weixinEnabled = weixinEnabled;
    }

    public static boolean getNationCertificateEnabled() {
        return nationCertificateEnabled;
    }

    public static void setNationCertificateEnabled(boolean nationCertificateEnabled) {
        ThirdPartyManager.nationCertificateEnabled = nationCertificateEnabled;
    }

    /**
     * Passing null clears the api and resets initialized to false.
     */
    public static void setApi(ThirdPartyApi api) {
        ThirdPartyManager.api = api;
        ThirdPartyManager.initialized = api != null;
    }

    /**
     * Throws rather than returning null, so code that may run before setApi should test
     * getInitialized first.
     */
    public static ThirdPartyApi getApi() {
        if (api == null) {
            throw new IllegalStateException("EPassportThirdPartyManager not initialized!");
        }

        return api;
    }
}

package com.meituan.epassport.thirdparty.network;

import com.meituan.epassport.base.network.ApiServiceFactory;

/**
 * Hands out the third-party API. Fetched per call, like BaseApiService does, so the factory's
 * current network choice applies.
 */
public class ThirdPartyApiClient {

    private ThirdPartyApiClient() {
    }

    public static IThirdPartyApi getInstance() {
        return ApiServiceFactory.getInstance().getService(IThirdPartyApi.class);
    }
}

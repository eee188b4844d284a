package com.meituan.passport.api;

/**
 * Makes the passport's other-log-in API on the passport user API's hosts.
 */
public class OAuthApiFactory extends AbsApiFactory<OAuthApi> {
    private static final OAuthApiFactory INSTANCE = new OAuthApiFactory();

    public static OAuthApiFactory getInstance() {
        return INSTANCE;
    }

    @Override
    protected Class<OAuthApi> getApiClass() {
        return OAuthApi.class;
    }

    /**
     * The hosts of UserApiFactory for the environment.
     */
    @Override
    protected String getBaseUrl(int type) {
        return UserApiFactory.getInstance().getBaseUrl(type);
    }
}

package com.meituan.passport.api;

public class AccountApiFactory extends AbsApiFactory<AccountApi> {
    private static AccountApiFactory accountApiFactory;

    public static AccountApiFactory getInstance() {
        if (accountApiFactory == null) {
            synchronized (AccountApiFactory.class) {
                if (accountApiFactory == null) {
                    accountApiFactory = new AccountApiFactory();
                }
            }
        }
        return accountApiFactory;
    }

    @Override
    protected Class<AccountApi> getApiClass() {
        return AccountApi.class;
    }

    /**
     * The account API's hosts per environment, on the same pattern as UserApiFactory's; the path
     * "account/api/" is this build's choice.
     */
    @Override
    protected String getBaseUrl(int type) {
        switch (type) {
            case 2:
                return "https://passport.acme.example/account/api/".replace("acme", "wpt.st.acmelab").replace("https://", "http://");
            case 3:
                return "https://passport.acme.example/account/api/".replace("acme", "wpt.test.acmelab").replace("https://", "http://");
            default:
                return "https://passport.acme.example/account/api/";
        }
    }
}

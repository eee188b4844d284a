/*
 * Supplies one shared factory that gives its base class the UserApi interface and a base URL
 * picked by an integer environment type.
 */
package com.meituan.passport.api;

public class UserApiFactory extends AbsApiFactory<UserApi> {
    private static UserApiFactory userApiFactory;

    public static UserApiFactory getInstance() {

        if(userApiFactory == null){
            synchronized (UserApiFactory.class){
                // Checks again under the lock so that a thread which waited there does not build a
                // second factory.
                if(userApiFactory == null){
                    userApiFactory = new UserApiFactory();
                }
            }
        }

        return  userApiFactory;

    }

    @Override
    protected Class<UserApi> getApiClass() {
        return UserApi.class;
    }

    @Override
    protected String getBaseUrl(int type) {
        // Types 2 and 3 rewrite the host and drop to plain http; type 1 and any other value get
        // the unchanged URL.
        switch (type) {
            case 1:
                return "https://passport.acme.example/user/api/";
            case 2:
                return "https://passport.acme.example/user/api/".replace("acme", "wpt.st.acmelab").replace("https://", "http://");
            case 3:
                return "https://passport.acme.example/user/api/".replace("acme", "wpt.test.acmelab").replace("https://", "http://");
            default:
                return "https://passport.acme.example/user/api/";
        }
    }
}

/*
 * Holds the values ThirdPartyLoginPresenter computed for one login. Through mapResponse, it turns
 * a first and second value into the first-verify request: it wraps a FirstVerifyFunc built from
 * itself and those two values in LoginObservables.combineLatestWithAccount. The fields are
 * package-private because FirstVerifyFunc reads them directly.
 */
package unnamed;

import com.meituan.passport.pojo.User;

import rx.Observable;

class ThirdPartyLoginCallback implements YodaVerifyResumer.VerifyResultMapper<User> {

    final ThirdPartyLoginPresenter presenter;
    final LoginConfig2 config;
    final String openId;
    final String wechatKey;
    final String provider;
    final String qqKey;

    ThirdPartyLoginCallback(ThirdPartyLoginPresenter presenter,
                            LoginConfig2 config,
                            String openId,
                            String wechatKey,
                            String provider,
                            String qqKey) {
        this.presenter = presenter;
        this.config = config;
        this.openId = openId;
        this.wechatKey = wechatKey;
        this.provider = provider;
        this.qqKey = qqKey;
    }

    @Override
    public Observable<User> mapResponse(String first, String second) {
        return LoginObservables.combineLatestWithAccount(new FirstVerifyFunc(this, first, second));
    }

}

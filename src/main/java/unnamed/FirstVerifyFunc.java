/*
 * Given the OAuth code and state, builds the first-verify login request for the config type stored
 * in the owning ThirdPartyLoginCallback. It forwards the first and second values it was created
 * with.
 */
package unnamed;

import com.meituan.passport.pojo.User;

import rx.Observable;
import rx.functions.Func2;

// 登录第一步
class FirstVerifyFunc implements Func2<String, String, Observable<User>> {
    private final ThirdPartyLoginCallback callback;
    private final String first;
    private final String second;

    FirstVerifyFunc(ThirdPartyLoginCallback callback, String first, String second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public Observable<User> call(String code, String state) {
        // 调用openapi服务的接口
        if (OauthUtil.isWeixin(callback.config.type)) {
            // For the "weixin" type, the request carries the callback's openId and wechatKey.
            return OauthApiHolder.getApi().firstVerify(
                    callback.presenter.request.getParams(),
                    callback.openId,
                    first,
                    second,
                    code,
                    state,
                    callback.wechatKey,
                    callback.config.extraParam);
        } else if (OauthUtil.isTencent(callback.config.type)) {
            // For the "tencent" type, provider and qqKey take those same argument positions.
            return OauthApiHolder.getApi().firstVerify(
                    callback.presenter.request.getParams(),
                    callback.provider,
                    first,
                    second,
                    code,
                    state,
                    callback.qqKey,
                    callback.config.extraParam);
        }
        // Any other config type yields null instead of a request.
        return null;
    }
}

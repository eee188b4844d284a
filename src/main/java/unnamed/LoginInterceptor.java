/*
 * Base class of six login hooks, each taking the activity plus the error, token model, or code and
 * message involved; every hook here returns false, so a subclass overrides only the ones it needs.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.base.network.model.TokenBaseModel;

/**
 * 登录相关的拦截器，默认实现均返回 false
 */
public class LoginInterceptor {

    public boolean interceptLogin(FragmentActivity activity) {
        return false;
    }

    public boolean interceptError(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean interceptLogout(FragmentActivity activity) {
        return false;
    }

    public boolean interceptFailure(FragmentActivity activity, Throwable throwable) {
        return false;
    }

    public boolean interceptTokenResult(FragmentActivity activity, TokenBaseModel response) {
        return false;
    }

    public boolean interceptTokenError(FragmentActivity activity, TokenBaseModel response, int code, String message) {
        return false;
    }
}

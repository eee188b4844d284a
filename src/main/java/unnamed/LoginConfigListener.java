package unnamed;

import com.meituan.passport.pojo.LoginConfigResult;

/**
 * Told the outcome of loading the log-in configuration.
 */
public interface LoginConfigListener {

    void onLoginConfigReady(LoginConfigResult loginConfig);

    void onFailed(Throwable throwable);
}

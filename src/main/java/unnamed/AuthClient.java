package unnamed;

import com.meituan.passport.pojo.LoginConfigResult;

/**
 * A client of a carrier's one-key authentication SDK, as a carrier's provider makes it. It is told
 * the log-in configuration, which switches the carriers' one-key log-in on or off.
 */
public interface AuthClient {

    void onSuccess(LoginConfigResult loginConfigResult);

    void onFailed(Throwable throwable);
}

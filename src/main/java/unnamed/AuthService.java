/*
 * Wraps the static UnicomAuthFacade so it serves the ApiService calls getPhoneNumber and login.
 * Each call registers an anonymous AuthResultCallback, then turns the facade's AuthResponse into
 * UmcPhoneInfo or UmcLoginInfo for the caller's callback, or reports a failure. Missing fields and
 * a null error both become code -1000. Timeout and logging go to the facade through static calls,
 * so they are not tied to one instance. The constructor sets an 8000 ms timeout.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class AuthService implements ApiService {
  private Context context;
  private boolean debugMode;

  public AuthService(Context context, boolean debugMode) {
      this.context = context;
      this.debugMode = debugMode;
      setTimeout(8000l);
  }

    @Override
    public void getPhoneNumber(String pUrl, String token, final ResultCallback21 callback) {
        UnicomAuthFacade.requestPhoneAuth(new AuthResultCallback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse data) {
                // A null callback is allowed; the response is then dropped without error.
                if (callback == null) {
                    return;
                }

                // A success without a non-empty securityPhone becomes a failure with code -1000
                // rather than an empty result.
                if (data == null || TextUtils.isEmpty(data.securityPhone)) {
                    callback.onFail(-1000, "缺失的返回数据");
                    return;
                }

                UmcPhoneInfo info = new UmcPhoneInfo();
                info.securityPhone = data.securityPhone;
                callback.onResult(info);
            }

            @Override
            public void onError(AuthError error) {
                if (callback != null) {
                    // A null error still reaches the caller, as code -1000 with a generic message.
                    if (error != null) {
                        callback.onFail(error.getCode(), error.getMessage());
                    } else {
                        callback.onFail(-1000, "未知错误");
                    }
                }
            }
        });
    }

    @Override
    public void login(String url, String token, final ResultCallback14 callback) {
        UnicomAuthFacade.requestLoginAuth(new AuthResultCallback<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse data) {
                if (callback == null) {
                    return;
                }

                // Both accessToken and userName must be non-empty, while phone is copied as is and
                // may be null or empty.
                if (data == null || TextUtils.isEmpty(data.accessToken) || TextUtils.isEmpty(data.userName)) {
                    callback.onFail(-1000, "缺失的返回数据");
                    return;
                }

                UmcLoginInfo info = new UmcLoginInfo();
                info.accessToken = data.accessToken;
                info.userName = data.userName;
                info.phone = data.phone;
                callback.onSuccess(info);
            }

            @Override
            public void onError(AuthError error) {
                if (callback != null) {
                    if (error != null) {
                        callback.onFail(error.getCode(), error.getMessage());
                    } else {
                        callback.onFail(-1000, "未知错误");
                    }
                }
            }
        });
    }

    public void setTimeout(long millis) {
        UnicomAuthFacade.setTimeout(millis);
    }

    public void setLogEnabled(boolean enabled) {
        UnicomAuthFacade.setDebugMode(enabled);
    }
}

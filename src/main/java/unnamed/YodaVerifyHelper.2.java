/*
 * Submits a Yoda verification token: the token is stored on the callback and validation starts
 * through YodaVerifier4 with that same callback. Instances come only from create().
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;

public final class YodaVerifyHelper extends YodaResultHelper {

  /**
   * 传入Yoda返回token，校验结果。
   *
   * @param token Yoda 返回结果
   */
  public void submit(String token) {
    RetrofitCallback3<YodaResult> action = this.callback;
    // A callback that is not a TokenCallback makes submit do nothing.
    if (action instanceof TokenCallback) {
      ((TokenCallback) action).setToken(token);
      YodaVerifier4.getInstance().validate(token, this.callback);
    }
  }

  private YodaVerifyHelper(
      FragmentActivity activity, @NonNull RetrofitCallback3<YodaResult> callback) {
    super(activity, callback);
  }

  public static YodaVerifyHelper create(
      FragmentActivity activity, @NonNull RetrofitCallback3<YodaResult> callback) {
    return new YodaVerifyHelper(activity, callback);
  }

}

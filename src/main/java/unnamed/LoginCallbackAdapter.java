/*
 * Adapts the manager's logout callback to an optional TokenListener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.sankuai.rms.kmp.account.base.net.ApiException;

public final class LoginCallbackAdapter implements EnterpriseManager.LogoutCallback {
  final EnvironmentApi.TokenListener listener;

  @Override
  public final void onError(ApiException exception) {
    Intrinsics.checkNotNullParameter(exception, "e");
    // A null listener makes both callbacks no-ops; errors pass on only their message, and onResult
    // ignores its boolean and just signals ready.
    if (listener != null) {
      listener.onTokenChanged(exception.getErrorMsg());
    }
  }

  @Override
  public final void onResult(boolean result) {
    if (listener != null) {
      listener.onReady();
    }
  }

  LoginCallbackAdapter(EnvironmentApi.TokenListener listener) {
    this.listener = listener;
  }
}

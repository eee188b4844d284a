/*
 * Wraps a YodaCallback so the helper's Yoda handler can report outcomes. Cancel and failure drop
 * the request code, and success passes both codes on in a map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Turns Yoda results into YodaCallback calls.
 */
public final class VerifyRequestCallback implements YodaVerifyCallback {
  final YodaCallback callback;

  @Override
  public final void onCancel(String requestCode) {
    Intrinsics.checkNotNullParameter(requestCode, "requestCode");
    callback.onCancel();
  }

  @Override
  public final void onFailure(String requestCode, int errorCode, String errorMsg) {
    Intrinsics.checkNotNullParameter(requestCode, "requestCode");
    Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
    callback.onFail(errorCode, errorMsg);
  }

  @Override
  public final void onSuccess(String requestCode, String responseCode) {
    Intrinsics.checkNotNullParameter(requestCode, "requestCode");
    Intrinsics.checkNotNullParameter(responseCode, "responseCode");
    HashMap<String, String> result = new HashMap<>();
    // Both codes are stored under the fixed keys request_code and response_code, in a new HashMap
    // created per call.
    result.put("request_code", requestCode);
    result.put("response_code", responseCode);
    callback.onVerified(result);
  }

  VerifyRequestCallback(YodaCallback callback) {
    this.callback = callback;
  }
}

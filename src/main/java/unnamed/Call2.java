/*
 * Cancellable call handle whose Factory builds a call from an OkHttp Request and a
 * RequestCallback.
 */
package unnamed;

import okhttp3.Request;

public interface Call2 {
  void cancel();

  interface Factory {
    Call2 newCall(Request request, RequestCallback callback);
  }
}

/*
 * Signs each OkHttp request by handing it to one of two interceptors: RiskSignInterceptor3 when
 * RiskSignConfig enables it and RiskSignSupport supports this context, otherwise
 * Ok3CandyInterceptor. Each delegate is created lazily on first use and then shared for the rest
 * of the process.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

  private final Context context;

  public SignInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    // Checked on every request, so the choice can differ from one call to the next.
    if (RiskSignConfig.isEnabled() && RiskSignSupport.isSupported(context)) {
      return InterceptorHolder.getZiaInterceptor(context).intercept(chain);
    }
    return InterceptorHolder.getCandyInterceptor(context).intercept(chain);
  }

  public static class InterceptorHolder {

    /**
     * volatile lets the double-checked locking below publish a fully built interceptor to other
     * threads.
     */
    private static volatile Interceptor sZiaInterceptor;
    private static volatile Interceptor sCandyInterceptor;

    private static Interceptor getCandyInterceptor(Context context) {
      if (sCandyInterceptor == null) {
        synchronized (InterceptorHolder.class) {
          // Rechecked under the lock, so two threads racing past the first check build only one
          // instance.
          if (sCandyInterceptor == null) {
            // Only the Context from the first call is kept; contexts passed on later calls are
            // ignored.
            sCandyInterceptor = new Ok3CandyInterceptor(context);
          }
        }
      }
      return sCandyInterceptor;
    }

    private static Interceptor getZiaInterceptor(Context context) {
      if (sZiaInterceptor == null) {
        synchronized (InterceptorHolder.class) {
          if (sZiaInterceptor == null) {
            sZiaInterceptor = new RiskSignInterceptor3(context);
          }
        }
      }
      return sZiaInterceptor;
    }
  }
}

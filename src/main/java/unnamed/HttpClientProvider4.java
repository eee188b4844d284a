/*
 * Lazily builds one process-wide call factory from an OkHttpBuilder with 30-second connect, read
 * and write timeouts and an NV network service, with NV network use switched on.
 */
package unnamed;

import android.content.Context;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;

import java.util.concurrent.TimeUnit;

public class HttpClientProvider4 {

  private static volatile Call4.CallFactory client;

  private static OkHttpBuilder createHttpClient() {
    OkHttpBuilder okHttpBuilder = new OkHttpBuilder();
    okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
    okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
    okHttpBuilder.writeTimeout(30, TimeUnit.SECONDS);
    return okHttpBuilder;
  }

  public static Call4.CallFactory getClient(Context context) {

    // The volatile field lets later callers skip the lock, and the second check inside stops two
    // threads from both building a factory. The context of the first caller is the one used.
    if (client == null) {
      synchronized (HttpClientProvider4.class) {
        if (client == null) {
          ConfigurableCallFactory callFactory = ConfigurableCallFactory.create(
            createHttpClient(), createNetworkService(context)
          );
          callFactory.setUseNvNetwork(true);
          client = callFactory;
        }
      }
    }

    return client;
  }

  private static NVNetworkService createNetworkService(Context context) {
    return new NVDefaultNetworkService.Builder(context).build();
  }
}

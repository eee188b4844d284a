/*
 * Chooses per request between an OkHttp-based call factory and an NvCallFactory, switched by
 * setUseNvNetwork; both factories are built in the constructor, so switching creates nothing new.
 */
package unnamed;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;

public class ConfigurableCallFactory implements Call4.CallFactory {

  /**
   * Until set, requests take the OkHttp-based path.
   */
  private boolean useNvNetwork = false;

  private OkHttpCallFactory retrofitFactory;

  private NvCallFactory nvFactory;

  public static ConfigurableCallFactory create(OkHttpBuilder okHttpBuilder,
      NVNetworkService nvNetworkService) {
    return new ConfigurableCallFactory(okHttpBuilder, nvNetworkService);
  }

  private ConfigurableCallFactory(OkHttpBuilder builder,
      NVNetworkService nvNetworkService) {
    retrofitFactory = OkHttpCallFactory.create(builder);
    nvFactory = NvCallFactory.create(nvNetworkService);
  }

  @Override
  public Call4 get(Request call4) {
    // The flag is read on each call, so a change affects only later requests.
    return useNvNetwork ? nvFactory.get(call4) : retrofitFactory.get(call4);
  }

  public void setUseNvNetwork(boolean use) {
    this.useNvNetwork = use;
  }
}

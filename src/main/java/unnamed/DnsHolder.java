/*
 * Singleton created once, on the first getInstance call, through holder-class initialization;
 * getDns returns its provider's okhttp Dns, or null while no provider is set.
 */
package unnamed;

import okhttp3.Dns;
import com.sankuai.ng.common.network.dns.DnsProvider;

public final class DnsHolder {

  private DnsProvider provider;
  public Dns getDns(){
    return provider == null ? null : provider.getDns();
  }


  public static DnsHolder getInstance(){
    return DnsHolder.SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {
    private static final DnsHolder INSTANCE = new DnsHolder();
  }

  private DnsHolder() {
  }
}

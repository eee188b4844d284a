/*
 * Resolves a host name to all of its addresses through InetAddress, passing UnknownHostException
 * to the caller.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class DnsResolver3 {
  public List<InetAddress> resolveHost(String host) throws UnknownHostException {
    return Arrays.asList(InetAddress.getAllByName(host));
  }
}

/*
 * Resolves one host name to all its addresses when run. getResolvedAddresses returns null until
 * that succeeds, and a failure is only logged, leaving it null.
 */
package unnamed;

import java.net.InetAddress;

public class DnsResolver2 implements Runnable {

    private volatile InetAddress[] resolvedAddresses = null;
    private String host;

    public DnsResolver2(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            this.resolvedAddresses = InetAddress.getAllByName(host);
        }
        catch (Exception e)
        {
            Logger9.d ("DNSResolver", e);
        }
    }

    public synchronized InetAddress[] getResolvedAddresses() {
        return resolvedAddresses;
    }

}

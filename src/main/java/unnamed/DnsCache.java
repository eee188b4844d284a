package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * dns resolver
 */
public class DnsCache {
    /**
     * Created on the first getInstance call and shared after that.
     */
    private static volatile DnsCache instance;
    /**
     * Maps each host name to one address; a later put for the same host replaces it.
     */
    private Map<String, String> hostCache = new ConcurrentHashMap<>();


    /**
     * Skips null or empty values, which ConcurrentHashMap would reject with an exception anyway.
     */
    private void put(String domain, String ip) {
        if (isEmpty(domain) || isEmpty(ip)) {
            return;
        }
        hostCache.put(domain, ip);
    }

    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    /**
     * Resolve the domain name to a list of IP addresses.
     *
     * @param domainName name of domain to lookup IP addresses for.
     * @return list of addresses for this host,
     * or null if the name is empty or the host is unknown.
     */
    public static List<String> resolveAll(String domainName) {
        if (isEmpty(domainName)) {
            return null;
        }
        try {
            List<String> ips = new ArrayList<>();
            InetAddress[] addresses = InetAddress.getAllByName(domainName);
            for (InetAddress h : addresses) {
                String ip = h.getHostAddress();
                if (!isEmpty(ip)) {
                    ips.add(ip);
                }
            }
            return ips;
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Return the cached IP address for the given domain.
     *
     * @param domainName name of domain to lookup IP address for.
     * @return cached address of this host,
     * or null if the name is empty or nothing is cached for it.
     */
    public String lookup(String domainName) {
        if (!isEmpty(domainName) && hostCache.containsKey(domainName)) {
            return hostCache.get(domainName);
        }
        return null;
    }

    /**
     * Caches only an InetSocketAddress with a resolved address. getHostName may do a reverse
     * lookup when the address was built from an IP.
     */
    void cacheAddress(SocketAddress socketAddress) {
        if (socketAddress instanceof InetSocketAddress) {
            InetSocketAddress address = (InetSocketAddress) socketAddress;
            if (address.getAddress() != null) {
                put(address.getHostName(), address.getAddress().getHostAddress());
            }
        }
    }

    private static boolean isEmpty(CharSequence domainName) {
        return domainName == null || domainName.length() == 0;
    }

}

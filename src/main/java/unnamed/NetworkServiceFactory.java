/*
 * Creates network service instances, either from a ClientConfigurator or by service name.
 */
package unnamed;

import com.dianping.nvnetwork.NVNetworkService;

public interface NetworkServiceFactory {

    NVNetworkService createService(ClientConfigurator clientConfigurator);
    NVNetworkService createServiceByName(String serviceName);
}

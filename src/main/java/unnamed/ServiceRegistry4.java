/*
 * Synchronized static lookup of service modules by group and by name. Group members are copied
 * from servicesByGroup; a name is resolved from the servicesByName cache or, once ServiceRegistry2
 * reports it is initialized, from ServiceRegistry2 and then cached.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRegistry4 {
    private static Map<String, ServiceModule> servicesByName = new HashMap<>();
    private static Map<String, List<ServiceModule>> servicesByGroup = new HashMap<>();

    public static synchronized List<ServiceModule> find(String serviceName, String serviceGroup) {
        List<ServiceModule> serviceList = new ArrayList<>();
        // The result holds group members first, then the named service; a null or empty group or
        // name skips that part.
        if (!TextUtils.isEmpty(serviceGroup)) {
            for (Map.Entry<String, List<ServiceModule>> entry : servicesByGroup.entrySet()) {
                String group = entry.getKey();
                if (serviceGroup.equals(group)) {
                    if (entry.getValue() != null) {
                        serviceList.addAll(entry.getValue());
                    }
                    break;
                }
            }
        }

        if (!TextUtils.isEmpty(serviceName)) {
            if (servicesByName.containsKey(serviceName)) {
                serviceList.add(servicesByName.get(serviceName));
            } else if (ServiceRegistry2.isInitialized()) {
                List<ServiceModule> list = ServiceRegistry2.getServices(ServiceModule.class, serviceName);
                // Only the first match is kept and cached, so later calls for this name skip
                // ServiceRegistry2; a null or empty result caches nothing and is looked up again
                // next time.
                if (list != null && list.size() > 0) {
                    ServiceModule service = list.get(0);
                    servicesByName.put(serviceName, service);
                    serviceList.add(service);
                }
            }
        }

        return serviceList;
    }
}

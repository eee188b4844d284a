package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The containers that crash reports list, one per domain, kept in the order first asked for.
 */
public class ContainerManager {
    private static final ContainerManager INSTANCE = new ContainerManager();

    private final Map<String, ContainerInfo2> containers = new LinkedHashMap<>();

    private ContainerManager() {
    }

    public static ContainerManager getInstance() {
        return INSTANCE;
    }

    /**
     * The domain's container, made on first use.
     */
    public synchronized ContainerInfo2 getContainer(String domain) {
        ContainerInfo2 info = containers.get(domain);
        if (info == null) {
            info = new ContainerInfo2(domain);
            containers.put(domain, info);
        }
        return info;
    }

    public synchronized List<ContainerInfo2> getContainers() {
        return new ArrayList<>(containers.values());
    }
}

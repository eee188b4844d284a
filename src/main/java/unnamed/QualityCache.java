package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last quality estimate of each network, by network id, so a network that comes back can
 * reuse it while it is fresh.
 */
public class QualityCache {
    private final Map<Integer, AbstractNode> estimates = new ConcurrentHashMap<>();

    public void save(AbstractNode estimate) {
        if (estimate != null) {
            estimates.put(estimate.getNetworkId(), estimate);
        }
    }

    public AbstractNode get(int networkId) {
        return estimates.get(networkId);
    }

    public void invalidate(int networkId) {
        estimates.remove(networkId);
    }
}

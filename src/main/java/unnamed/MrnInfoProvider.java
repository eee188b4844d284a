package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MRN bundles that the process runs, by name with their versions, for crash files.
 */
public class MrnInfoProvider {
    private static final MrnInfoProvider INSTANCE = new MrnInfoProvider();

    private final Map<String, String> jsDetails = new ConcurrentHashMap<>();

    private MrnInfoProvider() {
    }

    public static MrnInfoProvider getInstance() {
        return INSTANCE;
    }

    /**
     * A copy of the bundle name to version map.
     */
    public Map<String, String> getJsDetails() {
        return new HashMap<>(jsDetails);
    }
}

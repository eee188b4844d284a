package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The network call factories a process registers by name (e.g. "oknv"), for the SDKs that ask for one by name.
 */
public final class CallFactoryProvider2 {

    private static final Map<String, Call4.CallFactory> FACTORIES = new ConcurrentHashMap<>();

    private CallFactoryProvider2() {
    }

    /** Registers {@code factory} under {@code name}. */
    public static void register(String name, Call4.CallFactory factory) {
        FACTORIES.put(name, factory);
    }

    /** The factory registered under {@code name}, or null when none is. */
    public static Call4.CallFactory get(String name) {
        return FACTORIES.get(name);
    }
}

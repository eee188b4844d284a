// Stand-in for the MRN SDK's engine registry (com.meituan.android.mrn.engine.MRNEngineManager), which no registry
// serves: the running engines by id. The pages of this build run no JS engine, so none is registered by them.
package com.meituan.android.mrn.engine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MRNEngineManager {
    private static final MRNEngineManager INSTANCE = new MRNEngineManager();
    private final Map<String, MRNEngine> engines = new LinkedHashMap<>();

    public static MRNEngineManager getInstance() {
        return INSTANCE;
    }

    /** The running engines, oldest first (a copy). */
    public synchronized Collection<MRNEngine> getEngines() {
        return new ArrayList<>(engines.values());
    }

    /** The running engine of the id, null when none. */
    public synchronized MRNEngine getEngine(String id) {
        return engines.get(id);
    }

    /** Forgets an engine. */
    public synchronized void remove(MRNEngine engine) {
        engines.remove(engine.id());
    }
}

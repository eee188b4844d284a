// Stand-in for the MRN SDK's pool of ready engines (com.meituan.android.mrn.engine.MRNEnginePool), which no registry
// serves: the engines made ahead of their pages, in order. No JS engine runs in this build, so none is made ahead.
package com.meituan.android.mrn.engine;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MRNEnginePool {
    private static final MRNEnginePool INSTANCE = new MRNEnginePool();
    private final Queue<MRNEngine> queue = new ConcurrentLinkedQueue<>();

    public static MRNEnginePool getInstance() {
        return INSTANCE;
    }

    /** The pooled engines. */
    public Queue<MRNEngine> getQueue() {
        return queue;
    }
}

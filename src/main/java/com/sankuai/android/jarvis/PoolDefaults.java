package com.sankuai.android.jarvis;

/**
 * Default values of {@link DefaultPoolConfig}.
 */
final class PoolDefaults {

    /** Pool type of the default pool; this build's choice, the tree states no value. */
    static final int DEFAULT_POOL_TYPE = 0;

    /** Core size of the default pool; this build's choice, the tree states no value. */
    static final int DEFAULT_STRATEGY = 2;

    private PoolDefaults() {
    }
}

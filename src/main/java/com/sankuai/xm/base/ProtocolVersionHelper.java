package com.sankuai.xm.base;

/**
 * The protocol version the IM connection speaks for a network type.
 */
final class ProtocolVersionHelper {

    /**
     * The version used for every network type; this build's choice: the tree states no table.
     */
    private static final int DEFAULT_VERSION = 1;

    private ProtocolVersionHelper() {
    }

    static int getVersion(short netType) {
        return DEFAULT_VERSION;
    }
}

// Stand-in for MRN's debug-server manager (the React Native container and its debug kit are not in
// this build): the host:port of the local bundle server a developer connects; none is connected
// here, so the host is null.
package com.meituan.android.mrn.debug.interfaces;

public final class DebugServerManager {

    private static final DebugServerManager INSTANCE = new DebugServerManager();

    private DebugServerManager() {
    }

    public static DebugServerManager getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return null;
    }
}

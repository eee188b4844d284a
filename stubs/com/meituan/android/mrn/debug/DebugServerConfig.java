// Stand-in for the MRN SDK's debug-server setting (com.meituan.android.mrn.debug.DebugServerConfig), which no registry
// serves: the host that debug bundles load from, kept in memory.
package com.meituan.android.mrn.debug;

public class DebugServerConfig {
    public static final DebugServerConfig instance = new DebugServerConfig();

    private volatile String debugServerHost;

    public void setDebugServerHost(String host) {
        debugServerHost = host;
    }
}

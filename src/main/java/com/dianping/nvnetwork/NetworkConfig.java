package com.dianping.nvnetwork;

/**
 * Settings of the network SDK that the host may change at run time.
 */
public class NetworkConfig {

    private static final NetworkConfig CONFIG = new NetworkConfig();

    private volatile String tunnelHost;

    public static NetworkConfig getConfig() {
        return CONFIG;
    }

    /**
     * Host of the debug tunnel that debug mode points the tunnel at (port 443); null until the
     * host sets one, and then debug mode clears the debug address instead.
     */
    public String getTunnelHost() {
        return tunnelHost;
    }

    public void setTunnelHost(String tunnelHost) {
        this.tunnelHost = tunnelHost;
    }
}

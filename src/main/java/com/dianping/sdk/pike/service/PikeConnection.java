/*
 * Tunnel connection that applies the global tunnel option from PikeGlobalConfig right after the
 * base constructor runs, so each instance takes the setting current at construction.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvnetwork.tnold.TunnelConnection;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.sdk.pike.PikeGlobalConfig;

import java.net.SocketAddress;

public class PikeConnection extends TunnelConnection {
    public PikeConnection(ConnectionConfig config, SocketAddress hostAddress) {
        super(config, hostAddress);
        setOption(PikeGlobalConfig.tunnelOption);
    }
}

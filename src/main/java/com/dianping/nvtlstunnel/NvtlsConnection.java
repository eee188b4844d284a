/*
 * Extends the base tunnel connection with an idle hook that routes through a protected helper, so
 * a subclass can change idle handling by overriding that helper.
 */
package com.dianping.nvtlstunnel;

import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.kit.BaseTunnelConnection;
import com.dianping.nvtunnelkit.kit.ConnectionChannel;

import java.net.SocketAddress;

public class NvtlsConnection extends BaseTunnelConnection {

    private boolean reconnecting;

    /**
     * The reconnecting flag starts false, as Java defaults it.
     */
    public NvtlsConnection(ConnectionConfig config, SocketAddress address, ConnectionChannel channel) {
        super(config, address, channel);
    }

    @Override
    protected void onIdle() {
        // Both branches delegate to the base implementation.
        if (reconnecting) {
            idleSuper();
        } else {
            idleSuper();
        }
    }

    protected void idleSuper() {
        // Reaches the base class's idle handling even if a subclass overrides onIdle.
        super.onIdle();
    }

}

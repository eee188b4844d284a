package com.dianping.nvnetwork.tunnel.protocol;

/**
 * Packet types of the tunnel protocol.
 */
public class SecureProtocol {

    /**
     * The type numbers are stated nowhere in the tree (the long-connection server is not part of
     * it): the values below are this build's choice, kept clear of 150, the push-message flag
     * SharkPushTunnel sets.
     */
    public enum DataPacketType {
        HTTP_REQUEST(1),
        DISTRIBUTION_REQUEST(2),
        PIKE_UP(3),
        PIKE_BINARY_UP(4);

        private final int type;

        DataPacketType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}

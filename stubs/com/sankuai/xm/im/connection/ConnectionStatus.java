// Stand-in for the IM SDK's connection status (the IM SDK is not in this build).
package com.sankuai.xm.im.connection;

/**
 * State of the IM long connection.
 */
public enum ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}

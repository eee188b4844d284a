/*
 * Client datagram socket that passes its superclass a config copy carrying the original's name,
 * plus the manager's shared quicSocket. It then switches itself to non-blocking mode.
 */
package unnamed;

import com.sankuai.meituan.mquic.MQuicManager;

import java.net.SocketAddress;

public class MQuicClientSocket extends MQuicDatagramSocket {
    public MQuicClientSocket(NetworkConfig config, SocketAddress address) {
        super(createSocketConfig(config), address, MQuicManager.quicSocket());
        this.setBlocking(false);
    }

    private static NetworkConfig createSocketConfig(NetworkConfig config) {
        // Copies through toBuilder, then sets the name on the copy explicitly.
        NetworkConfig copy = config.toBuilder().build();
        copy.setName(config.getName());
        return copy;
    }
}

package unnamed;

import java.net.SocketAddress;
import java.util.List;

/**
 * 底层连接监听器
 */
public interface SocketConnectionListener<C extends SocketConnection> {
    /**
     * 长连状态回调
     *
     * @param socketEvent 长连状态
     */
    void onChannelEvent(ChannelEvent socketEvent);

    /**
     * 更新长连IP
     *
     * @param socketAddresses 长连IPs
     */
    void onAddressesChanged(List<SocketAddress> socketAddresses);

    /**
     * 新连接建立 回调
     */
    void onConnected(C connection);
}

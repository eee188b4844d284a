/*
 * Contract for a route source typed by socket connection: read and replace socket addresses, list
 * routes, report a failed socket, and clear.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.List;

/**
 * 路由数据源
 */
public interface RouteSource<T extends SocketConnection> {
    /**
     * 获取路由表
     */
    List<SocketAddress> getSocketAddresses();

    List<RouteInfo> getRoutes();

    void setSocketAddresses(List<SocketAddress> routes);

    void onFailure(T lastSocket);

    void clear();
}

/*
 * Declares the operations of a pool of socket-backed nodes: adding, removing, selecting and
 * listing nodes, reading their addresses, and toggling enabled or running state.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.List;

public interface NodeRegistry<T extends SocketConnection> {
    void addNode(T node);

    List<SocketAddress> getSocketAddresses();

    void clear();

    void setLimit(int num);

    int getCount();

    void setNodes(List<T> nodes);

    void refresh();

    void setEnabled(boolean enabled);

    List<T> getNodes();

    void removeNode(T node);

    void selectNode(T node);

    void setRunning(boolean state);
}

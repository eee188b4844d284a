package unnamed;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * Connection typed by W and R. These methods cover timeouts, flushing, readiness and closing, not
 * reading or writing.
 */
public interface SocketConnection<W, R> {
    /**
     * 设置超时时间
     *
     * @param timeout 超時時間
     */
    void setSoTimeout(int timeout);

    /**
     * @return 网络配置
     */
    NetworkConfig getSession();

    /**
     * 关闭连接
     */
    void close();

    /**
     * 刷新
     */
    void flush() throws IOException;

    /**
     * @return 地址信息
     */
    SocketAddress getAddress();

    /**
     * @return 对象是否被关闭和销毁
     */
    boolean isClosed();

    /**
     * 等待socket可读
     */
    boolean awaitReadable(long timeoutMills) throws IOException;
}

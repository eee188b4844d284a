/*
 * Defines a network channel that connects to a remote address within a timeout, sends, writes and
 * reads byte buffers, and closes. State changes, errors, progress and text messages go to the
 * ChannelCallback given to setCallback, which also supplies a NetworkConfig.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

import org.json.JSONObject;

/**
 * 表示网络通讯通道
 */
public interface NetworkChannel {

    /**
     * 连接网络
     */
    void connect(long timeout, SocketAddress remote) throws IOException;

    /**
     * 取消网络连接
     */
    void close() throws IOException;

    /**
     * 发送数据
     */
    void send(long timeout, SocketAddress remote, ByteBuffer buffer) throws IOException;

    /**
     * 接收数据
     */
    int read(ByteBuffer buffer, int timeout) throws IOException;

    int write(ByteBuffer buf) throws IOException;

    void setTimeout(int timeout);

    void setCallback(ChannelCallback callback);

    /**
     * 状态更改回调
     */
    interface ChannelCallback {
        void onStateChanged(boolean newState);

        void onError(Throwable e);

        void onProgress(int progress);

        void onMessage(String message);

        NetworkConfig getContext();
    }

    boolean isConnected();

    /**
     * Returns an error message for the given integer; the mapping is left to each implementation.
     */
    String getErrorMessage(int i);

    JSONObject getInfo();

    String getName();
}

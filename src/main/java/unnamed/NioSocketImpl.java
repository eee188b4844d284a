/*
 * Adapts a SocketChannel to the NetworkChannel interface, using the selector that SelectorHolder
 * supplies for the configured NetworkConfig. connect opens the channel and registers it for
 * OP_CONNECT with this as listener; onConnectSuccess then registers for OP_READ in BLOCKING mode
 * and notifies the callback. setCallback should come first, since it supplies the config and
 * several methods dereference callback without a null check.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.net.SocketAddress;
import java.net.StandardSocketOptions;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

import org.json.JSONObject;

public class NioSocketImpl implements NetworkChannel, ConnectSuccessListener {
    private volatile SocketChannel channel;
    private volatile ChannelCallback callback;
    private NetworkConfig config;

    private void registerInterest(boolean all) {
        // Registers for OP_READ when all is true or the mode is not BLOCKING, e.g. write in
        // BLOCKING mode skips it while onConnectSuccess forces it. Registration errors are logged,
        // not thrown.
        if (all || callback.getContext().getMode() != NetworkConfig.ExecMode.BLOCKING) {
            try {
                SelectorHolder.forConfig(config).register(channel,
                        SelectionKey.OP_READ, this);
            } catch (Throwable e) {
                NetLog.error("NIOSocketImpl", e);
            }

        }

    }

    @Override
    public int read(ByteBuffer buffer, int timeout) throws IOException {
        int ret;
        // A missing channel reads as -1, the value SocketChannel.read returns at end of stream,
        // and it is still recorded.
        if (channel == null) {
            ret = -1;
        } else {
            ret = channel.read(buffer);
        }
        ChannelStats.recordRead(ret);

        return ret;
    }

    @Override
    public void close() throws IOException {
        if (channel != null) {
            // Only the channel is null-checked; close errors propagate as IOException.
            channel.close();
            channel.socket().close();
        }
    }

    @Override
    public void connect(long connectionId, SocketAddress address) throws IOException {
        channel = SelectorHolder.forConfig(config).openChannel(address);
        SelectorHolder.forConfig(config).register(channel, SelectionKey.OP_CONNECT, this);
        // StandardSocketOptions needs API 24 (N), so TCP_NODELAY is set only there and only for
        // secure configs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (config != null && config.isSecure()) {
                channel.setOption(StandardSocketOptions.TCP_NODELAY, true);
            }
        }

    }

    @Override
    public void setCallback(ChannelCallback callback) {
        this.callback = callback;
        // The config comes from the callback's context, so a null callback leaves the previous
        // config in place.
        if (this.callback != null) {
            this.config = this.callback.getContext();
        }
    }

    @Override
    public void onConnectSuccess() {
        if (callback.getContext().getMode() == NetworkConfig.ExecMode.BLOCKING) {
            registerInterest(true);
        }
        callback.onMessage(null);
    }

    @Override
    public void send(long connectionId, SocketAddress address, ByteBuffer buff) throws IOException {
    }

    @Override
    public int write(ByteBuffer buff) throws IOException {
        if (buff != null) {
            // Loops until the buffer is drained, since one write may send only part of it. The
            // buffer's limit is then recorded, and -1 is returned in every case.
            do {
                channel.write(buff);
            } while (buff.hasRemaining());
        }
        registerInterest(false);
        if (buff != null) {
            ChannelStats.recordWrite(buff.limit());
        }

        return -1;
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void onComplete() {
        callback.onProgress(-1);
    }

    @Override
    public void setTimeout(int timeout) {
        // Only re-registers read interest, and only outside BLOCKING mode.
        registerInterest(false);
    }

    @Override
    public boolean isBlocking() {
        return callback.getContext().getMode() == NetworkConfig.ExecMode.BLOCKING;
    }

    @Override
    public boolean isConnected() {
        // True only with a channel that reports itself connected.
        return channel != null && channel.isConnected();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public JSONObject getInfo() {
        return null;
    }

    @Override
    public String getErrorMessage(int status) {
        return null;
    }
}

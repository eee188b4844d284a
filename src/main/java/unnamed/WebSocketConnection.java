package unnamed;

import android.support.annotation.Nullable;

import com.sankuai.meituan.retrofit2.Request;

public interface WebSocketConnection {
    /**
     * The request of this connection.
     */
    Request request();

    /**
     * Sends {@code text} as a text message.
     */
    boolean send(String text);

    /**
     * Sends {@code bytes} as a binary message.
     */
    boolean sendBytes(byte[] bytes);

    /**
     * Closes the connection with the given code and reason.
     */
    boolean close(int code, @Nullable String reason);

    /**
     * Creates a connection for a request.
     */
    interface Factory {
        /**
         * Each call takes one request and one TransferListener and returns a connection for that
         * request.
         */
        WebSocketConnection create(Request newRequest, TransferListener listener);
    }
}

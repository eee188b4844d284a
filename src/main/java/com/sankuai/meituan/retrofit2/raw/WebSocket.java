/*
 * Web socket handle that sends text or binary messages and closes; its Factory opens one per
 * request.
 */
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

public interface WebSocket {

    Request request();

    boolean send(String text);

    boolean send(byte[] bytes);

    boolean close(int code, String reason);

    interface Factory {
        WebSocket newWebSocket(Request request, WebSocketListener listener);
    }
}

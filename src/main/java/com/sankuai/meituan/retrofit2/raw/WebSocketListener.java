/*
 * Callbacks for web socket events: open, closing, closed, failure, and text or binary messages.
 * Each method is an empty default, so subclasses override only what they need.
 */
package com.sankuai.meituan.retrofit2.raw;

public abstract class WebSocketListener {
    public void onOpen(WebSocket webSocket, RawResponse response) {
    }

    public void onClosed(WebSocket webSocket, int code, String reason) {
    }

    public void onClosing(WebSocket webSocket, int code, String reason) {
    }

    public void onFailure(WebSocket webSocket, Throwable t, RawResponse response) {
    }

    public void onMessage(WebSocket webSocket, String text) {
    }

    public void onMessage(WebSocket webSocket, byte[] bytes) {
    }
}

/*
 * Listener for connection lifecycle events: auth result, connect, incoming text message,
 * disconnect and reconnect.
 */
package com.dianping.sdk.pike.service;

import com.dianping.sdk.pike.auth.AuthResult;

public interface ConnectionCallback {

    void onAuthResult(AuthResult result);

    void onConnected();

    void onMessage(String message);

    void onDisconnected();

    void onReconnect();
}

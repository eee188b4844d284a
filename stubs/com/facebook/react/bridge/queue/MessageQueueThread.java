// Stand-in for React Native's MessageQueueThread (the engine is not in this build): a thread that
// runs queued work in order.
package com.facebook.react.bridge.queue;

public interface MessageQueueThread {
    void runOnQueue(Runnable runnable);
}

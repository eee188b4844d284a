/*
 * Contract for handling a single Flutter method call and answering it through its Result.
 */
package com.sankuai.mtnetwork;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public interface MethodHandler {
    void handleRequest(MethodCall call, MethodChannel.Result result);
}

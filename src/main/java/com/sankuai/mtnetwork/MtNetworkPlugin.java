/*
 * Exposes a "mt_network" method channel while attached to a Flutter engine and forwards each
 * "request" call to a FlutterRequestHandler built with the application context. Any other method
 * is answered with notImplemented. Detaching clears both the channel's handler and the request
 * handler.
 */
package com.sankuai.mtnetwork;

import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

/**
 * MtNetworkPlugin
 */
public class MtNetworkPlugin implements FlutterPlugin, MethodCallHandler {

    private MethodChannel methodChannel;

    MethodHandler requestHandler;

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call != null) {
            Log.d("mt_network", "call.method：" + call.method);
            Log.d("mt_network", "call.arguments：" + call.arguments);
        }

        if (call.method.equals("request")) {
            // With no handler set, a "request" call gets no reply at all.
            if (requestHandler != null) {
                requestHandler.handleRequest(call, result);
            }
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "mt_network");
        methodChannel.setMethodCallHandler(this);

        requestHandler = new FlutterRequestHandler(flutterPluginBinding.getApplicationContext());
    }


    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clearing the handler stops the channel from delivering further calls to this plugin.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
            methodChannel = null;
        }

        requestHandler = null;
    }
}

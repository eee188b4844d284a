/*
 * Handles Flutter method calls on the "mt_network" channel. Attaching to an engine registers this
 * object as the channel's handler and creates the RequestBridge that serves requests. Only
 * "request" calls go to that handler; any other method is answered as not implemented. Detaching
 * unregisters the channel and drops the handler.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import android.util.Log;

public class NetworkPlugin implements MethodChannel.MethodCallHandler, FlutterPlugin {
    private MethodChannel channel;
    ResultCallback39 handler;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "mt_network");
        channel.setMethodCallHandler(this);
        // The handler is created after the channel is registered, so a call arriving in between
        // finds it null.
        handler = new RequestBridge(flutterPluginBinding.a());
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        // Once detached, a "request" call finds no handler and nothing is sent on its result.
        handler = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (null != call) {
            Log.d("mt_network", "call.method：" + call.method);
            Log.d("mt_network", "call.arguments：" + call.arguments);
        }
        if (call.method.equals("request")) {
            if (handler != null) {
                handler.onResult(call, result);
            }
        } else {
            result.notImplemented();
        }
    }
}

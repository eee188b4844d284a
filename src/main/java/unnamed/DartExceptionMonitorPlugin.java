/*
 * Flutter plugin that handles calls on the "dart_exception_monitor" channel once it is attached.
 * It either answers with the platform version or forwards a Dart crash report to the
 * DartExceptionMonitor singleton. Detaching removes the handler, so calls are no longer routed
 * here.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DartExceptionMonitorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "dart_exception_monitor");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("reportDartCrash")) {
            String crashInfo = call.argument("crashInfo");
            Map<String, String> extra = new HashMap<>();
            // The empty map remains only when reading "extra" throws, for instance when the
            // argument is not a map; otherwise extra holds whatever the call sent.
            try {
                extra = call.argument("extra");
            } catch (Exception e) {
                e.printStackTrace();
            }
            DartExceptionMonitor.getInstance().reportException(crashInfo, extra);
            // The reply carries no value; it only completes the Dart call.
            result.success(null);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The null check makes a second detach harmless.
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }
}

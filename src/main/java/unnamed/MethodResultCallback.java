package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Receives the MethodCall call together with its MethodChannel.Result result.
 */
public interface MethodResultCallback {
    void onResult(MethodCall call, MethodChannel.Result result);
}

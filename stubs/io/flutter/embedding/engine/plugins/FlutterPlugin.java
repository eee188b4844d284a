// Stand-in for Flutter's FlutterPlugin (the Flutter engine is not in this build): a Java plugin
// that an engine attaches and detaches.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /** What a plugin gets from the engine it is attached to. */
    class FlutterPluginBinding {
        private final Context mApplicationContext;
        private final FlutterEngine mFlutterEngine;

        public FlutterPluginBinding(Context applicationContext, FlutterEngine flutterEngine) {
            mApplicationContext = applicationContext;
            mFlutterEngine = flutterEngine;
        }

        public Context getApplicationContext() {
            return mApplicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return mFlutterEngine.getDartExecutor();
        }
    }
}

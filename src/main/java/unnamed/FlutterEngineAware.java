/*
 * Callback pair telling a component when a FlutterEngine is attached and detached.
 */
package unnamed;

import android.support.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

public interface FlutterEngineAware {

    void onAttachedToEngine(@NonNull FlutterEngine flutterEngine);

    void onDetachedFromEngine(@NonNull FlutterEngine flutterEngine);
}

// Stand-in for Flutter's FlutterInjector (the Flutter engine is not in this build): the
// process-wide holder of the engine's loader, which callers read to find the Dart bundle.
package io.flutter;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.FlutterLoader;

public final class FlutterInjector {
    private static FlutterInjector instance;

    private final FlutterLoader flutterLoader;

    private FlutterInjector(FlutterLoader flutterLoader) {
        this.flutterLoader = flutterLoader;
    }

    public static synchronized FlutterInjector getInstance() {
        if (instance == null) {
            instance = new FlutterInjector(new FlutterLoader(new FlutterJNI(), null));
        }
        return instance;
    }

    public FlutterLoader getFlutterLoader() {
        return flutterLoader;
    }
}

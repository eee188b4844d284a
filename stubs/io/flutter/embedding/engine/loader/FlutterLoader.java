// Stand-in for Flutter's FlutterLoader (the Flutter engine is not in this build): finds the
// app's compiled Dart bundle; no bundle ships in this build, so it names the usual place.
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

public class FlutterLoader {
    public FlutterLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
    }

    /** Returns the path of the app's Dart bundle. */
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}

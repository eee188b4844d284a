// Stand-in for Flutter's FlutterJNI (the Flutter engine is not in this build): the engine's
// native interface; there is no native engine here, so it holds nothing.
package io.flutter.embedding.engine;

public class FlutterJNI {

    /** Makes FlutterJNI instances. */
    public static class Factory {
        public FlutterJNI provideFlutterJNI() {
            return new FlutterJNI();
        }
    }
}

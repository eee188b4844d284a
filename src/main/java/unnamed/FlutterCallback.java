/*
 * Callback contract keyed by a Flutter engine id, with setup through attachEngine and setHandler
 * and teardown through destroy.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public interface FlutterCallback {
    void onEvent(int flutterEngineId, String eventAction);

    String queryString(int engineId, String methodName);

    boolean checkFlag(int engineId, String flag);

    void attachEngine(FlutterJNI flutter);

    void destroy();

    void setHandler(FlutterHandler handler);
}

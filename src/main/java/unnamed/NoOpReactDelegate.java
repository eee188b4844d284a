/*
 * Single shared ReactDelegate that does nothing. Every state query returns false, getSource
 * returns null, onRequest and onEvent are empty, and shouldHandle is the only method that returns
 * true. A caller can hold this object where a delegate is required and get inert answers.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class NoOpReactDelegate implements ReactDelegate {
    /**
     * Built eagerly when the class loads, and the private constructor below keeps it the only
     * instance.
     */
    private static final NoOpReactDelegate INSTANCE = new NoOpReactDelegate();

    private NoOpReactDelegate() {
    }

    public static NoOpReactDelegate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean shouldHandle(BundleInfo bundle, ReactContext context, boolean isJsBundle) {
        // Returns yes for every bundle, context and flag, even though isReady() reports false, so
        // code taking a yes path after this call still runs.
        return true;
    }

    @Override
    public boolean isSupported(String subPackage, ReactApplicationContext context) {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void onRequest(String subPackage, ReactApplicationContext context, boolean fromNetwork, int code) {
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public void onEvent(ReactApplicationContext context, String event) {

    }

    @Override
    public String getSource(ReactApplicationContext context) {
        // Returns null, not an empty string, so callers must handle null.
        return null;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}

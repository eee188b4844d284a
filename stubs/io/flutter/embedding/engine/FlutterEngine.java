// Stand-in for Flutter's FlutterEngine (the Flutter engine is not in this build): one engine with
// its Dart executor and attached plugins; no Dart VM runs in it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;

import java.util.concurrent.CopyOnWriteArraySet;

public class FlutterEngine {
    private final DartExecutor mDartExecutor = new DartExecutor();
    private final PluginRegistry mPlugins;
    private final CopyOnWriteArraySet<EngineLifecycleListener> mListeners = new CopyOnWriteArraySet<>();

    public FlutterEngine(Context context) {
        Context applicationContext = context.getApplicationContext();
        mPlugins = new PluginRegistry(applicationContext != null ? applicationContext : context, this);
    }

    public DartExecutor getDartExecutor() {
        return mDartExecutor;
    }

    public PluginRegistry getPlugins() {
        return mPlugins;
    }

    public void addEngineLifecycleListener(EngineLifecycleListener listener) {
        mListeners.add(listener);
    }

    public void removeEngineLifecycleListener(EngineLifecycleListener listener) {
        mListeners.remove(listener);
    }

    /** Tells the listeners the engine goes away, then detaches every plugin. */
    public void destroy() {
        for (EngineLifecycleListener listener : mListeners) {
            listener.onEngineWillDestroy();
        }
        mPlugins.removeAll();
    }

    /** Told when the engine restarts or is about to be destroyed. */
    public interface EngineLifecycleListener {
        void onPreEngineRestart();

        void onEngineWillDestroy();
    }
}

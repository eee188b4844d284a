package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache for retrieving {@link FlutterEngine} instances by String ID.
 * <p>
 * When calling {@code putEngine()}, the engine is stored with a strong reference.
 * This means that the engine must be explicitly removed from this cache to prevent
 * memory leaks.
 */
public class FlutterEngineCache {
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static FlutterEngineCache instance;
    /**
     * Engines are held strongly until removed. Putting a second engine under the same id replaces
     * the first without destroying it.
     */
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    /**
     * Get the {@link FlutterEngineCache} singleton.
     */
    @NonNull
    public static FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    /**
     * Constructs a new {@link FlutterEngineCache}.
     * <p>
     * Only visible for testing.
     */
    @VisibleForTesting
    /* package */ FlutterEngineCache() {
    }

    /**
     * Caches the given {@link FlutterEngine} with the given {@code engineId} as a {@code key}.
     * <p>
     * If {@code engine} is null, previously stored values are removed.
     */
    public void putEngine(@NonNull String engineId, @Nullable FlutterEngine engine) {
        if (engine != null) {
            // A null engine removes the entry instead of storing null. Removing an absent id does
            // nothing.
            engines.put(engineId, engine);
        } else {
            engines.remove(engineId);
        }
    }

    /**
     * Returns a cached {@link FlutterEngine} or null, if there is no such engine
     * with the given {@code engineId}.
     */
    @Nullable
    public FlutterEngine getEngine(@NonNull String engineId) {
        // Returns null both for ids never stored and for ids removed.
        return engines.get(engineId);
    }

    /**
     * Removes the cached {@link FlutterEngine} with the given {@code engineId}.
     * <p>
     * Equivalent to {@code putEngine(engineId, null);}.
     */
    public void removeEngine(@NonNull String engineId) {
        putEngine(engineId, null);
    }
}

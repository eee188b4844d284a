/*
 * Reports a value under a tag by building an ordered list of sources and passing it to the shared
 * handler instance. The list holds a storage-cache source only when debug is on, then a
 * network-store source keyed by the prefix with an app suffix, then a file-store source. fetchJson
 * reads back from the same network store using the same suffix rule. The four static targets are
 * shared by every call.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MonitorLogger extends SourceChainHandler {
    public static final MonitorLogger instance = new MonitorLogger();
    public static final KeyedItemStore networkTarget = new KeyedItemStore();
    public static final StorageCache localTarget = new StorageCache();
    public static final FileValueStore fileTarget = new FileValueStore();

    public JsonObject fetchJson(String key, LoadOptions options) {
        return networkTarget.getJson(appendAppName(key, options));
    }

    /**
     * The suffix is options.key when present, else "_" plus the app name; an empty suffix leaves
     * the key as is. Example: key "cfg", no options and app name "demo" give "cfg_demo".
     */
    public static String appendAppName(String key, LoadOptions options) {

        String suffix;
        if (options != null) {
            suffix = options.key;
        } else {
            suffix = null;
        }
        if (suffix == null) {
            suffix = "_" + AppEnvironment.getInstance().getAppName();
        }
        if (!TextUtils.isEmpty(suffix)) {
            return key + suffix;
        }
        return key;
    }

    public static void report(@NonNull String tag, @NonNull Type type, Object obj, @NonNull String prefix, @Nullable String message, @Nullable LoadOptions options) {
        List<ValueSource> list = new ArrayList<>();
        if (DebugUtils.isDebugOn()) {
            list.add(createFileHandler(tag));
        }
        // Passes the part of the tag after its last '.', so "a.b.Config" gives "Config". A tag
        // with no dot is passed whole, because lastIndexOf returns -1.
        list.add(createNamedHandler(prefix, tag.substring(tag.lastIndexOf('.') + 1), options));
        list.add(createLocalHandler(tag));
        instance.handle(tag, message, type, obj, list, options);
    }

    public static void reportSimple(@NonNull String tag, @NonNull Type type, Object obj, @NonNull String prefix, String message) {
        report(tag, type, obj, prefix, message, null);
    }

    public static ValueSource createNamedHandler(String prefix, String tag, LoadOptions options) {
        return createNetworkHandler(appendAppName(prefix, options), tag);
    }

    public static ValueSource createLocalHandler(String tag) {
        return new ChainedRequestBuilder(fileTarget, tag);
    }

    public static ValueSource createFileHandler(String tag) {
        return new StorageCacheSource(localTarget, tag);
    }

    public static ValueSource createNetworkHandler(String key, String tag) {
        return new KeyedItemSource(networkTarget, key, tag);
    }
}

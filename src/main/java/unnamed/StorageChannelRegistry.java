/*
 * Singleton ChannelProvider that creates one CipPreference per storage name on demand. Each is
 * built on CIPStorageCenter.instance with the context from AppContextHolder and cached in a static
 * map, so later lookups return the same object. Both lookups are synchronized on the single
 * instance. Concurrent first requests for one name therefore create only one preference.
 */
package unnamed;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out one CIP storage backed preference per channel name.
 */
public final class StorageChannelRegistry implements ChannelProvider {
    /**
     * Insertion-ordered cache shared by both lookup methods; no method here removes entries.
     */
    @NotNull
    private static final Map<String, AbstractPreference> channels = new LinkedHashMap();
    @NotNull
    public static final StorageChannelRegistry INSTANCE = new StorageChannelRegistry();
    @NotNull
    private static String defaultChannelName = "RMS_DEFAULT";

    @Override
    @NotNull
    public synchronized AbstractPreference getChannel(@NotNull String name) {
        Map<String, AbstractPreference> cache = channels;
        AbstractPreference preference = cache.get(name);
        if (preference == null) {
            CIPStorageCenter center = CIPStorageCenter.instance(AppContextHolder.getContext(), name);
            // Throws NullPointerException if no storage center comes back; nothing is cached in
            // that case, so a later call tries again.
            Intrinsics.checkNotNull(center);
            AbstractPreference cipPreference = new CipPreference(center);
            cache.put(name, cipPreference);
            preference = cipPreference;
        }

        return preference;
    }

    @Override
    @NotNull
    public synchronized AbstractPreference getDefaultChannel() {
        Map<String, AbstractPreference> cache = channels;
        // Uses the same map as getChannel, so getChannel("defaultChannel") and this method return
        // the same object.
        AbstractPreference preference = cache.get("defaultChannel");
        if (preference == null) {
            // The storage is opened and cached under "defaultChannel",
            // the same key getChannel uses for that name.
            CIPStorageCenter center = CIPStorageCenter.instance(AppContextHolder.getContext(), "defaultChannel");
            Intrinsics.checkNotNull(center);
            AbstractPreference cipPreference = new CipPreference(center);
            cache.put("defaultChannel", cipPreference);
            preference = cipPreference;
        }

        return preference;
    }

    /**
     * Private, so INSTANCE is the only object and the synchronized methods share one lock.
     */
    private StorageChannelRegistry() {
    }
}

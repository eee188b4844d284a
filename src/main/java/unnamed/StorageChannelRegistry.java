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
     * One preference per name, created on first request and reused afterwards.
     */
    @NotNull
    private static final Map<String, AbstractPreference> channels = new LinkedHashMap();
    @NotNull
    public static final StorageChannelRegistry INSTANCE = new StorageChannelRegistry();
    @NotNull
    private static String defaultChannelName = "RMS_DEFAULT";

    @Override
    @NotNull
    public AbstractPreference getChannel(@NotNull String name) {
        Map<String, AbstractPreference> cache = channels;
        AbstractPreference preference = cache.get(name);
        if (preference == null) {
            CIPStorageCenter center = CIPStorageCenter.instance(AppContextHolder.getContext(), name);
            Intrinsics.checkNotNull(center);
            AbstractPreference cipPreference = new CipPreference(center);
            cache.put(name, cipPreference);
            preference = cipPreference;
        }

        return preference;
    }

    @Override
    @NotNull
    public AbstractPreference getDefaultChannel() {
        Map<String, AbstractPreference> cache = channels;
        AbstractPreference preference = cache.get(defaultChannelName);
        if (preference == null) {
            // The storage is opened under "defaultChannel" but cached under defaultChannelName,
            // the same key getChannel uses for that name.
            CIPStorageCenter center = CIPStorageCenter.instance(AppContextHolder.getContext(), "defaultChannel");
            Intrinsics.checkNotNull(center);
            AbstractPreference cipPreference = new CipPreference(center);
            cache.put(defaultChannelName, cipPreference);
            preference = cipPreference;
        }

        return preference;
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private StorageChannelRegistry() {
    }
}

/*
 * Singleton over StorageUtil's shared values that reads and writes string entries by key, using
 * the context from AppContextHolder. Each read is logged under TAG.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.dianping.titans.utils.StorageUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class KnbStorage {
    @NotNull
    public static final KnbStorage INSTANCE = new KnbStorage();
    @NotNull
    private static final String TAG = "RmsBossKNBStorage";

    private KnbStorage() {
    }

    /**
     * Default-argument bridge: when the bit with value 2 is set in mask, the caller omitted
     * defaultValue and it becomes null. marker is not used.
     */
    public static String getValue$default(KnbStorage storage, String key, String defaultValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defaultValue = null;
        }

        return storage.getValue(key, defaultValue);
    }

    @Nullable
    public final String getValue(@NotNull String key, @Nullable String defaultValue) {
        String sharedValue = StorageUtil.getSharedValue(AppContextHolder.getContext(), key);
        ELog.debug(TAG, "getValue: " + key + ", " + sharedValue);
        String result;
        // A missing value yields null, not defaultValue. Only an empty stored string falls back to
        // defaultValue, and any other stored string is returned as is.
        if (sharedValue != null) {
            if (sharedValue.length() == 0) {
                result = defaultValue;
            } else {
                result = sharedValue;
            }
        } else {
            result = null;
        }

        return result;
    }

    public final void putValue(@NotNull String key, @NotNull String value) {
        StorageUtil.putSharedValue(AppContextHolder.getContext(), key, value, 1);
    }
}

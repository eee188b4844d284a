/*
 * Gets a device UUID from GetUUID synchronously. A null context is logged and yields null. The
 * variants without a context argument read AppContextHolder, and the fetch and prefetch methods
 * discard the result and only trigger the lookup.
 */
package unnamed;

import android.content.Context;

import com.meituan.uuid.GetUUID;

public class UuidUtils {

    public static String getUuidFromContext(Context context) {
        if (context == null) {
            LogUtils4.e("context == null ！无法获取UUID");
            return null;
        }
        String uuid = GetUUID.getInstance().getSyncUUID(context, null);
        return uuid;
    }

    public static void fetchUuidFromMapContext() {
        if (AppContextHolder.getContext() == null) {
            LogUtils4.e("MapFoundation.mapContext() == null ！无法获取UUID");
            return;
        }
        GetUUID.getInstance().getSyncUUID(AppContextHolder.getContext(), null);
    }

    public static String getUuid() {
        return getUuidFromContext(AppContextHolder.getContext());
    }

    /**
     * The tag is not used.
     */
    public static void prefetchUuid(String tag) {
        fetchUuidFromMapContext();
    }
}

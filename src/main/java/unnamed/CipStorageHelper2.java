/*
 * Reads and writes string values in a named storage center bound to the application context, using
 * an identity serializer so strings are stored unchanged.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

public class CipStorageHelper2 {
    /**
     * Returns null for a null key or when no application context is available; otherwise the
     * lookup is given an empty-string fallback.
     */
    public static String getString(String key, String name) {
        if (key == null) {
            return null;
        }
        CIPStorageCenter storageCenter = getStorageCenter(AppContext4.getAppContext(), name);
        return storageCenter != null ? storageCenter
                .getObject(key, new StringSerializer(), com.meituan.android.cipstorage.s.f, "") : null;
    }

    public static void putString(String str, String str2, String name) {
        // A null key or value makes this a silent no-op, as does a missing context.
        if (str == null || str2 == null) {
            return;
        }
        CIPStorageCenter storageCenter = getStorageCenter(AppContext4.getAppContext(), name);
        if (storageCenter != null) {
            storageCenter.setObject(str, str2, new StringSerializer(), com.meituan.android.cipstorage.s.f);
        }
    }

    public static CIPStorageCenter getStorageCenter(Context context, String str) {
        if (context == null) {
            return null;
        }
        return CIPStorageCenter.instance(context, str, 2);
    }

    /**
     * Identity conversion in both directions.
     */
    private static class StringSerializer implements StringConverter<String> {
        StringSerializer() {
        }

        @Override
        public String deserializeFromString(String str) {
            return str;
        }

        @Override
        public String serializeAsString(String str) {
            return str;
        }
    }
}

/*
 * Empties each named SharedPreferences file with clear().apply(); apply writes to disk
 * asynchronously, so the data may persist briefly after the call returns.
 */
package unnamed;

import android.content.Context;

public class SharedPrefsCleaner {

    private static final String[] PREFS_NAMES = {"dppushservice", "medusa"};

    /**
     * 清除SharedPreferences里面的持久化数据
     */
    public static void clearAllPreferences(Context context) {
        for (String name : PREFS_NAMES) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
                    .edit().clear().apply();
        }
    }
}

package unnamed;

import android.content.Context;

/**
 * Where the IM SDK's database files live: the app's database folder.
 */
public final class DBPathUtils {
    private DBPathUtils() {
    }

    public static String getPath(Context context, String dbName) {
        if (context == null) {
            return "";
        }
        return context.getDatabasePath(dbName).getAbsolutePath();
    }
}

/*
 * Static Uri helpers: resolving a Uri to a File, and rebuilding a Uri's query with one parameter
 * removed or added.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public final class UriUtils {
    @Nullable
    public static File uriToFile(@NonNull Uri uri) {
        String path;
        if ("file".equals(uri.getScheme())) {
            if (uri.getPath() == null) {
                return null;
            }
            return new File(uri.getPath());
        }
        // Schemes other than file are looked up through the app's ContentResolver for the _data
        // column. getColumnIndexOrThrow throws if the returned cursor lacks that column.
        Cursor query = PageNameHolder.getAppContext().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        // A null cursor or one with no rows yields null. The cursor is closed in both branches.
        if (query == null || !query.moveToFirst()) {
            path = null;
            if (query != null) {
                query.close();
            }
        } else {
            String string = query.getString(query.getColumnIndexOrThrow("_data"));
            query.close();
            path = string;
        }
        if (path == null) {
            return null;
        }
        return new File(path);
    }

    public static Uri removeQueryParameter(Uri uri, String name) {
        Uri.Builder clearQuery = uri.buildUpon().clearQuery();
        // Each kept name is added back once with its first value, so a repeated parameter keeps
        // only one value.
        for (String paramName : uri.getQueryParameterNames()) {
            if (!paramName.equals(name)) {
                clearQuery.appendQueryParameter(paramName, uri.getQueryParameter(paramName));
            }
        }
        return clearQuery.build();
    }

    /**
     * Adds one query parameter to the uri; existing parameters are kept.
     */
    public static Uri appendUriParameter(Uri uri, String key, String value) {
        return uri.buildUpon().appendQueryParameter(key, value).build();
    }
}

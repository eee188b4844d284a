/*
 * Holds five public Uri fields and a separate per-Uri map of string headers; the map does not use
 * the fields.
 */
package unnamed;

import android.net.Uri;

import java.util.HashMap;

public class UriHeaderStore {
    public Uri imageUri;
    public Uri videoUri;
    public Uri fileUri;
    public Uri thumbnailUri;
    public Uri iconUri;

    private HashMap<Uri, HashMap<String, String>> headersByUri = new HashMap<>();

    public void setHeaders(Uri uri, HashMap<String, String> headers) {
        if (uri == null) {
            return;
        }
        // Passing null headers deletes the entry, so getHeaders then returns null; a null uri is
        // ignored.
        if (headers != null) {
            headersByUri.put(uri, headers);
        } else {
            headersByUri.remove(uri);
        }
    }

    public HashMap<String, String> getHeaders(Uri uri) {
        if (uri == null) {
            return null;
        }
        return headersByUri.get(uri);
    }
}

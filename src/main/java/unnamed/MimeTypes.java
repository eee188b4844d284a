/*
 * Maps a URL or path to a MIME type by its file extension through the platform MimeTypeMap, and
 * returns "application/octet-stream" when no extension is found or the extension is not known to
 * the map.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypes {
    private static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    public static String getMimeType(String str) {
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
        // The map lookup is skipped when no extension can be pulled out, such as for "folder/file"
        // with no dot, so such input goes straight to the fallback.
        String mimeTypeFromExtension = !TextUtils.isEmpty(fileExtensionFromUrl) ? mimeTypeMap.getMimeTypeFromExtension(fileExtensionFromUrl) : null;
        return mimeTypeFromExtension == null ? "application/octet-stream" : mimeTypeFromExtension;
    }
}

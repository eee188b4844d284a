// Stand-in for the KNB/Titans media widget's media-store helper (com.sankuai.titans.widget.media.utils, not served
// here): saves an image into a public directory so that the gallery finds it.
package com.sankuai.titans.widget.media.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Writes images into public directories. */
public final class MediaStoreHelper {
    private static final String TAG = "MediaStoreHelper";

    private MediaStoreHelper() {
    }

    /**
     * Copies the stream into the file (and closes it); the file's Uri, or null when it could not be written. The
     * privacy token of the calling business is not checked here.
     */
    public static Uri saveBitmapToPublicDirectory(Context context, File file, String displayName, String mimeType,
                                                  InputStream in, String token) {
        try (InputStream source = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            Log.e(TAG, "cannot save " + displayName, e);
            return null;
        }
    }
}

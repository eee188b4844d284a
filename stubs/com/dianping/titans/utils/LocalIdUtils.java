// Stand-in for the KNB/Titans web container's local-id helper (com.dianping.titans.utils, not served here): a web
// page cannot read the app's files, so handlers hand it a local id that names a file (and the upload scene's
// token), and read the file back from the id the page sends. Ids made here have the form
// "knbfile://local?url=PATH&token=TOKEN" (this build's choice).
package com.dianping.titans.utils;

import android.net.Uri;

/** Makes local ids for the app's files and reads their parameters. */
public final class LocalIdUtils {
    private static final String PREFIX = "knbfile://local";

    private LocalIdUtils() {
    }

    /** The named parameter of a local id; a plain path (no local id) stands for itself as "url". */
    public static String getParam(String localId, String name) {
        if (localId == null) {
            return null;
        }
        if (!localId.startsWith(PREFIX)) {
            return "url".equals(name) ? localId : null;
        }
        return Uri.parse(localId).getQueryParameter(name);
    }

    /** Builds one local id. */
    public static final class Builder {
        private final Uri.Builder uri;

        /** A local id for the file at the path. */
        public Builder(String path) {
            uri = Uri.parse(PREFIX).buildUpon().appendQueryParameter("url", path);
        }

        /** Adds the upload scene's token. */
        public Builder appendToken(String token) {
            if (token != null) {
                uri.appendQueryParameter("token", token);
            }
            return this;
        }

        /** The local id. */
        public String build() {
            return uri.build().toString();
        }

        /** The local id (the path was given to the builder already). */
        public String build(String path) {
            return build();
        }
    }
}

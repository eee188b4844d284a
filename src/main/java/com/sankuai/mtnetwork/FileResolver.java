package com.sankuai.mtnetwork;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * Resolves a web container media id ("knb-media://...") to the local file it stands for.
 */
public class FileResolver {

    /**
     * The file named by the id's "url" parameter (this build's choice: the container's media ids
     * carry the local path there), or null when it names none.
     */
    public static File getFile(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        String path = Uri.parse(uri).getQueryParameter("url");
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Uri pathUri = Uri.parse(path);
        return new File(pathUri.getScheme() == null ? path : pathUri.getPath());
    }
}

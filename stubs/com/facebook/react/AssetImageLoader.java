// Stand-in for the React Native fork's asset image loader (the engine is not in this build): builds
// a Picasso request for an image packed with the app.
package com.facebook.react;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AssetImageLoader {
    /** A request for the asset: URI's file under the app's assets folder. */
    public static RequestCreator load(Context context, Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        String file = (uri.getAuthority() == null ? "" : uri.getAuthority()) + path;
        while (file.startsWith("/")) {
            file = file.substring(1);
        }
        return Picasso.with(context).load(Uri.parse("file:///android_asset/" + file));
    }
}

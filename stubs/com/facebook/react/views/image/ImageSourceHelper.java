// Stand-in for the React Native fork's image source helper (the engine is not in this build):
// resolves an image source string to what can be loaded.
package com.facebook.react.views.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class ImageSourceHelper {
    private final Context context;
    private String source;
    private int width;
    private int height;

    public ImageSourceHelper(Context context) {
        this.context = context;
    }

    /** Sets the source: a URL, a content/file/asset URI, a drawable resource name or a file path. */
    public void setSource(String source) {
        this.source = source;
    }

    /** Sets the wanted width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Sets the wanted height in px. */
    public void setHeight(int height) {
        this.height = height;
    }

    private String scheme() {
        return TextUtils.isEmpty(source) ? null : Uri.parse(source).getScheme();
    }

    /** The source as a URI when it has a scheme, else null. */
    public Uri getUri() {
        return scheme() == null ? null : Uri.parse(source);
    }

    /** Whether the source names a drawable resource (no scheme and no path). */
    public boolean isResource() {
        return !TextUtils.isEmpty(source) && scheme() == null && !source.contains("/");
    }

    /** Whether the source is an image packed with the app's assets (an asset: URI). */
    public boolean isAsset() {
        return "asset".equals(scheme());
    }

    /** Id of the drawable resource the source names, 0 when there is none. */
    public int getResourceId() {
        if (!isResource() || context == null) {
            return 0;
        }
        String name = source.contains(".") ? source.substring(0, source.lastIndexOf('.')) : source;
        return context.getResources().getIdentifier(name.toLowerCase().replace("-", "_"), "drawable",
                context.getPackageName());
    }

    /** The source as a local file when it is a plain path, else null. */
    public File getFile() {
        return !TextUtils.isEmpty(source) && scheme() == null && source.startsWith("/") ? new File(source) : null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

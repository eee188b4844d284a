/*
 * Builds a VIEW intent in the DEFAULT category. Its data is a URI with a fixed scheme and host,
 * the given path, and any query parameters added through addParam.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

public class DeepLinkBuilder {
    private Intent intent;
    private Uri.Builder uriBuilder = new Uri.Builder();

    public DeepLinkBuilder(String str) {
        this.uriBuilder.scheme("appscheme");
        this.uriBuilder.authority("www.app-host.example");
        // appendEncodedPath adds str without escaping it, so str must already be URL-encoded.
        this.uriBuilder.appendEncodedPath(str);
        this.intent = new Intent();
        this.intent.addCategory("android.intent.category.DEFAULT");
        this.intent.setAction("android.intent.action.VIEW");
    }

    public DeepLinkBuilder addParam(String str, Object obj) {
        // String.valueOf turns a null value into the text null.
        this.uriBuilder.appendQueryParameter(str, String.valueOf(obj));
        return this;
    }

    /**
     * Each call sets the current URI on the same Intent and returns that same instance.
     */
    public Intent build() {
        return this.intent.setData(this.uriBuilder.build());
    }

    @Override
    public String toString() {
        return this.uriBuilder.toString();
    }
}

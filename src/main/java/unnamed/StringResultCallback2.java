/*
 * A string value callback, as used by WebView, that also receives failures as exceptions.
 */
package unnamed;

import android.webkit.ValueCallback;

public interface StringResultCallback2 extends ValueCallback<String> {
    void onFailure(Exception exc);
}

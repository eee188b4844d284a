/*
 * Contract for a store of downloadable plugins: checking, loading, installing, updating and
 * removing them, and reading their content as text or as a stream. Install, update and removal
 * report their progress through a DynDownloadListener.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public interface PluginStore {

    int getVersion();

    void setEnabled(boolean flag);

    void removePlugin(DynDownloadListener listener);

    boolean hasPlugin(String type, int relativePath);

    void updatePlugin(DynDownloadListener listener, boolean wifiOnly);

    boolean load(String relativePath);

    String readPluginText(String relativePath, int flag);

    InputStream openPluginStream(Context context, String type, String relativePath);

    void installPlugin(DynDownloadListener listener, DynParams params, boolean packIfNeed);
}

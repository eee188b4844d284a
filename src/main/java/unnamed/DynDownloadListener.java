/*
 * Two no-argument callbacks, one for a finished download and one for a failed one.
 */
package unnamed;

public interface DynDownloadListener {
    void onDynDownloadSuccess();

    void onDynDownloadFailure();
}

/*
 * Deprecated callback set that reports a load's start with total size, byte progress, and
 * completion with data, an error, or cancellation.
 */
package unnamed;

@Deprecated
public interface LoadListener2 {

    public void onLoadStart(long totalBytes);

    public void onLoadProgress(long downloadBytes, long totalBytes);

    public void onLoadComplete(String data);

    public void onLoadError();

    public void onLoadCancel();
}

package unnamed;

/**
 * Callbacks for a request's errors, progress and state changes.
 */
public interface StateListener2 {
    void onError(RequestConfig3 requestConfig3, int i, String str);

    void onProgress(RequestConfig3 requestConfig3, double d, double d2);

    void onStateChanged(RequestConfig3 requestConfig3, int i);
}

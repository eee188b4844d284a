/*
 * Callback contract for a request's errors, for progress reported as current and total values, and
 * for state changes.
 */
package unnamed;

public interface StateListener2 {
    void onError(RequestConfig3 request, int code, String msg);

    void onProgress(RequestConfig3 request, double progress, double total);

    void onStateChanged(RequestConfig3 request, int state);
}

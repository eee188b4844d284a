/*
 * Two-outcome callback: onSuccess or onFail reports how an operation ended.
 */
package unnamed;

public interface ResultCallback40 {
    void onSuccess();

    void onFail();
}

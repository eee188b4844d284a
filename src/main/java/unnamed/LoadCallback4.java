/*
 * Callback contract: onData receives an ApiException3, and onComplete signals completion.
 */
package unnamed;

public interface LoadCallback4 {
    void onData(ApiException3 exception3);
    void onComplete();
}

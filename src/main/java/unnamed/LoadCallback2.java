/*
 * Two-way load result callback; neither onSuccess nor onFailure carries any data.
 */
package unnamed;

public interface LoadCallback2 {
    void onSuccess();
    void onFailure();
}

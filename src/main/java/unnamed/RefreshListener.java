/*
 * Single-method callback with no arguments, invoked to signal a refresh.
 */
package unnamed;

public interface RefreshListener {
    void onRefresh();
}

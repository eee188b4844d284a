/*
 * Contract for asking whether the item at a position is enabled and for setting an enabled state.
 */
package unnamed;

public interface ItemEnableCallback {
    boolean isItemEnabled(int position);

    void setEnabledState(boolean isItemEnabled);
}

/*
 * Single-method callback that receives two boolean flag-state values on each change.
 */
package unnamed;

public interface FlagCallback {
    void onFlagsChanged(boolean hasFlags, boolean newlyAdded);
}

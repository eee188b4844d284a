/*
 * Reports two flags for an item: whether it is enabled and checked.
 */
package unnamed;

public interface StatusChecker {

    boolean isEnabled();

    boolean isChecked();
}

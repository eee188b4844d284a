/*
 * A callback with two argument-free actions, one primary and one secondary.
 */
package unnamed;

@SuppressWarnings("unused")
public interface DualActionListener {
    void onPrimary();

    void onSecondary();
}

/*
 * Single-method callback contract: implementers receive a LifecycleCallbacks2 object through
 * onAction.
 */
package unnamed;

public interface ActionListener {

    void onAction(LifecycleCallbacks2 lifecycle);
}

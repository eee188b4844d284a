/*
 * Base callback whose onStateChanged does nothing, so subclasses override only what they need.
 */
package unnamed;

public abstract class StateChangeListener {

    public void onStateChanged(int toState) {
    }
}

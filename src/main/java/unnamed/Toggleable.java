/*
 * Object switched on or off, with a listener for changes.
 */
package unnamed;

public interface Toggleable {
    public static interface VisibilityListener {
        public void onChanged(Toggleable toggleable);
    }

    public abstract void setActive(boolean active);
}

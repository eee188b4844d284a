/*
 * Mutable holder for a single on/off flag, which is false until it is set.
 */
package unnamed;

public class ToggleState {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

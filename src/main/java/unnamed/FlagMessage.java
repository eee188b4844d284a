/*
 * Mutable holder for an enabled flag and a message text, reachable both as public fields and
 * through accessors.
 */
package unnamed;

public class FlagMessage {
    public boolean enabled;
    public String message;

    public String getMessage() {
        return message;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

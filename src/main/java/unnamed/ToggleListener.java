/*
 * An ErrorCallback that can also be switched on or off through setEnabled.
 */
package unnamed;


public interface ToggleListener extends ErrorCallback {
    void setEnabled(boolean status);
}

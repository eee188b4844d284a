/*
 * The three states a plugin can be in: enabled, disabled, or not installed.
 */
package unnamed;

public enum PluginState {
    ENABLED,
    DISABLED,
    NOT_INSTALLED
}

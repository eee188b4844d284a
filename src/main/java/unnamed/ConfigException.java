/*
 * Checked exception that can carry a message, a cause, or neither, so callers must declare or
 * catch it.
 */
package unnamed;

public class ConfigException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConfigException() {
        super();
    }

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(Throwable cause) {
        super(cause);
    }
}

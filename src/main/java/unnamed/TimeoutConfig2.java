package unnamed;

/**
 * Mutable settings holder: an enable flag and a timeout defaulting to 60000.
 */
public class TimeoutConfig2 {
    public boolean enabled;
    public int timeoutMillis = 60000;
}

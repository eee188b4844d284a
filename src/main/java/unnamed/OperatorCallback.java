package unnamed;

/**
 * Told whether carrier one-key log-in can be offered once the carrier's pre-log-in has ended.
 */
public interface OperatorCallback {

    void onAvailable();

    void onUnavailable();
}

package unnamed;

/**
 * The app credentials of one carrier's one-key log-in, as the host app gives them, with the
 * carrier's name.
 */
public interface OperatorCredentials extends AppCredentials {

    /**
     * The carrier's name, as the pre-log-in reports and throttles it.
     */
    String getName();
}

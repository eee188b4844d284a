package unnamed;

/**
 * The app credentials of the carrier one-key log-in whose failures {@link CmccErrorReporter}
 * reports, when the host gives those.
 */
public interface CmccProvider extends AppCredentials {
}

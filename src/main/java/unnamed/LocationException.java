package unnamed;

/**
 * A checked exception with no message or cause.
 */
public class LocationException extends Exception {
    public LocationException() {
        super();
    }
}

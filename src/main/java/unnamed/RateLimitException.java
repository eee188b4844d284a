package unnamed;

/**
 * A scan refused because too many were started within 30 seconds; carries the age in ms of the
 * oldest recorded start.
 */
public class RateLimitException extends ErrorCodeException4 {
    public RateLimitException(long age) {
        // code 1030 is this build's choice; the tree states none
        super(1030, "scan too frequently, first of the last scans started " + age + " ms ago");
    }
}

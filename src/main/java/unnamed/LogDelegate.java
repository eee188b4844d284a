package unnamed;

/**
 * The log delegate that the string cache holds once it is set.
 */
public interface LogDelegate {
}

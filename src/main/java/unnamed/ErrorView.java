package unnamed;

/**
 * A log-in page's view that shows the errors its presenter reports.
 */
public interface ErrorView {
}

package unnamed;

/**
 * Only keeps the ReportFragment; MenuListener declares no method to override.
 */
public final class ForwardingListener implements MenuListener {
    public final ReportFragment delegate;

    public ForwardingListener(ReportFragment delegate) {
        this.delegate = delegate;
    }
}

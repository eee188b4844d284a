package unnamed;

/**
 * Only keeps the ReportFragment; it overrides no ReportListener method itself.
 */
public final class ForwardingListener implements ReportListener {
    public final ReportFragment delegate;

    public ForwardingListener(ReportFragment delegate) {
        this.delegate = delegate;
    }
}

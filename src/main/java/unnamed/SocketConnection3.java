/*
 * Reports lifecycle changes of a socket connection to a ConnectionEventReporter, each after the
 * superclass hook has run: info changed on open and on each getRate call, removal on idle and on
 * close.
 */
package unnamed;

import java.net.SocketAddress;

public class SocketConnection3 extends BaseSocketConnection implements ConnectionEventReporter.EventSource {

    private final ConnectionEventReporter lifecycleHelper = new ConnectionEventReporter(this);

    public SocketConnection3(NetworkConfig networkConfig, SocketAddress remoteAddress) {
        super(networkConfig, remoteAddress);
    }

    @Override
    public void onOpen() {
        super.onOpen();
        lifecycleHelper.reportInfoChanged();
    }

    @Override
    protected void onIdle() {
        super.onIdle();
        lifecycleHelper.reportRemoved();
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        lifecycleHelper.reportRemoved();
    }

    @Override
    public double getRate() {
        double rate =  super.getRate();
        // Each rate query also triggers a report, so frequent polling means frequent reports.
        lifecycleHelper.reportInfoChanged();
        return rate;
    }

    public ConnectionMetrics getMetrics() {
        // Metrics come from the reporter tied to this connection at construction.
        return lifecycleHelper.buildEvent();
    }
}

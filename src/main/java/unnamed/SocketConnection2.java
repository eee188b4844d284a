/*
 * A socket that reports its lifecycle to ConnectionEventReporter. Start and every position read
 * announce changed info, while pause and stop both announce removal.
 */
package unnamed;

import java.net.SocketAddress;

public class SocketConnection2 extends MQuicClientSocket implements ConnectionEventReporter.EventSource {

    private final ConnectionEventReporter helper = new ConnectionEventReporter(this);

    public SocketConnection2(NetworkConfig config, SocketAddress serverAddress) {
        super(config, serverAddress);
    }

    @Override
    public void onStart() {
        super.onStart();

        this.helper.reportInfoChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.helper.reportRemoved();
    }

    @Override
    protected void onStop() {
        super.onStop();

        this.helper.reportRemoved();
    }

    @Override
    public double getCurrentPosition() {
        // The position is fetched first and returned unchanged. The report is sent on every call,
        // so frequent polling sends frequent reports.
        double position = super.getCurrentPosition();

        this.helper.reportInfoChanged();

        return position;
    }
}

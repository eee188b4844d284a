/*
 * Adds timing and reporting around the lifecycle of a tunnel of MQUIC datagram connections. start
 * stamps the connect and request start times, but only when no connect stamp is pending. On the
 * first ready event after that, the connect duration goes to the monitor and the stamp is cleared.
 * When the shared config flag allows it, every ready event can also pass the first pooled
 * connection's address to the probe provider. Each request records whether the pool was empty when
 * a connection was chosen, and on completion how long it has been since start.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.dianping.nvnetwork.NVGlobal;
import com.meituan.mquic.base.probe.ProbeStatusProvider;

import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONObject;

public class TunnelWrapper<C extends MQuicDatagramSocket> extends CompressConfig<C> {
    /**
     * Elapsed-realtime stamp of a pending connect; 0 means no ready report is pending.
     */
    private long connectStartTime;
    private Context appContext;
    private ProbeStatusProvider probeStatusProvider;
    private boolean reportEnabled;
    private String tunnelName;
    private String abTag;
    /**
     * Set only together with connectStartTime in start and never reset, so each request's recorded
     * cost spans the time since that start.
     */
    private long requestStartTime;
    /**
     * Counts the ready reports sent. The payload takes the value before the increment, so the
     * first report carries 0.
     */
    private int readyCount = 0;


    public TunnelWrapper(Context context, TunnelType type, CacheConfig command, SocketConnector connector) {
        super(context, type, command, connector);
        this.tunnelName = command.getHost();
        this.abTag = com.dianping.nvnetwork.f.R1().s();
        this.reportEnabled = com.dianping.nvnetwork.f.R1().N2();
        appContext = context;
        probeStatusProvider = ProbeStatusProvider.t(context);
    }

    @Override
    public void onRequestDone(MessageData reponse) {
        super.onRequestDone(reponse);
        // elapsedRealtime is monotonic, so the difference is not thrown off by wall-clock changes.
        long requestCost = SystemClock.elapsedRealtime() - requestStartTime;
        com.dianping.nvnetwork.b.a record = com.dianping.nvnetwork.b.d(reponse.title);
        record.V((int) requestCost);
    }

    @Override
    public void onReadyChanged(final boolean isReady) {
        super.onReadyChanged(isReady);
        // Reports only the first ready event after a start, because the stamp is cleared once the
        // report is sent. If building or sending the report throws, the stamp stays set and the
        // next ready event tries again.
        if (isReady && connectStartTime > 0 && reportEnabled) {
            try {
                JSONObject json = new JSONObject();
                json.put("ab", abTag);
                json.put("ty", "ti");
                json.put("rc", (readyCount++));
                String attr_s = json.toString();
                // Example: stamped at 10000 ms and ready at 10350 ms gives costms 350.
                int costms = (int) (SystemClock.elapsedRealtime() - connectStartTime);
                MonitorService.getInstance().report(0, "tunnel_" + tunnelName + "_ready", 0, 0, 0, 0, 200, 0, 0, costms, null, null, 100, null, null, null, null, null, null, null,
                        NetworkUtils2.buildJsonPayload(abTag, attr_s));
                connectStartTime = 0;
                if (NVGlobal.debug()) {
                    Log.d("TNTunnelWrapper", "tunnelName: " + tunnelName + " readyCount: " + readyCount + " cost: " + costms);
                }
            } catch (Exception e) {
            }
        }
        Logger10.debugWithTag("TNTunnelWrapper", "isReady:" + isReady);
        if (isReady && com.dianping.nvnetwork.f.R1().g2()) {
            try {
                List<C> connections = getConnectionPool().getConnections();
                // Holding the list's monitor keeps the empty check and get(0) consistent against
                // writers that lock the same list.
                synchronized (connections) {
                    boolean isEmpty = connections.isEmpty();
                    if (!isEmpty) {
                        // Only the first pooled connection's address is passed on, and the cast
                        // needs it to be an InetSocketAddress. Any failure lands in the catch
                        // below and is reported as updateIpEx.
                        InetSocketAddress tmpAddress = (InetSocketAddress) connections.get(0).getAddress();
                        String primaryServerAddress = tmpAddress.getAddress().getHostAddress();
                        int primaryServerPort = tmpAddress.getPort();
                        TraceLogger.log("TNTunnelWrapper, update probe ip, tunnelName:" + tunnelName + ", ip:" + primaryServerAddress + ", port:" + primaryServerPort);
                        // Which probe setter gets the address depends on whether the tunnel's host
                        // name matches the TCP_OLD or the QUIC label; any other name updates
                        // nothing.
                        if (tunnelName.equals(TunnelProtocols.Kind.TCP_OLD.label)) {
                            probeStatusProvider.D(primaryServerAddress, primaryServerPort);
                        } else if (tunnelName.equals(TunnelProtocols.Kind.QUIC.label)) {
                            probeStatusProvider.E(primaryServerAddress, primaryServerPort);
                        }
                    }
                }
            } catch (Exception e) {
                // Concatenating with an empty string turns the exception into its toString text.
                String exception = e + "";
                MonitorService.getInstance().pv4(0, "updateIpEx", 0, 2, 200, 0, 0, 0, null, exception);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        // Cleared so that a ready event after closing is not reported, and the next start can
        // stamp afresh.
        connectStartTime = 0;
    }

    @Override
    public C selectConnection(MessageData request) {
        com.dianping.nvnetwork.b.a record = com.dianping.nvnetwork.b.d(request.title);
        boolean tunnelEmpty = getConnectionPool().getConnections().isEmpty();
        // The flag passed is 1 only when the pool is empty and the request is marked ready, and 0
        // otherwise. Picking the connection itself is left to the superclass.
        if (tunnelEmpty && request.ready) {
            record.M(1);
        } else {
            record.M(0);
        }
        return super.selectConnection(request);
    }

    @Override
    public void start() {
        super.start();
        // The guard stops a second start without a close from moving the stamps, so the connect
        // time is measured from the first start.
        if (connectStartTime == 0) {
            connectStartTime = SystemClock.elapsedRealtime();
            requestStartTime = SystemClock.elapsedRealtime();
        }
    }
}

/*
 * Handles encryption for a tunnel's datagram connections through one SocketSecureManager named
 * after the tunnel. addConnection gives each socket a secure cell, kept in a map, and starts its
 * key exchange on the tunnel task scheduler. handleKeyPacket routes key packets to that cell,
 * decryptPayload decrypts secured data with a key looked up from the payload's "b" and "t" fields,
 * and removeConnection drops the cell. The optional callback learns of the helper at construction
 * and supplies extras for each key exchange.
 */
package unnamed;

import com.dianping.nvtunnelkit.logger.TunnelLogger;

import android.content.Context;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureCell;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TunnelSecureHelper {

    private static final String LOG_TAG = TunnelTags.buildTag("TNSecureManagerHelper");

    private final SocketSecureManager secureManager;
    /**
     * Maps each socket to its cell so that incoming key packets reach the right handshake; the
     * concurrent map needs no extra locking.
     */
    private final Map<MQuicDatagramSocket, SocketSecureCell> cellsByKey;
    private final ChannelDelegate tunnel;
    private final TunnelSession.SecureListener tunnelCallback;

    public TunnelSecureHelper(final ChannelDelegate tunnel, final Context context,
                              final TunnelSession.SecureListener tunnelCallback) {
        final String tunnelName = tunnel.getConfig().getTunnelName();
        // The name keys both the secure manager and the secure-info cache, so an empty name is
        // rejected.
        if (StringUtils4.isEmpty(tunnelName)) {
            throw new IllegalArgumentException("tunnelName can not be null.");
        }
        cellsByKey = new ConcurrentHashMap<>();
        secureManager = SocketSecureManager.newInstance(tunnelName);
        secureManager.enableSignB2key(true);

        if (tunnel.getConfig().isCacheSecureInfo()) {
            secureManager.setCacheSecureInfo(new SecureInfoCache(context, tunnelName));
        }
        this.tunnel = tunnel;
        this.tunnelCallback = tunnelCallback;
        if (tunnelCallback != null) {
            // Called last, after every field is set, so the callback can use the helper at once.
            tunnelCallback.onHelperCreated(this);
        }
    }

    public void decryptPayload(final SecureProtocolData protocolData) throws Exception {
        if (protocolData == null) {
            return;
        }
        // Plain packets, packets with no payload, and payloads lacking a non-empty "b" or "t" pass
        // through with the array untouched. A payload that is not JSON throws from the JSONObject
        // constructor.
        if (protocolData.isSecure && protocolData.payload != null) {
            JSONObject object = new JSONObject(protocolData.payload);
            if (object.has("b") && object.has("t")) {
                String b = object.getString("b");
                String t = object.getString("t");
                if (!SecureTools.isEmpty(b) && !SecureTools.isEmpty(t)) {
                    String b2key = secureManager.getB2keyByB2(t, b);
                    if (SecureTools.isEmpty(b2key)) {
                        TunnelLogger.info(LOG_TAG, "process data packet, encrypt error.");
                        // Without a key the array would stay encrypted, so the packet is refused
                        // with an exception.
                        throw new AppException("b2key is empty.");
                    } else {
                        protocolData.array = secureManager.decryptData(protocolData.array, b2key);
                    }
                }
            }
        }
    }

    public void dispatchToCell(final SecureProtocolData protocolData,
                               final MQuicDatagramSocket key) {
        if (protocolData == null) {
            return;
        }
        // Packets for a socket that has no cell are dropped silently.
        SocketSecureCell cell = cellsByKey.get(key);
        if (cell != null) {
            secureManager.handlerSecureProtocol(cell, protocolData);
        }
    }

    public void addConnection(final MQuicDatagramSocket key) {
        // The cell is registered with the manager and the map before the task runs, so a reply
        // that arrives early still finds it.
        final SocketSecureCell cell = new TunnelSecureCell(key, this);
        secureManager.addSocketSecureHandler(cell);
        cellsByKey.put(key, cell);
        TunnelTaskScheduler.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Preparation happens even when encryption is switched off in the config.
                    key.prepareSecure();
                    if (tunnel.getConfig().isCloseEncrypt()) {
                        TunnelLogger.info(LOG_TAG, "tunnel close encrypt.");
                        return;
                    }
                    // The manager is shared across connections, so a connection that finds it
                    // already encrypted skips init.
                    if (!secureManager.isEncrypted()) {
                        TunnelLogger.info(LOG_TAG, "init secure tunnel.");
                        secureManager.init();
                    } else {
                        TunnelLogger.info(LOG_TAG, "has init the secure tunnel.");
                    }
                    // With no callback, the key-exchange data is built with null extras.
                    SecureProtocolData protocolData = DistributionRequestCodec.createSecureData(
                            tunnelCallback != null ? tunnelCallback.getSecureExtras() : null);
                    cell.writeSecure(protocolData);
                } catch (Throwable e) {
                    // Any failure closes that socket's connection; its cell stays mapped until
                    // removeConnection is called.
                    TunnelLogger.error(LOG_TAG, e);
                    tunnel.closeConnection(key);
                }
            }
        });
    }

    public boolean handleKeyPacket(final SecureProtocolData protocolData,
                                   final MQuicDatagramSocket key) {
        if (protocolData == null) {
            return false;
        }
        // Only secure-protocol flags count as key packets; for any other flag the caller gets
        // false.
        if (SecureProtocol.DataPacketType.isSecureProtocol(protocolData.flag)) {
            TunnelLogger.info(LOG_TAG, "handler key generate, flag: " + protocolData.flag);
            protocolData.encryptFlag = protocolData.flag;
            dispatchToCell(protocolData, key);
            return true;
        }
        return false;
    }

    public void removeConnection(final MQuicDatagramSocket key) {
        // Removing a socket that has no cell does nothing.
        final SocketSecureCell cell = cellsByKey.remove(key);
        if (cell != null) {
            secureManager.removeSocketSecureHandler(cell);
        }
    }

    public void addEventListener(SocketSecureManager.OnSocketSecureManagerEventLisenter listener) {
        secureManager.addOnSocketSecureManagerEventLisenter(listener);
    }

    public ByteBuffer encodeData(SecureProtocolData protocolData) {
        return SecurePacketEncoder.encode(protocolData, secureManager);
    }

    public boolean isEncrypted() {
        return secureManager.isEncrypted();
    }

    public void updateDeviceInfo(String uuid, String cm, String cc, String cp) {
        secureManager.setDeviceInfo(uuid, cm, cc, cp);
    }
}

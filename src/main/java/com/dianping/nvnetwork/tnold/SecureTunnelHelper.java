/*
 * Links one tunnel to its own SocketSecureManager and keeps one SocketSecureCell for each
 * TunnelClient in a concurrent map, so key packets reach the right connection. openSecureTunnel
 * registers a client's cell and then runs a background task. That task clears the client's key,
 * starts the shared manager if it is not yet encrypted, and writes the key data; any failure
 * closes that client. For incoming packets, handleSecureProtocol sends key-exchange flags to the
 * client's cell, and decryptPayload decrypts data packets with a key found from their JSON header.
 * releaseSecureCell unregisters the cell.
 */
package com.dianping.nvnetwork.tnold;

import android.content.Context;

import com.dianping.nvnetwork.tnold.secure.SecureInfoCache;
import com.dianping.nvnetwork.tnold.secure.SecureKeyDataFactory;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureCell;
import com.dianping.nvnetwork.tunnel.Encrypt.SocketSecureManager;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.nvnetwork.tunnel.tool.SecureTools;
import com.dianping.nvtunnelkit.core.TaskExecutor;
import com.dianping.nvtunnelkit.exception.TunnelSecureException;
import com.dianping.nvtunnelkit.kit.AbstractTunnelHandler;
import com.dianping.nvtunnelkit.logger.LogTagHelper;
import com.dianping.nvtunnelkit.logger.TunnelLogger;
import com.dianping.nvtunnelkit.utils.TextUtil;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * @Description: Tunnel加密功能Helper的使用类
 */

public class SecureTunnelHelper {

    private final static String logTag = LogTagHelper.build("TNSecureManagerHelper");

    private final AbstractTunnelHandler tunnel;
    private final TunnelOptions.TunnelOptionsBuilder callback;
    /**
     * Keyed by client. openSecureTunnel adds entries and releaseSecureCell removes them;
     * dispatchSecureProtocol ignores packets for a client with no entry.
     */
    private final Map<TunnelClient, SocketSecureCell> cells;
    private final SocketSecureManager secureManager;

    // =========================== 加密算法相关 =============================
    public SecureTunnelHelper(AbstractTunnelHandler tunnel,
                              Context context,
                              TunnelOptions.TunnelOptionsBuilder callback) {
        // 获取Tunnel的名称
        String tunnelName = tunnel.getTunnelConfig().getTunnelName();
        // The name keys both the manager instance and the secure-info cache, so an empty name is
        // rejected before anything is built.
        if (TextUtil.isEmpty(tunnelName)) {
            throw new IllegalArgumentException("tunnelName can not be null.");
        }

        // cell
        cells = new ConcurrentHashMap<>();
        // secure manager
        secureManager = SocketSecureManager.newInstance(tunnelName);
        secureManager.enableSignB2key(true);
        // With caching on, the manager gets a SecureInfoCache tied to this tunnel name and the
        // given context.
        if (tunnel.getTunnelConfig().isCacheSecureInfoEnabled()) {
            // Tunnel的内容我们对秘钥进行缓存
            secureManager.setCacheSecureInfo(new SecureInfoCache(context, tunnelName));
        }

        // init
        this.tunnel = tunnel;
        this.callback = callback;
        // attach SecureTunnelHelper to TunnelOptionsBuilder in callback
        if (callback != null) {
            // A null builder is allowed; later, openSecureTunnel then passes null secure options
            // to SecureKeyDataFactory.
            callback.setSecureHelper(this);
        }
    }

    public void addEventListener(SocketSecureManager.OnSocketSecureManagerEventLisenter onSocketSecureManagerEventLisenter) {
        secureManager.addOnSocketSecureManagerEventLisenter(onSocketSecureManagerEventLisenter);
    }

    public void setDeviceInfo(String productCode, String uuid, String token, String muid){
        secureManager.setDeviceInfo(productCode, uuid, token,muid);
    }

    public ByteBuffer encodeSecureData(SecureProtocolData secureData){
        return SecurePacketEncoder.encode(secureData, secureManager);
    }

    /**
     * 当前配置的支持加密功能
     */
    public boolean isEncrypted() {
        return secureManager.isEncrypted();
    }

    public void openSecureTunnel(final TunnelClient client) {
        // create secure cell
        final SocketSecureCell cell = new TunnelSecureCell(client, this);
        // The cell is registered with the manager and stored in the map before the background task
        // starts, so replies that arrive early can already find it.
        secureManager.addSocketSecureHandler(cell);
        cells.put(client, cell);

        // 在后台线程中初始化加密并发送密钥
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 清除秘钥
                    client.clearSecureKey();

                    // With encryption closed in the config, the task returns after clearing the
                    // key and sends no key data.
                    if (tunnel.getTunnelConfig().isCloseEncrypt()) {
                        TunnelLogger.log(logTag, "tunnel close encrypt.");
                        return;
                    }
                    // One manager serves every client of this tunnel, so init runs only while it
                    // is not yet encrypted; later clients reuse it.
                    if (!secureManager.isEncrypted()) {
                        TunnelLogger.log(logTag, "init secure tunnel.");
                        // get secureKey
                        secureManager.init();
                    } else {
                        TunnelLogger.log(logTag, "has init the secure tunnel.");
                    }
                    // 获取密钥对
                    SecureProtocolData secureKeyData = SecureKeyDataFactory.create(
                            callback != null ? callback.getSecureOptions() : null);
                    // send secure key
                    cell.writeSecure(secureKeyData);
                } catch (Throwable t) {
                    // Any failure in the handshake, including from init or the write, closes only
                    // this client's connection.
                    TunnelLogger.error(logTag, t);
                    tunnel.closeConnection(client);
                }
            }
        });
    }

    public void releaseSecureCell(TunnelClient client) {
        // 移除
        SocketSecureCell secureCell = cells.remove(client);
        // remove returns null for a client that was never opened or was already released, so a
        // repeated call does nothing.
        if (secureCell != null) {
            secureManager.removeSocketSecureHandler(secureCell);
        }
    }

    public void decryptPayload(SecureProtocolData t) throws Exception {
        if (t == null) {
            return;
        }
        // Decrypts only when the packet is marked secure and its JSON payload holds non-empty "b"
        // and "t"; other packets keep their array unchanged.
        if (t.isSecure && t.payload != null) {
            JSONObject jsonObject = new JSONObject(t.payload);
            if (jsonObject.has("b") && jsonObject.has("t")) {
                String b = jsonObject.getString("b");
                String time = jsonObject.getString("t");
                if (!SecureTools.isEmpty(b) && !SecureTools.isEmpty(time)) {
                    // The key is looked up from the time and b values. An empty key throws instead
                    // of leaving the data still encrypted.
                    String key = secureManager.getB2keyByB2(time, b);
                    if (SecureTools.isEmpty(key)) {
                        TunnelLogger.log(logTag, "process data packet, encrypt error.");
                        throw new TunnelSecureException("b2key is empty.");
                    }
                    // The decrypted bytes replace t.array in place, so callers read the plain data
                    // from the same object.
                    t.array = secureManager.decryptData(t.array, key);
                }
            }
        }
    }

    public boolean handleSecureProtocol(SecureProtocolData t, TunnelClient client) {
        if (t == null) {
            return false;
        }
        int flag = t.flag;
        // For a key-exchange flag, the flag is copied into encryptFlag before dispatch, and true
        // tells the caller the packet was used up here.
        if (SecureProtocol.DataPacketType.isSecureProtocol(flag)) {
            TunnelLogger.log(logTag, "handler key generate, flag: " + flag);
            t.encryptFlag = flag;
            dispatchSecureProtocol(t, client);
            return true;
        } else {
            return false;
        }
    }

    public void dispatchSecureProtocol(SecureProtocolData t, TunnelClient client) {
        if (t == null) {
            return;
        }
        SocketSecureCell cell = cells.get(client);
        if (cell != null) {
            secureManager.handlerSecureProtocol(cell, t);
        }
    }

}

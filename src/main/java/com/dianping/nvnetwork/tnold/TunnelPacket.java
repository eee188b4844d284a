/*
 * Holds one received packet and parses its bytes into a SecureProtocolData. Only type 1 creates
 * that object, and the three parse methods use it, so they apply to type 1 packets. parseHeader
 * reads four bytes. parseSecureId can read the JSON part early to get the id. parseBody then skips
 * that JSON part if payload is already set and keeps the remaining bytes as the data array.
 */
package com.dianping.nvnetwork.tnold;

import android.text.TextUtils;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvtunnelkit.logger.TunnelLogger;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个关于数据包结构的解析类
 */
public class TunnelPacket {

    // 包的类型
    private int type;

    /**
     * Non-encrypted packets keep the value 1 from the constructor; parseBody overwrites it with
     * the buffer's capacity.
     */
    private int bufferLength;

    // 加密的包结构
    private SecureProtocolData secureData;

    private long startTime;
    private long endTime;

    private int status;

    public TunnelPacket(int type) {
        this.type = type;
        // 类型 1 为加密包
        if (type == 1) {
            secureData = new SecureProtocolData();
        } else {
            bufferLength = 1;
        }
    }

    public TunnelPacket(int type, long startTime, long endTime) {
        this(type);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public SecureProtocolData getSecureData() {
        return secureData;
    }

    public String getSecureId() {
        return secureData == null ? null : secureData.id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    void parseHeader(ByteBuffer buffer) {
        // Each byte is masked with 0xFF so values above 127 read as positive, e.g. byte -1 becomes
        // 255; only the lowest bit of the fourth byte sets isSecure.
        secureData.version = buffer.get() & 0xFF;
        secureData.deviceType = buffer.get() & 0xFF;
        secureData.flag = buffer.get() & 0xFF;
        secureData.isSecure = (buffer.get() & 1) == 1;
    }

    void parseBody(ByteBuffer buffer) {
        // 获取包的长度
        bufferLength = (buffer != null ? buffer.capacity() : 0);
        // 解析包的内容
        if (bufferLength <= 0 || buffer.remaining() < 2) {
            return;
        }
        // JSON 部分的长度
        int jsonLn = buffer.getShort();
        if (jsonLn < 0 || jsonLn > buffer.remaining()) {
            return;
        }
        if (jsonLn > 0) {
            if (secureData.payload == null) {
                byte[] bytes = new byte[jsonLn];
                buffer.get(bytes, 0, jsonLn);
                secureData.noSecureLength = jsonLn;
                secureData.payload = new String(bytes);
                try {
                    JSONObject json = new JSONObject(secureData.payload);
                    if (json.has("z")) {
                        secureData.zip = json.getInt("z");
                    }
                } catch (JSONException e) {
                    TunnelLogger.error(e);
                }
            } else {
                // 已解析过 JSON 部分，直接跳过
                buffer.position(buffer.position() + jsonLn);
            }
        }

        // 剩余部分为数据内容
        int count = bufferLength - jsonLn - 2;
        if (count > 0 && count <= buffer.remaining()) {
            byte[] bytes = new byte[count];
            buffer.get(bytes, 0, count);
            secureData.array = bytes;
        }
    }

    /**
     * 从包的 JSON 部分解析出 Secure-Id，已有 Id 时直接返回
     */
    String parseSecureId(ByteBuffer buffer) {
        if (secureData == null) {
            return null;
        }

        // An id already parsed is returned without reading the buffer, so repeated calls use up no
        // bytes.
        if (!TextUtils.isEmpty(secureData.id)) {
            return secureData.id;
        }

        // Needs at least four bytes: two for the length and at least two more.
        if (buffer.remaining() < 4) {
            return null;
        }
        try {
            int length = buffer.getShort();
            if (length > 0 && buffer.remaining() >= length) {
                byte[] bytes = new byte[length];
                buffer.get(bytes, 0, length);
                secureData.payload = new String(bytes);
                // 服务器的数据这里需要获取到Id
                JSONObject jobj = new JSONObject(secureData.payload);
                // A missing "i" leaves id null and a missing "z" sets zip to -1. Payload is set
                // before parsing, so even after a JSON error parseBody skips this part instead of
                // reading it again.
                secureData.id = jobj.optString("i", null);
                secureData.zip = jobj.optInt("z", -1);
                secureData.noSecureLength = length;
            }
        } catch (JSONException e) {
            TunnelLogger.error(e);
        } catch (Throwable e) {
            // 其他解析异常忽略
        }

        return secureData.id;
    }
}

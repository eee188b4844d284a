/*
 * Builds and parses ErrorInfo entries either as binary through BinaryCodec or as JSON through
 * GsonUtils. The binaryMode flag chosen at construction picks the format for createEntry and
 * parseBytes, while parse picks it per packet.
 */
package unnamed;

import com.dianping.sdk.pike.util.GsonUtils;

public class PayloadCodec {

    private boolean binaryMode;

    public PayloadCodec(boolean binaryMode) {
        this.binaryMode = binaryMode;
    }

    public ErrorInfo parse(PacketInfo packetInfo) {
        ErrorInfo entry = null;
        // A null packet yields null; otherwise data bytes take priority, and json is read only
        // when data is null.
        if (packetInfo != null) {
            if (packetInfo.data != null) {
                entry = BinaryCodec.decode(packetInfo.data);
            } else {
                entry = GsonUtils.a(packetInfo.json, ErrorInfo.class);
            }
        }
        return entry;
    }

    public ErrorInfo createEntry(String taskId, BaseComponent componentId) {
        ErrorInfo entry = new ErrorInfo(taskId, componentId, binaryMode);
        // payload holds the encoded form of the entry itself; in JSON mode the string becomes
        // bytes in the platform default charset.
        entry.payload = binaryMode ? BinaryCodec.encode(entry) : GsonUtils.b(entry).getBytes();
        return entry;
    }

    public ErrorInfo parseBytes(byte[] bytes) {
        ErrorInfo entry = null;
        // Null bytes give null without decoding; the JSON branch also decodes with the platform
        // default charset.
        if (bytes != null) {
            if (binaryMode) {
                entry = BinaryCodec.decode(bytes);
            } else {
                entry = GsonUtils.a(new String(bytes), ErrorInfo.class);
            }
        }
        return entry;
    }
}

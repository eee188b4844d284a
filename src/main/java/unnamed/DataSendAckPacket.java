/*
 * Holds an acknowledgement for uploaded data: a user id, the acknowledged message ids, a data
 * type, a device type, extra bytes and the inherited identifier. Callers fill it through the
 * setters and call toBytes, and fromBytes rebuilds it by reading the fields back in the order
 * toBytes writes them.
 */
package unnamed;

import java.util.Arrays;

/**
 * 数据发送确认包。用于确认是否收到上行数据
 */
public class DataSendAckPacket extends ByteTable {

    //确认的消息id
    private long[] messageIds;

    //确认的数据类型
    private int type;

    //设备类型
    private byte deviceType;

    //扩展字段
    private byte[] extraBytes;

    //用户uid
    private long uid;

    @Override
    public byte[] toBytes() {
        // The version is set before any field is written, and any change to the write order below
        // needs the same change in fromBytes.
        setVersion(72155157);
        writeLong(uid);
        writeLongArray(messageIds);
        writeInt(type);
        writeByte(deviceType);
        writeBytes(extraBytes);
        writeString(identifier);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] data) {
        // The superclass takes in the raw data first, so each read below consumes the next field
        // in toBytes order.
        super.fromBytes(data);
        uid = readLong();
        messageIds = readLongArray();
        type = readInt();
        deviceType = readByte();
        extraBytes = readBytes();
        identifier = readString();
    }

    @Override
    public String toString() {
        // extraBytes is left out of the text, and identifier is printed under the deviceId label.
        return "PDataSendAck{" +
                "uid=" + uid +
                ", messageIds=" + Arrays.toString(messageIds) +
                ", type=" + type +
                ", deviceType=" + deviceType +
                ", deviceId=" + identifier +
                '}';
    }

    public void setExtraBytes(byte[] extraBytes) {
        this.extraBytes = extraBytes;
    }

    public void setDeviceType(byte deviceType) {
        this.deviceType = deviceType;
    }

    public void setMessageIds(long[] messageIds) {
        this.messageIds = messageIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

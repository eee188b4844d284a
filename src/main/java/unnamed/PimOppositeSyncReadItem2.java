/*
 * Carries a chat id, a type byte, a peer app id, a channel and message ids. It converts them to
 * and from bytes through ByteTable in one fixed field order.
 */
package unnamed;

import lombok.Getter;
import lombok.Setter;

import java.util.Arrays;

public class PimOppositeSyncReadItem2 extends ByteTable {
    @Getter
    @Setter
    private long chatId;
    @Setter
    private byte type;
    @Getter
    @Setter
    private short peerAppId; // app 的id
    @Getter
    @Setter
    private short channel;
    @Getter
    @Setter
    private long[] msgIds;

    @Override
    public byte[] toBytes() {
        // The version is set before any field is written, and the fields follow in the order
        // fromBytes reads them.
        setVersion(26279981);
        writeLong(chatId);
        writeByte(type);
        writeShort(peerAppId);
        writeShort(channel);
        writeLongArray(msgIds);
        return super.toBytes();
    }

    @Override
    public void fromBytes(byte[] data) {
        super.fromBytes(data);
        // super.fromBytes runs first so the reads start on the loaded data. Changing the field
        // order here without changing toBytes would misread every later field.
        chatId = readLong();
        type = readByte();
        peerAppId = readShort();
        channel = readShort();
        msgIds = readLongArray();
    }

    @Override
    public String toString() {
        return "PIMOppositeSyncReadItem{" +
                "chatId=" + chatId +
                ", type=" + type +
                ", peerAppId=" + peerAppId +
                ", channel=" + channel +
                ", msgIds=" + Arrays.toString(msgIds) +
                '}';
    }
}

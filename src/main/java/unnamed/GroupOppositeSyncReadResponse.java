/*
 * Holds a group read-sync message and converts it to and from bytes through the ByteTable base
 * class. toBytes sets a version and writes the fields; fromBytes lets the base parse the data and
 * then reads the fields back.
 */
package unnamed;

import java.util.Arrays;

/**
 * 群组消息，已读同步
 **/
public class GroupOppositeSyncReadResponse extends ByteTable {
  private String oppositeUuid;
  private long fromUid; // 发起方的uid
  private long cts; // 消息的cts时间
  private byte deviceType; // 发起方设备类型
  private byte[][] syncReadItems;

  @Override
  public byte[] toBytes() {
    setVersion(26279987);
    writeString(oppositeUuid);
    writeLong(cts);
    writeByte(deviceType);
    writeLong(fromUid);
    writeBytesArray(syncReadItems);
    return super.toBytes();
  }

  @Override
  public void fromBytes(byte[] data) {
    // Reads must follow the exact order that toBytes writes: uuid, cts, device type, fromUid,
    // items. Swapping the two longs would silently mix them up.
    super.fromBytes(data);
    oppositeUuid = readString();
    cts = readLong();
    deviceType = readByte();
    fromUid = readLong();
    syncReadItems = readBytesArray();
  }

  @Override
  public String toString() {
    return "PGroupOppositeSyncReadRes{"
        + ", oppositeUuid="
        + oppositeUuid
        + ", fromUid="
        + fromUid
        + ", cts="
        + cts
        + ", deviceType="
        + deviceType
        + ", syncReadItems="
        + Arrays.toString(syncReadItems)
        + '}';
  }

  public String getOppositeUuid() {
    return oppositeUuid;
  }
}

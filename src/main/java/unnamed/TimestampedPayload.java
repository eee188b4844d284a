/*
 * Adds timestamp and sequence longs: toBytes writes a fixed int tag then both, fromBytes reads
 * both back after the base parses.
 */
package unnamed;

public class TimestampedPayload extends BaseMessage4 {

  public long timestamp = 0;
  public long sequence = 0;

  @Override
  public byte[] toBytes() {
    writeInt(196723);
    writeLong(timestamp);
    writeLong(sequence);

    return super.toBytes();
  }

  @Override
  public void fromBytes(byte[] bytes) {
    super.fromBytes(bytes);

    timestamp = readLong();
    sequence = readLong();
  }
}

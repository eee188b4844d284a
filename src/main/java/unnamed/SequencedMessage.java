/*
 * Message holding one timestamp: encode sets the command and writes the timestamp before the base
 * encoding, and decode reads it back after the base decode.
 */
package unnamed;

public class SequencedMessage extends BaseMessage4 {
  public long timestamp = 0;

  @Override
  public byte[] encode() {
    setCommand(0x30077);

    writeLong(timestamp);

    return super.encode();
  }

  @Override
  public void decode(byte[] bytes) {
    super.decode(bytes);
    this.timestamp = readLong();
  }
}

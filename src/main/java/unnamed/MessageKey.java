/*
 * Key read from a ByteBuffer: after the base ByteTable fields it reads code as an int, type as a
 * short and text as a string, in that order. equals and hashCode use only code, type and text, so
 * flags never affects equality.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 由 code、type 和 text 共同确定的消息键
 */
public class MessageKey extends ByteTable {

  public int code;
  public short type;
  public String text;
  public int flags = 0;

  @Override
  public void readFrom(ByteBuffer buffer) {
    super.readFrom(buffer);
    code = readInt();
    type = readShort();
    text = readString();
  }

  @Override
  public void fromBytes(byte[] bytes) {
    // Same read order as readFrom, applied to a buffer wrapped around the given bytes.
    super.readFrom(ByteBuffer.wrap(bytes));
    code = readInt();
    type = readShort();
    text = readString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    MessageKey other = (MessageKey) o;
    return code == other.code && type == other.type
        && (text == other.text || (text != null && text.equals(other.text)));
  }

  @Override
  public int hashCode() {
    // Boxing code, type and text into the array gives equal hashes for keys that equals treats as
    // equal, including a null text.
    return Arrays.hashCode(new Object[]{code, type, text});
  }
}

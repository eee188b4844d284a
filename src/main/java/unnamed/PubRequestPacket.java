/*
 * Encodes msgId, cts and msgUuid, in that order, under a fixed URI before the base encoding.
 */
package unnamed;

public class PubRequestPacket extends BaseMessage4 {

  public String msgUuid;

  public long msgId = 0;

  public long cts;

  @Override
  public byte[] encode() {
    setUri(0x30074);
    pushLong(msgId);
    pushLong(cts);
    pushString(msgUuid);
    return super.encode();
  }
}

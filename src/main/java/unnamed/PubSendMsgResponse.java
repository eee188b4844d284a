/*
 * Decodes a send-message response into the inherited fields and prints them.
 */
package unnamed;

public class PubSendMsgResponse extends BaseMessage2 {

  @Override
  public void decode(byte[] body) {
    // The base decode runs first, then the fields are popped in wire order: rescode, msgUuid,
    // msgId, cts, deviceType, sessionSeqId.
    super.decode(body);
    rescode = popInt();
    msgUuid = popString();
    msgId = popLong();
    cts = popLong();
    deviceType = popByte();
    sessionSeqId = popLong();
  }

  @Override
  public String toString() {
    return "PPubSendMsgRes{" +
        "msgUuid='" + msgUuid + '\'' +
        ", msgId=" + msgId +
        ", cts=" + cts +
        ", rescode=" + rescode +
        ", deviceType=" + (int) deviceType +
        ", sessionSeqId=" + sessionSeqId +
        '}';
  }
}

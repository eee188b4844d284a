/*
 * Message holding a sequence number, flags and text, which default to 0, 0 and an empty string;
 * the constructor sets message type 16. Setters return this for chaining.
 */
package unnamed;

public class TextMessage extends BaseMessage3 {
  private long sequence = 0;
  private short flags = 0;
  private String text = "";

  public TextMessage() {
    super();
    this.setMsgType(16);
  }

  @Override
  public void copyTo(BaseMessage3 msg) {
    super.copyTo(msg);
    // Base fields are copied to any target, but these three fields only when the target is also a
    // TextMessage.
    if (!(msg instanceof TextMessage)) {
      return;
    }
    TextMessage textMessage = (TextMessage) msg;
    textMessage.sequence = this.sequence;
    textMessage.flags = this.flags;
    textMessage.text = this.text;
  }

  public String getText() {
    return text;
  }

  public long getSequence() {
    return sequence;
  }

  public short getFlags() {
    return flags;
  }

  public TextMessage setText(String text) {
    this.text = text;
    return this;
  }

  public TextMessage setSequence(long sequence) {
    this.sequence = sequence;
    return this;
  }

  public TextMessage setFlags(short flags) {
    this.flags = flags;
    return this;
  }
}

/*
 * Carries a raw byte payload and an offset as a message. The message type is set to -1 at
 * construction, and copyTo carries both fields over to another ByteMessage.
 */
package unnamed;

/**
 * 用来处理原始数据包的消息封装
 */
@Deprecated
public class ByteMessage extends BaseMessage3 {

    private byte[] payload = null;
    private int offset = 0;

    public ByteMessage() {
        setMsgType(-1);
    }

    @Override
    public void copyTo(BaseMessage3 msg) {
        super.copyTo(msg);
        // If the target is any other message type, only the base fields copied by super are set.
        if (!(msg instanceof ByteMessage)) {
            return;
        }
        ByteMessage data = (ByteMessage) msg;
        // Only the array reference is assigned, so both messages share one byte array and changes
        // to its bytes show in each.
        data.payload = payload;
        data.offset = offset;
    }

    public ByteMessage setPayload(byte[] data) {
        this.payload = data;
        return this;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}

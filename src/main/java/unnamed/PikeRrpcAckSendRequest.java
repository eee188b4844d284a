package unnamed;

/**
 * Pike RRPC 消息发送应答包
 */
public class PikeRrpcAckSendRequest extends PikeAckMessage {
    @Override
    public int getTypeCode() {
        // Fixed per class, so every instance reports the same type code.
        return 37;
    }

    @Override
    public String getCommandName() {
        return "pike_rrpc_ack_send";
    }
}

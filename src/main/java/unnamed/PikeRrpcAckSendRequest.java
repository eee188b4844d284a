/*
 * Marks an ack send packet with a fixed type number and a fixed name, both returned unchanged on
 * every call.
 */
package unnamed;

import com.dianping.sdk.pike.packet.AckSendPacket;

/**
 * Pike RRPC 消息发送应答包
 */
public class PikeRrpcAckSendRequest extends AckSendPacket {
    @Override
    public int getType() {
        return 37;
    }

    @Override
    public String getName() {
        return "pike_rrpc_ack_send";
    }
}

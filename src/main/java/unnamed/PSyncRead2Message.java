/*
 * Encodes and decodes a message through a BaseMessage4 packet holding the timestamp, type, data,
 * name and the packet's device id, in that order.
 */
package unnamed;

public class PSyncRead2Message extends BinaryPacket2<PacketMessage> {

    public PSyncRead2Message() {
        this.packet = new BaseMessage4();
    }

    @Override
    public byte[] encode() {
        // decode pops the fields in exactly this order and these widths (long, byte, short,
        // string, string), so any change here needs the same change there.
        getPacket().pushLong(timestamp);
        getPacket().pushByte(type);
        getPacket().pushShort(data);
        getPacket().pushString(name);
        getPacket().pushString(getPacket().getDeviceId());

        return getPacket().toByteArray();
    }

    @Override
    public void decode(byte[] data) {
        getPacket().parse(data);
        timestamp = getPacket().popLong();
        type = getPacket().popByte();
        // The this. prefix is needed because the parameter named data shadows the field.
        this.data = getPacket().popShort();
        name = getPacket().popString();
        getPacket().setDeviceId(getPacket().popString());
    }


    @Override
    public int getSize() {
        return getPacket().size();
    }

    @Override
    public BaseMessage4 getPacket() {
        return (BaseMessage4) packet;
    }

    @Override
    public String toString() {
        return "PSyncRead2{" +
                "uid=" + timestamp +
                ", deviceType=" + type +
                ", deviceId" + getPacket().getDeviceId() +
                '}';
    }
}

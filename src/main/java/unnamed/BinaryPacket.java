/*
 * Decodes a binary message whose body, after the base decode, holds an id, a type byte, a sequence
 * number, a payload and an expiry time.
 */
package unnamed;

public class BinaryPacket extends BaseMessage4 {
    /**
     * 消息序列id
     */
    private long id = 0;

    private byte type;

    private long sequenceNo;

    /**
     * 消息内容
     */
    private byte[] payload = null;

    /**
     * 失效时间
     */
    private long expireTime;

    @Override
    public void decode(byte[] data) {
        // The reads below follow a fixed field order; swapping any two would misread every later
        // field.
        super.decode(data);
        //读入ID
        id = readLong();
        //读入消息类型
        type = readByte();
        //sequence no
        sequenceNo = readLong();
        //请求消息内容
        payload = readBytes();
        //失效时间
        expireTime = readLong();
    }

    public byte[] getPayload() {
        return payload;
    }

    public long getExpireTime() {
        return expireTime;
    }
}

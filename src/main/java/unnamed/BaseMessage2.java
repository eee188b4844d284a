package unnamed;

/**
 * Base of the IM link's responses to a sent message: the result code and what the server
 * recorded for the message (its uuid and id, the server time, the sending device type, the
 * session sequence id, and for group messages an extra id and code). Each response reads these
 * fields in its own wire order after the base decode.
 */
public class BaseMessage2 extends BaseMessage4 {

    public int rescode;

    public String msgUuid;

    public long msgId;

    public long cts;

    public short deviceType;

    public long sessionSeqId;

    public long extraId;

    public int extraCode;

    /** Starts reading a response body; the same as decode. */
    public void parseBody(byte[] data) {
        decode(data);
    }
}

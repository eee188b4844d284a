/*
 * Message carrying a key type, a key and extra bytes. marshall writes a fixed int and then those
 * three fields, and unmarshall reads them back in the same order after the base class.
 */
package unnamed;

public class ExchangeRequest extends BaseMessage4 {
    public short keyType;
    public byte[] key;
    public byte[] extern;

    @Override
    public byte[] marshall() {
        pushInt(0x3007C);
        pushShort(keyType);
        pushBytes(key);
        pushBytes(extern);
        return super.marshall();
    }

    @Override
    public void unmarshall(byte[] data) {
        super.unmarshall(data);
        keyType = popShort();
        key = popBytes();
        extern = popBytes();
    }

    @Override
    public String toString() {
        return "PExchangeReq={" +
                "keyType=" + keyType +
                ", key=" + key +
                ", extern=" + extern +
                '}';
    }
}

/*
 * Login server address decoded from bytes: fromBytes lets the base class take the buffer, then
 * reads each field in a fixed order that must match the writer.
 */
package unnamed;

public class LoginAddress extends ByteTable {
    public int ip;
    public String ipv6;
    public String domain;
    public short port;
    public boolean supportCr;
    public String longPollingAddr;

    @Override
    public void fromBytes(byte[] bArr) {
        super.fromBytes(bArr);
        // Order matters: the int ip, the short port, the domain, long-polling and IPv6 strings,
        // then the flag; reordering would misread every later field.
        this.ip = readInt();
        this.port = readShort();
        this.domain = readString();
        this.longPollingAddr = readString();
        this.ipv6 = readString();
        this.supportCr = readBoolean();
    }

    @Override // java.lang.Object
    public String toString() {
        // Widening the short port to int keeps its sign, so a stored value above 32767 prints as
        // negative.
        return "PLvsLoginAddr{ip=" + this.ip + ", port=" + ((int) this.port) + ", domain='" + this.domain + "', longPollingAddr='" + this.longPollingAddr + "', ipv6='" + this.ipv6 + "', supportCr=" + this.supportCr + "}";
    }
}

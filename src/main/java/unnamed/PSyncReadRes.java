/*
 * Sync payload whose bytes hold the superclass fields followed by one string, read as the message
 * UUID.
 */
package unnamed;

/**
 * Desc: 同步已读状态回执
 */
public class PSyncReadRes extends SyncPayload {
    
    private String msgUuid;
    
    @Override
    public void fromBytes(final byte[] bytes) {
        // Must run first so readString() starts after the superclass fields.
        super.fromBytes(bytes);
        this.msgUuid = readString();
    }
    
    public String getMsgUuid() {
        return msgUuid;
    }
    
    @Override
    public String toString() {
        return "PSyncReadRes{"
               + "msgUuid=" + msgUuid
               + '}';
    }
}

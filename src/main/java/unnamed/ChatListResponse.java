/*
 * Decodes a chat-list response from bytes and exposes its chat entries.
 */
package unnamed;

import java.util.Arrays;

public class ChatListResponse extends ByteTable {
    private long uid;
    private byte[][] chats;
    private int next;
    private int rescode;
    private long requestId;

    @Override
    public void fromBytes(byte[] bin) {
        // Fields are read one after another in the fixed order uid, chats, next, rescode,
        // requestId. Reordering these reads would put values into the wrong fields.
        super.fromBytes(bin);
        uid = readLong();
        chats = readBytesArray();
        next = readInt();
        rescode = readInt();
        requestId = readLong();
    }

    @Override
    public String toString() {
        return "PMsgChatListRes{" +
                "uid=" + uid +
                ", chats=" + Arrays.toString(chats) +
                ", next=" + next +
                ", rescode=" + rescode +
                ", requestId=" + requestId +
                '}';
    }

    /**
     * Returns the stored array itself, not a copy. It is null until fromBytes runs.
     */
    public byte[][] getChats() {
        return chats;
    }
}

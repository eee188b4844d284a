/*
 * Decodes an item-list message using SyncPayload's byte reader, filling a type, the items, the
 * tags and the selected subset, and then marks which items are selected.
 */
package unnamed;

import java.util.ArrayList;

public class ItemListPacket extends SyncPayload {
    public ArrayList<MessageKey> items = new ArrayList<>();
    public int type;
    public ArrayList<MessageKey> selectedItems = new ArrayList<>();
    public String[] tags;

    @Override
    public void fromBytes(byte[] b) {
        // Reads must follow the wire order: the base fields, type, item count, items, tags, then
        // selected keys.
        super.fromBytes(b);
        this.type = readInt();
        // A short count precedes the items. Each item arrives as its own byte block, which
        // MessageKey.readFrom parses.
        short c = readShort();
        for (int i = 0; i < c; i++) {
            MessageKey index = new MessageKey();
            index.readFrom(readBytes());
            this.items.add(index);
        }
        this.tags = readStringArray();
        MessageKey[] selected = readArray(MessageKey.class);
        if (selected != null && selected.length > 0) {
            // Flag every received selected key, then mark the matching entries in items
            for (MessageKey key : selected) {
                key.selected = 1;
                this.selectedItems.add(key);
            }
            // Matching relies on MessageKey's equals through contains.
            for (MessageKey key : this.items) {
                key.selected = this.selectedItems.contains(key) ? 1 : 0;
            }
        }
    }
}

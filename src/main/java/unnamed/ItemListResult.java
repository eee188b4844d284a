/*
 * An Event carrying a list of MessageItem2 together with an offset and a limit. The constructor is
 * private, so instances come only from create, which sets both values right after construction.
 */
package unnamed;

import java.util.List;

public final class ItemListResult extends Event<List<MessageItem2>> {
    private int offset;
    private int limit;

    private ItemListResult(int i, List<MessageItem2> list) {
        super(i, list);
    }

    public static ItemListResult create(int i, List<MessageItem2> list, int offset, int limit) {
        ItemListResult itemListResult = new ItemListResult(i, list);
        itemListResult.offset = offset;
        itemListResult.limit = limit;
        return itemListResult;
    }
}

/*
 * Counts distinct non-empty keys taken from items, using the column's extractor when it has one
 * and the item's toString otherwise, and reports the count as the label; clear resets it.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import java.util.HashSet;
import java.util.Set;

public class UniqueCountCollector<T> implements Sink2<T, Integer> {
    private Column<T> keyExtractor;
    private Set<String> seenKeys;
    private int count;

    public UniqueCountCollector(Column<T> keyExtractor) {
        this.keyExtractor = keyExtractor;
        this.seenKeys = new HashSet<>();
    }

    @Override
    public void clear() {
        seenKeys.clear();
        count = 0;
    }

    @Override
    public void accept(T item) {
        String key;
        if (keyExtractor.getExtractor() != null) {
            key = keyExtractor.getExtractor().apply(item);
        } else {
            key = item == null ? "" : item.toString();
        }
        // Null and empty keys, including the empty key of a null item, are never counted. Example:
        // keys a, a, empty, b give 2.
        if (key != null && (!seenKeys.contains(key) && !"".equals(key))) {
            count++;
            seenKeys.add(key);
        }
    }

    @Override
    public String getLabel() {
        return String.valueOf(count);
    }
}

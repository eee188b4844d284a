/*
 * Generic source of table items, giving the column count and lookups for rows and ranges.
 */
package unnamed;

import java.util.ArrayList;

public interface TableData<V> {
    int getColumnCount();

    ArrayList<V> getItems();

    ArrayList<V> getRowOf(V item);

    ArrayList<V> getTriple(V first, V second, V third);

    ArrayList<V> getRange(V start, V end);
}

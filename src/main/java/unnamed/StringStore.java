/*
 * Declares a string collection with lookup, index, removal, bulk add and a timestamp, read back
 * through snapshot.
 */
package unnamed;

import java.util.List;

public interface StringStore {
    boolean contains(String str);

    void remove(String str);

    void addAll(List<String> list);

    void setTimestamp(long timestamp);

    int indexOf(String str);

    TimestampedStrings<Long, List<String>> snapshot();
}

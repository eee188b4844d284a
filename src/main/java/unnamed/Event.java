/*
 * Wraps a payload of type D with an integer type, 0 unless given, and a string-keyed extras map;
 * only toString reads them, printing all three.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Event<D> {

    private D data;

    private final int type;

    private final Map<String, Object> extras = new HashMap<>();

    public Event(D data) {
        this.data = data;
        type = 0;
    }

    public Event(int type, D data) {
        this.data = data;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "mData=" + data +
                ", mType=" + type +
                ", mExtra=" + extras +
                '}';
    }
}

/*
 * Keeps a keyframe list for subclasses, either given directly or wrapped as one keyframe around a
 * single value; toString prints "values=[...]", or nothing when the list is empty.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class MultiValue<V, O> implements DataSourceProvider2<V, O> {
    final List<Keyframe<V>> values;


    MultiValue(List<Keyframe<V>> values) {
        this.values = values;
    }

    MultiValue(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}

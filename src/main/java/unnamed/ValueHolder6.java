/*
 * A mutable, serializable box for one value; its toString prints "null" while the box is empty.
 */
package unnamed;

import java.io.Serializable;

public final class ValueHolder6<T> implements Serializable {

    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}

/*
 * A mutable pair of a typed value and a raw attribute map, both public and null by default.
 */
package unnamed;

import java.util.Map;

public class TypedValueHolder<T> {
    public T value;
    public Map attributes;
}

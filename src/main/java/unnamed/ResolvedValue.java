/*
 * A LazyValue whose value is fixed at construction and returned unchanged; toString prints it,
 * giving "null" for a null value.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class ResolvedValue<T> implements LazyValue<T>, Serializable {
    private final T value;

    public ResolvedValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return value;
    }

    @Override
    @NotNull
    public String toString() {
        return String.valueOf(getValue());
    }
}

/*
 * Shared singleton that returns a new, empty, mutable ArrayList on every call, as a Callable or as
 * a ThrowingFunction that ignores its input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Returns an empty list.
 */
public enum EmptyListCallable implements Callable<List<Object>>, ThrowingFunction<Object, List<Object>> {
    INSTANCE;

    /**
     * The raw cast lets one instance serve any element type, since each returned list starts
     * empty.
     */
    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        return (Callable) INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <T, O> ThrowingFunction<O, List<T>> asFunction() {
        return (ThrowingFunction) INSTANCE;
    }

    @Override
    public List<Object> apply(Object o) throws Exception {
        return new ArrayList<>();
    }

    @Override
    public List<Object> call() throws Exception {
        return new ArrayList<>();
    }
}

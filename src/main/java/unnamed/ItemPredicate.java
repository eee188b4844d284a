package unnamed;

import io.reactivex.annotations.NonNull;

public interface ItemPredicate<T> {
    /**
     * Test the given input value and return a boolean.
     *
     * @param t the value
     * @return the boolean result
     * @throws Exception on error
     */
    boolean test( @NonNull T t ) throws Exception;
}

/*
 * alwaysTrue returns a serializable predicate, typed as BaseResult3, whose test accepts every
 * value.
 */
package unnamed;

public class Predicates {
    public static <T> BaseResult3<T> alwaysTrue() {
        return new SerializablePredicate<T>() {
            private static final long serialVersionUID = 8379409657655181451L;

            @Override
            public boolean test(T value) throws Exception {
                return true;
            }
        };
    }

}

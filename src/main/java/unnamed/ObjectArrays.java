/*
 * Builds Object arrays; of returns the varargs array it receives unchanged.
 */
package unnamed;

public class ObjectArrays {

    public static Object[] of(Object... ts) {
        return ts;
    }

    /**
     * t is typed Object, so even an array argument becomes a single element.
     */
    public static Object[] ofOne(Object t) {
        return of(t);
    }

    public static Object[] ofTwo(Object t1, Object t2) {
        return of(t1, t2);
    }
}

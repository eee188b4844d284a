package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** collection utilities */
public class CollectionUtils4 {

    /** calls the predicate for the provided value without letting exceptions escape;
     * a thrown exception is logged with {@link LogHub} and false is returned */
    public static <T> boolean testSafely(final Predicate<T> predicate, final T value) {
        // Catches every Throwable, including Errors. A false result can mean either the predicate
        // failed or it threw.
        try {
            return predicate.test(value);
        }
        catch (final Throwable thr) {
            LogHub.error(thr);
        }
        return false;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- packagers

    /** creates and returns List from the provided elements, or null if none are given */
    @SafeVarargs
    public static <T> List<T> ofList(final T... sources) {
        // Returns null rather than an empty list when there are no elements.
        if (isArrayEmpty(sources)) {
            return null;
        }
        // The result is a mutable ArrayList sized to the input.
        final List<T> list = new ArrayList<>(sources.length);
        for (final T it : sources) {
            list.add(it);
        }
        return list;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- lengthOf

    /** null collection -> 0 */
    public static int sizeOf(final Collection<?> a) {
        return a == null ? 0 : a.size();
    }

    /** null array -> 0 */
    public static <T> int lengthOf(final T[] a) {
        return a == null ? 0 : a.length;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- isEmpty

    /** @return True if provided collection is null or empty */
    public static boolean isNullOrEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** @return True if provided array is null or empty */
    public static <T> boolean isArrayEmpty(final T[] array) {
        return array == null || array.length == 0;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- allEmpty?

    /** Like {@link #anyEmpty(Collection[])} but it returns true only if all collections are empty (or null).
     *  @param colls collections that need to be checked
     *  @return True if no collections are given or every collection is empty (or/and null)
     */
    @SafeVarargs
    public static boolean allEmpty(final Collection<?>... colls) {
        // With no collections at all the answer is true.
        if (isArrayEmpty(colls)) {
            return true;
        }
        boolean r = true;
        for (final Collection<?> it : colls) {
            if (!isNullOrEmpty(it)) {
                r = false;
                break;
            }
        }
        return r;
    }

    /** Checks if the provided collections contain an empty collection.
     *  @param colls collections that need to be checked
     *  @return True if no collections are given or any collection is empty (or/and null)
     */
    @SafeVarargs
    public static boolean anyEmpty(final Collection<?>... colls) {
        if (isArrayEmpty(colls)) {
            return true;
        }
        for (final Collection<?> it : colls) {
            // A null collection counts as empty.
            if (isNullOrEmpty(it)) {
                return true;
            }
        }
        return false;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- search

    /** returns first element of collection or {@code null} if it was null/empty */
    public static <T> T first(final Collection<T> list) {
        if (isNullOrEmpty(list)) {
            return null;
        }
        // For unordered collections this is whichever element iteration yields first.
        return list.iterator().next();
    }

    /** iterates over the collection until the predicate returns true for an element */
    public static <T> void forEachWhile(final Collection<T> list, final Predicate<T> pred) {
        // A null predicate makes this a no-op.
        if (isNullOrEmpty(list) || pred == null) {
            return;
        }
        for (final T it : list) {
            // The element that satisfied the predicate is still visited; iteration stops after it.
            if (pred.test(it)) {
                break;
            }
        }
    }

    /** checks whether the object is contained in any of the provided collections */
    @SafeVarargs
    public static boolean containsInAny(final Object what, final Collection<?>... where) {
        // A null target always gives false, even if a collection holds null.
        if (what == null || allEmpty(where)) {
            return false;
        }
        for (final Collection<?> it : where) {
            if (!isNullOrEmpty(it) && it.contains(what)) {
                return true;
            }
        }
        return false;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- arrayConverters

    public static int[] toIntArray(final List<Integer> list) {
        // Never returns null; null or empty input gives a new zero-length array.
        if (isNullOrEmpty(list)) {
            return new int[0];
        }
        final int[] r = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            // A null element throws NullPointerException when unboxed.
            r[i] = list.get(i);
        }
        return r;
    }

    public static List<Integer> toIntegerList(final int[] contents) {
        if (contents == null || contents.length == 0) {
            // The empty result is immutable, while a non-empty result is a mutable ArrayList.
            return Collections.emptyList();
        }
        final List<Integer> list = new ArrayList<>(contents.length);
        for (final int it : contents) {
            list.add(it);
        }
        return list;
    }

    //-------------------------------------------------------------------------------------------------------------------------------------- interfaces

    /** general functional description of something that accept single parameter to be tested and returns a boolean */
    public interface Predicate<T> {
        boolean test(T it);
    }
}

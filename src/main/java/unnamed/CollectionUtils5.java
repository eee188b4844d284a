package unnamed;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * List helpers in the manner of Kotlin's collection functions: building, copying, reading and
 * joining lists from Java code. A null list is read as empty where a method says so.
 */
public final class CollectionUtils5 {

    private CollectionUtils5() {
    }

    // ------------------------------------------------------------------------------------------ building

    /** Returns a fixed-size list of the given elements. */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements == null || elements.length == 0 ? Collections.<T>emptyList() : Arrays.asList(elements);
    }

    /** Returns a fixed-size list of the given elements; same as {@link #listOf(Object[])}. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return listOf(elements);
    }

    /** Returns a list of the given elements that are not null. */
    @SafeVarargs
    public static <T> List<T> n(T... elements) {
        List<T> result = new ArrayList<>();
        if (elements != null) {
            for (T element : elements) {
                if (element != null) {
                    result.add(element);
                }
            }
        }
        return result;
    }

    /** Returns a list holding only {@code element}. */
    public static <T> List<T> e(T element) {
        return Collections.singletonList(element);
    }

    /** Returns the empty list. */
    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /** Returns the empty list; same as {@link #emptyList()}. */
    public static <T> List<T> k() {
        return Collections.emptyList();
    }

    /** Returns a new modifiable list of the given elements. */
    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... elements) {
        ArrayList<T> result = new ArrayList<>();
        if (elements != null) {
            Collections.addAll(result, elements);
        }
        return result;
    }

    /** Returns a new modifiable list of the given elements; same as mutableListOf. */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return mutableListOf(elements);
    }

    /** Returns a new modifiable list of the given elements; same as mutableListOf. */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return mutableListOf(elements);
    }

    /** Returns a new modifiable list of the given elements; same as mutableListOf. */
    @SafeVarargs
    public static <T> ArrayList<T> toArrayList(T... elements) {
        return mutableListOf(elements);
    }

    /** Returns a new modifiable list of the given elements; same as mutableListOf. */
    @SafeVarargs
    public static <T> ArrayList<T> o(T... elements) {
        return mutableListOf(elements);
    }

    /** Returns a new modifiable list to fill and then hand to {@link #build(List)}. */
    public static <T> List<T> createListBuilder() {
        return new ArrayList<>();
    }

    /** Returns the list that {@link #createListBuilder()} made and the caller filled. */
    public static <T> List<T> build(List<T> builder) {
        return builder;
    }

    // ------------------------------------------------------------------------------------------ copying

    /** Returns a new list of the elements of {@code source}; an empty list for null. */
    public static <T> List<T> toList(Iterable<? extends T> source) {
        return toMutableList(source);
    }

    /** Returns a list of the given elements (an array passed alone gives its elements). */
    @SafeVarargs
    public static <T> List<T> toList(T... elements) {
        return mutableListOf(elements);
    }

    /** Returns a new modifiable list of the elements of {@code source}; an empty list for null. */
    public static <T> List<T> toMutableList(Iterable<? extends T> source) {
        ArrayList<T> result = new ArrayList<>();
        if (source != null) {
            for (T element : source) {
                result.add(element);
            }
        }
        return result;
    }

    /** Returns a new modifiable list of the elements of {@code source}; same as toMutableList. */
    public static <T> List<T> copyList(Iterable<? extends T> source) {
        return toMutableList(source);
    }

    /** Returns a new modifiable set of the elements of {@code source}, in their order. */
    public static <T> Set<T> toMutableSet(Iterable<? extends T> source) {
        Set<T> result = new LinkedHashSet<>();
        if (source != null) {
            for (T element : source) {
                result.add(element);
            }
        }
        return result;
    }

    /** Returns the numbers of {@code source} as a long array. */
    public static long[] toLongArray(Collection<Long> source) {
        long[] result = new long[source == null ? 0 : source.size()];
        int i = 0;
        if (source != null) {
            for (Long value : source) {
                result[i++] = value;
            }
        }
        return result;
    }

    /** Returns a new list of the elements of {@code first} followed by those of {@code second}. */
    public static <T> List<T> plus(Iterable<? extends T> first, Iterable<? extends T> second) {
        List<T> result = toMutableList(first);
        if (second != null) {
            for (T element : second) {
                result.add(element);
            }
        }
        return result;
    }

    /** Returns a new list of the elements of {@code source} sorted by {@code comparator}. */
    public static <T> List<T> sortedWith(Iterable<? extends T> source, Comparator<? super T> comparator) {
        List<T> result = toMutableList(source);
        Collections.sort(result, comparator);
        return result;
    }

    /** Returns the elements of {@code source} that are instances of {@code type}. */
    public static <R> List<R> filterIsInstance(Iterable<?> source, Class<R> type) {
        List<R> result = new ArrayList<>();
        if (source != null) {
            for (Object element : source) {
                if (type.isInstance(element)) {
                    result.add(type.cast(element));
                }
            }
        }
        return result;
    }

    /** Returns {@code source} split into lists of {@code size} elements (the last may be shorter). */
    public static <T> List<List<T>> chunked(Iterable<? extends T> source, int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        List<List<T>> result = new ArrayList<>();
        List<T> chunk = new ArrayList<>(size);
        if (source != null) {
            for (T element : source) {
                chunk.add(element);
                if (chunk.size() == size) {
                    result.add(chunk);
                    chunk = new ArrayList<>(size);
                }
            }
        }
        if (!chunk.isEmpty()) {
            result.add(chunk);
        }
        return result;
    }

    /** Returns {@code source} itself, to be iterated. */
    public static <T> Iterable<T> asIterable(Iterable<T> source) {
        return source;
    }

    /** Returns {@code source} itself, to be iterated; same as asIterable. */
    public static <T> Iterable<T> v(Iterable<T> source) {
        return source;
    }

    /** Removes the elements of {@code source} that match {@code predicate}; returns whether any was. */
    public static <T> boolean removeIf(Iterable<T> source, Predicate<? super T> predicate) {
        boolean removed = false;
        if (source != null) {
            Iterator<T> iterator = source.iterator();
            while (iterator.hasNext()) {
                if (predicate.test(iterator.next())) {
                    iterator.remove();
                    removed = true;
                }
            }
        }
        return removed;
    }

    // ------------------------------------------------------------------------------------------ reading

    /** Returns the size of {@code source} when it is a collection, else {@code defaultSize}. */
    public static int collectionSizeOrDefault(Iterable<?> source, int defaultSize) {
        return source instanceof Collection ? ((Collection<?>) source).size() : defaultSize;
    }

    /** Same as {@link #collectionSizeOrDefault(Iterable, int)}. */
    public static int sizeOrDefault(Iterable<?> source, int defaultSize) {
        return collectionSizeOrDefault(source, defaultSize);
    }

    /** Same as {@link #collectionSizeOrDefault(Iterable, int)}. */
    public static int capacityOf(Iterable<?> source, int defaultSize) {
        return collectionSizeOrDefault(source, defaultSize);
    }

    /** Returns whether {@code source} is null or has no elements. */
    public static boolean isEmpty(Collection<?> source) {
        return source == null || source.isEmpty();
    }

    /** Returns whether {@code source} is null or has no entries. */
    public static boolean isEmpty(Map<?, ?> source) {
        return source == null || source.isEmpty();
    }

    /** Returns whether {@code source} holds {@code element}; false for null. */
    public static <T> boolean contains(Iterable<? extends T> source, T element) {
        if (source == null) {
            return false;
        }
        if (source instanceof Collection) {
            return ((Collection<?>) source).contains(element);
        }
        for (T item : source) {
            if (item == null ? element == null : item.equals(element)) {
                return true;
            }
        }
        return false;
    }

    /** Same as {@link #contains(Iterable, Object)}. */
    public static <T> boolean L(Iterable<? extends T> source, T element) {
        return contains(source, element);
    }

    /** Returns the position of {@code element} in {@code source}, or -1. */
    public static <T> int indexOf(List<? extends T> source, T element) {
        return source == null ? -1 : source.indexOf(element);
    }

    /** Returns the element at {@code index}, or null when the list is null or has no such index. */
    public static <T> T getOrNull(List<? extends T> source, int index) {
        return source != null && index >= 0 && index < source.size() ? source.get(index) : null;
    }

    /** Returns the first element; throws NoSuchElementException when the list is empty. */
    public static <T> T first(List<? extends T> source) {
        if (source.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return source.get(0);
    }

    /** Returns the first element, or null when the list is null or empty. */
    public static <T> T firstOrNull(List<? extends T> source) {
        return source == null || source.isEmpty() ? null : source.get(0);
    }

    /** Returns the last element; throws NoSuchElementException when the list is empty. */
    public static <T> T last(List<? extends T> source) {
        if (source.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return source.get(source.size() - 1);
    }

    /** Returns the smallest element, or null when there is none. */
    public static <T extends Comparable<? super T>> T minOrNull(Iterable<? extends T> source) {
        T min = null;
        if (source != null) {
            for (T element : source) {
                if (min == null || element.compareTo(min) < 0) {
                    min = element;
                }
            }
        }
        return min;
    }

    /** Throws the error for an index that went past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Same as {@link #throwIndexOverflow()}. */
    public static void r() {
        throwIndexOverflow();
    }

    // ------------------------------------------------------------------------------------------ joining

    /**
     * Joins the elements into text, Kotlin joinToString style. Each bit of {@code mask} that is set
     * means the matching argument was left out and its default applies: 1 separator (", "), 2
     * prefix (""), 4 postfix (""), 8 limit (-1, no limit), 16 truncated ("..."), 32 transform
     * (none: the element's text). {@code marker} is unused.
     */
    public static <T> String joinToString(Iterable<? extends T> source, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask, Object marker) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 || prefix == null ? "" : prefix;
        CharSequence post = (mask & 4) != 0 || postfix == null ? "" : postfix;
        int max = (mask & 8) != 0 ? -1 : limit;
        CharSequence more = (mask & 16) != 0 || truncated == null ? "..." : truncated;
        Function1<? super T, ? extends CharSequence> map = (mask & 32) != 0 ? null : transform;
        StringBuilder sb = new StringBuilder(pre);
        int count = 0;
        if (source != null) {
            for (T element : source) {
                if (++count > 1) {
                    sb.append(sep);
                }
                if (max >= 0 && count > max) {
                    sb.append(more);
                    break;
                }
                if (map != null) {
                    sb.append(map.invoke(element));
                } else if (element instanceof CharSequence) {
                    sb.append((CharSequence) element);
                } else {
                    sb.append(String.valueOf(element));
                }
            }
        }
        return sb.append(post).toString();
    }

    /** Same as the nine-argument {@code joinToString}. */
    public static <T> String joinToString$default(Iterable<? extends T> source, CharSequence separator,
            CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
            Function1<? super T, ? extends CharSequence> transform, int mask, Object marker) {
        return joinToString(source, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}

package com.sankuai.ngboss.baselibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for lists and collections.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /** Same as {@link #isEmpty(Collection)}. */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /** Same as {@link #isNotEmpty(Collection)}. */
    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    /** Same as {@link #isEmpty(Collection)}. */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return isEmpty(collection);
    }

    /** Same as {@link #isEmpty(Map)}. */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /**
     * Whether every collection is null or empty.
     */
    public static boolean isAllEmpty(Collection<?>... collections) {
        if (collections != null) {
            for (Collection<?> collection : collections) {
                if (!isEmpty(collection)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The number of elements; 0 for null.
     */
    public static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * The size of the collection, or {@code defaultSize} when it is not one.
     */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /**
     * Whether both hold the same elements as often, in any order; null equals empty.
     */
    public static boolean isEqualCollection(Collection<?> a, Collection<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        if (a.size() != b.size()) {
            return false;
        }
        List<Object> rest = new ArrayList<Object>(b);
        for (Object element : a) {
            if (!rest.remove(element)) {
                return false;
            }
        }
        return rest.isEmpty();
    }

    /**
     * The element at the index, or null when the list has none there.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * The first element; the list must not be empty.
     */
    public static <T> T first(List<T> list) {
        if (isEmpty(list)) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /**
     * The first element, or null for an empty list.
     */
    public static <T> T firstOrNull(List<T> list) {
        return isEmpty(list) ? null : list.get(0);
    }

    /**
     * The last element; the list must not be empty.
     */
    public static <T> T last(List<T> list) {
        if (isEmpty(list)) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /**
     * Thrown where an index counted over a collection passes Integer.MAX_VALUE.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }

    /**
     * A read-only list of the elements.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements == null || elements.length == 0 ? Collections.<T>emptyList()
                : Collections.unmodifiableList(Arrays.asList(elements));
    }

    /** Same as {@link #listOf(Object[])}. */
    @SafeVarargs
    public static <T> List<T> asList(T... elements) {
        return listOf(elements);
    }

    /**
     * A new modifiable list of the elements.
     */
    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        ArrayList<T> list = new ArrayList<>();
        if (elements != null) {
            Collections.addAll(list, elements);
        }
        return list;
    }

    /** Same as {@link #arrayListOf(Object[])}. */
    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return arrayListOf(elements);
    }

    /**
     * A read-only copy of the elements; empty for null.
     */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return Collections.unmodifiableList(toMutableList(iterable));
    }

    /**
     * A new modifiable list of the elements; empty for null.
     */
    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        if (iterable != null) {
            for (T element : iterable) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * The elements without repeats, in their first order; empty for null.
     */
    public static <T> List<T> distinctOf(Iterable<? extends T> iterable) {
        List<T> list = new ArrayList<>();
        HashSet<T> seen = new HashSet<>();
        if (iterable != null) {
            for (T element : iterable) {
                if (seen.add(element)) {
                    list.add(element);
                }
            }
        }
        return list;
    }
}

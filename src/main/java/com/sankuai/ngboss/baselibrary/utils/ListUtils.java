package com.sankuai.ngboss.baselibrary.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Null-safe list and map helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Whether the collection is null or has no elements.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Whether the map is null or has no entries.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Whether every collection is null or empty.
     */
    public static boolean isAllEmpty(Collection<?>... collections) {
        if (collections == null) {
            return true;
        }
        for (Collection<?> collection : collections) {
            if (!isEmpty(collection)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether both lists hold equal elements in the same order; null equals an empty list.
     */
    public static boolean isEqual(List<?> a, List<?> b) {
        if (isEmpty(a) || isEmpty(b)) {
            return isEmpty(a) && isEmpty(b);
        }
        return a.equals(b);
    }

    /**
     * The element at the index, or null when the list has none there.
     */
    public static <T> T getOrNull(List<T> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * The last element, or null for an empty list.
     */
    public static <T> T last(List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }

    /**
     * The size of the collection, or {@code defaultSize} when it is not one.
     */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /**
     * A read-only list of the elements.
     */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements == null ? Collections.<T>emptyList() : Collections.unmodifiableList(Arrays.asList(elements));
    }

    /**
     * Same as {@link #listOf(Object[])}.
     */
    @SafeVarargs
    public static <T> List<T> asUnmodifiableList(T... elements) {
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

    /**
     * Same as {@link #arrayListOf(Object[])}.
     */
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
}

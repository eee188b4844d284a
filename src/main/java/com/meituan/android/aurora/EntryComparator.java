/*
 * Provides a stateless raw Comparator singleton that delegates to TaskScheduler.compareEntries;
 * arguments that are not ComponentEntry throw ClassCastException.
 */
package com.meituan.android.aurora;

import java.util.Comparator;

 final class EntryComparator implements Comparator {
    private static final EntryComparator INSTANCE = new EntryComparator();

    private EntryComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return TaskScheduler.compareEntries((ComponentEntry) o1, (ComponentEntry) o2);
    }
}

package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Ordering for nested values: size first, then element by element in sorted order. Nulls sort
 * first.
 */
public final class ObjectComparators {
    private static final Comparator comparator = new GenericComparator();

    public static int compareLists(List list1, List list2) {
        // The shorter list sorts first regardless of content, e.g. [9] < [1, 2].
        int compareInts = compareInts(list1.size(), list2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < list1.size(); i++) {
            // Elements go through the generic comparator, so nested collections compare
            // recursively.
            int compare = comparator.compare(list1.get(i), list2.get(i));
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static int compareMaps(Map map, Map map2) {
        int compareInts = compareInts(map.size(), map2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        // Both maps are sorted with the same comparator so entries pair up in matching order. Keys
        // it treats as equal collapse, and the loop stops when either copy runs out.
        TreeMap treeMap = new TreeMap(comparator);
        treeMap.putAll(map);
        Iterator it = treeMap.entrySet().iterator();
        TreeMap treeMap2 = new TreeMap(comparator);
        treeMap2.putAll(map2);
        Iterator it2 = treeMap2.entrySet().iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Map.Entry entry2 = (Map.Entry) it2.next();
            Comparator comparator2 = comparator;
            int compare = comparator2.compare(entry.getKey(), entry2.getKey());
            if (compare != 0) {
                return compare;
            }
            int compare2 = comparator2.compare(entry.getValue(), entry2.getValue());
            if (compare2 != 0) {
                return compare2;
            }
        }
        return 0;
    }

    public static int compareSets(Set set, Set set2) {
        int compareInts = compareInts(set.size(), set2.size());
        if (compareInts != 0) {
            return compareInts;
        }
        // Elements the comparator treats as equal collapse in the TreeSet; the loop stops at the
        // shorter copy.
        TreeSet treeSet = new TreeSet(comparator);
        treeSet.addAll(set);
        TreeSet treeSet2 = new TreeSet(comparator);
        treeSet2.addAll(set2);
        Iterator it = treeSet.iterator();
        Iterator it2 = treeSet2.iterator();
        while (it.hasNext() && it2.hasNext()) {
            int compare = comparator.compare(it.next(), it2.next());
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static int compareByteArrays(byte[] bArr, byte[] bArr2) {
        int compareInts = compareInts(bArr.length, bArr2.length);
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < bArr.length; i++) {
            int compareBytes = compareBytes(bArr[i], bArr2[i]);
            if (compareBytes != 0) {
                return compareBytes;
            }
        }
        return 0;
    }

    public static int compareBytes(byte b, byte b2) {
        // A signed comparison: -128 sorts before 127.
        if (b < b2) {
            return -1;
        }
        return b2 < b ? 1 : 0;
    }

    public static int compareInts(int i, int i2) {
        // Returns only -1, 0 or 1.
        if (i < i2) {
            return -1;
        }
        return i2 < i ? 1 : 0;
    }

    public static int compareComparables(Comparable comparable, Comparable comparable2) {
        return comparable.compareTo(comparable2);
    }

    public static int compareStrings(String str, String str2) {
        return str.compareTo(str2);
    }

    private static class GenericComparator implements Comparator, Serializable {
        private GenericComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object obj, Object obj2) {
            // Null sorts before any non-null value.
            if (obj == null && obj2 == null) {
                return 0;
            }
            if (obj == null) {
                return -1;
            }
            if (obj2 == null) {
                return 1;
            }
            // Only obj's type picks the branch. obj2 is cast to the same type, and a mismatch
            // throws ClassCastException.
            if (obj instanceof List) {
                return ObjectComparators.compareLists((List) obj, (List) obj2);
            }
            if (obj instanceof Set) {
                return ObjectComparators.compareSets((Set) obj, (Set) obj2);
            }
            if (obj instanceof Map) {
                return ObjectComparators.compareMaps((Map) obj, (Map) obj2);
            }
            if (obj instanceof byte[]) {
                return ObjectComparators.compareByteArrays((byte[]) obj, (byte[]) obj2);
            }
            // Any other value must be Comparable, or the cast throws.
            return ObjectComparators.compareComparables((Comparable) obj, (Comparable) obj2);
        }
    }
}

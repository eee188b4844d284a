/*
 * Defines one ordering over nested values. Nulls come first; lists, sets, maps and byte arrays are
 * compared by structure; anything else is compared through its own compareTo. Each collection
 * comparison orders by size first and only then by contents, and the shared GenericComparator
 * recurses into elements, so a list of maps is compared map by map. Sets and maps are copied into
 * a TreeSet or TreeMap built on that comparator, which makes the result independent of their
 * iteration order.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ObjectComparators {
    private static final Comparator comparator = new GenericComparator();

    public static int compareLists(List first, List second) {
        // Size decides before contents: [9] is less than [1, 2] because 1 < 2. Lists of equal size
        // are compared element by element, so [1, 2] against [1, 3] gives -1 at index 1.
        int compareInts = compareInts(first.size(), second.size());
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < first.size(); i++) {
            int compare = comparator.compare(first.get(i), second.get(i));
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    public static int compareMaps(Map first, Map second) {
        int compareInts = compareInts(first.size(), second.size());
        if (compareInts != 0) {
            return compareInts;
        }
        // Sorting both maps by key pairs entries by rank. For example, {a=1, b=2} against {a=1,
        // c=0} ties on key a and value 1, then b against c decides before either value of that
        // pair is looked at.
        TreeMap treeMap = new TreeMap(comparator);
        treeMap.putAll(first);
        Iterator it = treeMap.entrySet().iterator();
        TreeMap treeMap2 = new TreeMap(comparator);
        treeMap2.putAll(second);
        Iterator it2 = treeMap2.entrySet().iterator();
        // Both maps have the same size at this point, so the two iterators end together unless a
        // TreeMap merged keys that compare as 0.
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

    public static int compareSets(Set first, Set second) {
        int compareInts = compareInts(first.size(), second.size());
        if (compareInts != 0) {
            return compareInts;
        }
        // After sorting, the first differing pair decides. For example, {3, 1} against {1, 4}
        // compares 1 with 1, then 3 with 4, giving -1.
        TreeSet treeSet = new TreeSet(comparator);
        treeSet.addAll(first);
        TreeSet treeSet2 = new TreeSet(comparator);
        treeSet2.addAll(second);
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

    public static int compareByteArrays(byte[] first, byte[] second) {
        int compareInts = compareInts(first.length, second.length);
        if (compareInts != 0) {
            return compareInts;
        }
        for (int i = 0; i < first.length; i++) {
            // Bytes compare as signed values, so (byte) 0x80, which is -128, sorts before 0x01.
            int compareBytes = compareBytes(first[i], second[i]);
            if (compareBytes != 0) {
                return compareBytes;
            }
        }
        return 0;
    }

    public static int compareBytes(byte first, byte second) {
        if (first < second) {
            return -1;
        }
        return second < first ? 1 : 0;
    }

    /**
     * Returns -1, 0 or 1 instead of first - second, which would overflow for values such as
     * Integer.MIN_VALUE and 1.
     */
    public static int compareInts(int first, int second) {
        if (first < second) {
            return -1;
        }
        return second < first ? 1 : 0;
    }

    /**
     * Delegates to first's compareTo, so a null first throws NullPointerException;
     * GenericComparator handles nulls before it reaches this call.
     */
    public static int compareComparables(Comparable first, Comparable second) {
        return first.compareTo(second);
    }

    /**
     * Orders strings lexicographically by UTF-16 code units, so "B" sorts before "a".
     */
    public static int compareStrings(String first, String second) {
        return first.compareTo(second);
    }

    private static class GenericComparator implements Comparator, Serializable {
        private GenericComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            // Nulls are equal to each other and ordered before every non-null value.
            if (first == null && second == null) {
                return 0;
            }
            if (first == null) {
                return -1;
            }
            if (second == null) {
                return 1;
            }
            // Only first's type picks the branch. second is cast to the same type, and a mismatch
            // throws ClassCastException.
            if (first instanceof List) {
                return ObjectComparators.compareLists((List) first, (List) second);
            }
            if (first instanceof Set) {
                return ObjectComparators.compareSets((Set) first, (Set) second);
            }
            if (first instanceof Map) {
                return ObjectComparators.compareMaps((Map) first, (Map) second);
            }
            if (first instanceof byte[]) {
                return ObjectComparators.compareByteArrays((byte[]) first, (byte[]) second);
            }
            // Any other type must implement Comparable, or the cast throws ClassCastException;
            // mixed element types depend on compareTo accepting the other argument's type.
            return ObjectComparators.compareComparables((Comparable) first, (Comparable) second);
        }
    }
}

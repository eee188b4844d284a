/*
 * Holds tables from numeric codes to text, grouped by TextWidth, and pre-sorts the reverse
 * text-to-code entries, longest text first, for each width and for all widths together. valueFor
 * maps a code to its text. entriesFor returns an iterator in that order, so a caller walking it
 * sees longer strings before shorter ones.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class LongestFirstIndex extends BaseIndex {
    private static final Comparator<Map.Entry<String, Long>> byKeyLengthDesc = new Comparator<Map.Entry<String, Long>>() {

        @Override // java.util.Comparator
        public int compare(Map.Entry<String, Long> entry, Map.Entry<String, Long> entry2) {
            // compare("Mon", "Monday") returns 6 - 3 = 3, which puts "Monday" first; equal lengths
            // give 0, and the stable sort keeps their existing order.
            return entry2.getKey().length() - entry.getKey().length();
        }
    };

    static final class Index {
        private final Map<TextWidth, List<Map.Entry<String, Long>>> sortedKeysByLang;
        private final Map<TextWidth, Map<Long, String>> valuesByLang;

        Index(Map<TextWidth, Map<Long, String>> map) {
            this.valuesByLang = map;
            Map hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            for (TextWidth textWidth : map.keySet()) {
                Map hashMap2 = new HashMap();
                for (Map.Entry<Long, String> entry : map.get(textWidth).entrySet()) {
                    // Entries are keyed by text, so two codes with the same text collapse into
                    // one, and the code seen later wins.
                    hashMap2.put(entry.getValue(), LongestFirstIndex.entryOf(entry.getValue(), entry.getKey()));
                }
                ArrayList arrayList2 = new ArrayList(hashMap2.values());
                Collections.sort(arrayList2, LongestFirstIndex.byKeyLengthDesc);
                hashMap.put(textWidth, arrayList2);
                arrayList.addAll(arrayList2);
                // the null key holds the entries of all widths together
                hashMap.put(null, arrayList);
            }
            // The combined list is sorted again after the loop because appending several sorted
            // lists does not keep it sorted overall.
            Collections.sort(arrayList, LongestFirstIndex.byKeyLengthDesc);
            this.sortedKeysByLang = hashMap;
        }

        String valueFor(long j, TextWidth textWidth) {
            // An unknown width or code yields null.
            Map<Long, String> map = this.valuesByLang.get(textWidth);
            if (map != null) {
                return map.get(Long.valueOf(j));
            }
            return null;
        }

        Iterator<Map.Entry<String, Long>> entriesFor(TextWidth textWidth) {
            // A null width returns the list for all widths, while an unknown width returns null
            // rather than an empty iterator.
            List<Map.Entry<String, Long>> list = this.sortedKeysByLang.get(textWidth);
            if (list != null) {
                return list.iterator();
            }
            return null;
        }
    }

    private static <A, B> Map.Entry<A, B> entryOf(A a, B b) {
        return new AbstractMap.SimpleImmutableEntry(a, b);
    }
}

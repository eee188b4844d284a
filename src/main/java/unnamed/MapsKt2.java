/*
 * Map helpers. toList copies a map's entries into a list of pairs, and asSequence exposes the
 * entry set as a sequence. Both fail the parameter check when given a null map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

class MapsKt2 extends MapsBase
{
    @NotNull
    public static <K, V> List<Pair5<K, V>> toList(@NotNull final Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        List<Pair5<K, V>> k;
        // A size of zero returns the shared empty list without creating an iterator.
        if (map.size() == 0) {
            k = CollectionUtils5.emptyList();
        }
        else {
            final Iterator<? extends Map.Entry<? extends K, ? extends V>> iterator = map.entrySet().iterator();
            if (!iterator.hasNext()) {
                // An iteration that yields nothing still gives the empty list, even though the
                // size was nonzero.
                k = CollectionUtils5.emptyList();
            }
            else {
                final Map.Entry<? extends K, ? extends V> entry = iterator.next();
                if (!iterator.hasNext()) {
                    // A single entry becomes a one-element list instead of a sized ArrayList.
                    k = CollectionUtils5.listOf(new Pair5<K, V>(entry.getKey(), entry.getValue()));
                }
                else {
                    // Example: a three-entry map gives an ArrayList with capacity 3 that holds
                    // three pairs in the map's iteration order.
                    final ArrayList<Pair5<K, V>> list = new ArrayList<>(map.size());
                    list.add(new Pair5<K, V>(entry.getKey(), entry.getValue()));
                    do {
                        final Map.Entry<? extends K, ? extends V> entry2 = iterator.next();
                        list.add(new Pair5<K, V>(entry2.getKey(), entry2.getValue()));
                    } while (iterator.hasNext());
                    return list;
                }
            }
        }
        return k;
    }
    
    @NotNull
    public static <K, V> Sequence<Map.Entry<K, V>> asSequence(@NotNull final Map<? extends K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return CollectionsExt.asSequence(map.entrySet());
    }
}

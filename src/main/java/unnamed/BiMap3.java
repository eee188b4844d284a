/*
 * Function from keys to values that is also observable, with get lookup and a non-null
 * InverseView.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

public interface BiMap3<K, V> extends Function1<K, V>, ObservableValue<V> {

    @NotNull
    BiMap3.InverseView<K, V> inverse();

    V get(K key);

    interface InverseView<K, V> extends Function1<K, V>, Accessor {
    }
}

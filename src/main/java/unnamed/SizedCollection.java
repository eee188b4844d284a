/*
 * Base collection whose size comes from the abstract count method, so subclasses implement count
 * and cannot override size, which is final.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractCollection;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.1")
public abstract class SizedCollection<E>
        extends AbstractCollection<E>
        implements KMappedMarker {
    public abstract int count();

    @Override
    public final int size() {
        return this.count();
    }

    protected SizedCollection() {
    }
}

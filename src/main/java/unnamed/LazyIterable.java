/*
 * Base for iterables whose toString renders their elements through IterableUtils, after resolving
 * the iterable by applying Mapper.identity() to this object.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

@GwtCompatible(emulated = true)
public abstract class LazyIterable<E> implements Iterable<E> {

    private final Mapper<Iterable<E>> iterableHolder = Mapper.identity();

    protected LazyIterable() {
    }

    private Iterable<E> resolveIterable() {
        return iterableHolder.transform(this);
    }

    @Override
    public String toString() {
        return IterableUtils.toString(resolveIterable());
    }

}

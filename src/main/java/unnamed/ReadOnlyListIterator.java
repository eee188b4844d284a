/*
 * Base for list iterators that cannot change their list. add and set always throw
 * UnsupportedOperationException, as remove does through Guava's UnmodifiableIterator; subclasses
 * supply the navigation methods.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.UnmodifiableIterator;

import java.util.ListIterator;

@GwtCompatible
public abstract class ReadOnlyListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    @Override // java.util.ListIterator
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    protected ReadOnlyListIterator() {
    }

    @Override // java.util.ListIterator
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}

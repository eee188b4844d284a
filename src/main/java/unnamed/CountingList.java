/*
 * An ArrayList-backed list that mirrors its size in the AtomicInteger it extends, so size() and
 * isEmpty() read the counter rather than the list. Each add, remove, retain or clear call on this
 * object writes the new size with lazySet after changing items, and so does remove through
 * iterator(). Lookups, set, equals, hashCode and toString go straight to items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * RandomAccess fits because every positional access is served by an ArrayList.
 */
public final class CountingList<T> extends AtomicInteger implements List<T>, RandomAccess {
    private static final long serialVersionUID = 3972397474470203923L;

    /**
     * Package-private. A change made to this list directly is not reflected in the counter until
     * the next mutating call on this object.
     */
    final ArrayList<T> items;

    public CountingList() {
        items = new ArrayList<T>();
    }

    @Override
    public boolean add(T paramT) {
        boolean b = items.add(paramT);
        // The counter always receives items.size() after the change, never a delta, so a call that
        // changes nothing still leaves it correct. lazySet is an ordered write that other threads
        // may see slightly later than a volatile set.
        lazySet(items.size());
        return b;
    }

    @Override
    public boolean addAll(Collection<? extends T> paramCollection) {
        boolean b = items.addAll(paramCollection);
        lazySet(items.size());
        return b;
    }

    @Override
    public void clear() {
        items.clear();
        // The list is known to be empty here, so 0 is written directly.
        lazySet(0);
    }

    @Override
    public boolean equals(Object paramObject) {
        // Two CountingLists compare by their backing lists. Any other object goes through
        // ArrayList.equals, so a plain List with the same elements in the same order counts as
        // equal.
        if (paramObject instanceof CountingList) {
            return items.equals(((CountingList) paramObject).items);
        }
        return items.equals(paramObject);
    }

    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public boolean remove(Object paramObject) {
        boolean b = items.remove(paramObject);
        lazySet(items.size());
        return b;
    }

    @Override
    public boolean removeAll(Collection<?> paramCollection) {
        boolean r = items.removeAll(paramCollection);
        lazySet(items.size());
        return r;
    }

    @Override
    public boolean retainAll(Collection<?> paramCollection) {
        boolean r = items.retainAll(paramCollection);
        lazySet(items.size());
        return r;
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public ListIterator<T> listIterator(int paramInt) {
        return items.listIterator(paramInt);
    }

    @Override
    public <E> E[] toArray(E[] paramArrayOfE) {
        return items.toArray(paramArrayOfE);
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        lazySet(items.size());
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean b = items.addAll(index, collection);
        lazySet(items.size());
        return b;
    }

    @Override
    public T remove(int index) {
        T prev = items.remove(index);
        lazySet(items.size());
        return prev;
    }

    @Override
    public boolean contains(Object paramObject) {
        return items.contains(paramObject);
    }

    @Override
    public boolean containsAll(Collection<?> paramCollection) {
        return items.containsAll(paramCollection);
    }

    @Override
    public T get(int paramInt) {
        return items.get(paramInt);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public int indexOf(Object paramObject) {
        return items.indexOf(paramObject);
    }

    @Override
    public boolean isEmpty() {
        // Empty exactly when the counter reads 0, without asking items.
        return get() == 0;
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<T> it = items.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public T next() {
                return it.next();
            }

            @Override
            public void remove() {
                // The backing iterator removes first, so a call made before next() throws before
                // the counter is touched. The size is then written from the list.
                it.remove();
                lazySet(items.size());
            }
        };
    }

    @Override
    public int lastIndexOf(Object paramObject) {
        return items.lastIndexOf(paramObject);
    }

    @Override
    public T set(int paramInt, T paramT) {
        // Replacing an element never changes the size, so the counter is left alone.
        return items.set(paramInt, paramT);
    }

    @Override
    public int size() {
        // Reports the counter, which mutating calls keep equal to items.size().
        return get();
    }

    @Override
    public List<T> subList(int paramInt1, int paramInt2) {
        return items.subList(paramInt1, paramInt2);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}

package unnamed;

import java.util.AbstractList;

import kotlin.SinceKotlin;

/**
 * Routes remove(int) and size() to the abstract elementAt(int) and elementCount().
 *
 * @param <E> 列表中容纳的对象类型
 */
@SinceKotlin(version = "1.1")
public abstract class IndexedList<E> extends AbstractList<E> implements ReadOnlyList {
    protected IndexedList() {
    }

    public abstract E elementAt(int index);

    public abstract int elementCount();

    /**
     * Subclasses must still implement get(int), which AbstractList leaves abstract.
     */
    @Override
    public final E remove(int index) {
        return this.elementAt(index);
    }

    /**
     * Final, so subclasses report length only through elementCount().
     */
    @Override
    public final int size() {
        return this.elementCount();
    }
}

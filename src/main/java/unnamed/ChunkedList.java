/*
 * Stores items in a chain of fixed-size arrays, each with one extra slot holding the next array.
 * add fills the tail array and links a fresh one when it is full; contains and forEachUntil walk
 * from the head, stop at the first null slot of a block and follow its link slot.
 */
package unnamed;

/**
 * 分块存储的列表，每块的最后一格指向下一块
 */
public class ChunkedList<T> {
    final int blockSize;
    final Object[] head;
    Object[] tail;
    /**
     * Counts items in the tail block only, not the whole list; it resets to zero whenever a new
     * block is linked.
     */
    int size;


    public ChunkedList(int blockSize) {
        this.blockSize = blockSize;
        this.head = new Object[blockSize + 1];
        this.tail = head;
    }

    /**
     * 是否有元素与 value 匹配
     */
    @SuppressWarnings("unchecked")
    public <U> boolean contains(RxObserver<? super U> value) {
        Object[] localHead = head;
        final int bs = blockSize;
        while (true) {
            for (int i = 0; i < bs; i++) {
                Object o = localHead[i];
                if (o == null) {
                    break;
                }
                if (Matchers.matches(o, value)) {
                    return true;
                }
            }
            Object next = localHead[bs];
            if (next == null) {
                return false;
            }
            localHead = (Object[]) next;
        }
    }

    public void add(T value) {
        final int bs = blockSize;
        int len = size;
        // The tail is full, so a new block is linked through the extra slot. With blockSize 2 and
        // items a, b, c, the head becomes [a, b, link] and the tail [c, null, null] with size 1.
        if (len == bs) {
            Object[] array = new Object[bs + 1];
            tail[bs] = array;
            tail = array;
            len = 0;
        }
        tail[len] = value;
        size = len + 1;
    }

    @SuppressWarnings("unchecked")
    public void forEachUntil(Filter2<? super T> consumer) {
        Object[] h = head;
        final int bs = blockSize;
        while (h != null) {
            for (int i = 0; i < bs; i++) {
                Object o = h[i];
                if (o == null) {
                    break;
                }
                // The walk stops as soon as the consumer returns true.
                if (consumer.test((T) o)) {
                    return;
                }
            }
            Object next = h[bs];
            h = (Object[]) next;
        }
    }

    public void setFirst(T value) {
        head[0] = value;
    }

    public interface Filter2<T> extends ItemPredicate<T> {

        @Override
        boolean test(T t);
    }
}

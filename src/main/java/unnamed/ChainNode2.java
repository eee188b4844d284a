package unnamed;

import android.support.annotation.RestrictTo;

/**
 * chain node
 *
 * @param <T> chain node type
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ChainNode2<T extends ChainNode2> {
    /**
     * next node
     */
    private T next;

    /**
     * set next node
     *
     * @param next next node
     * @return next node
     */
    private T setNext(T next) {
        // Returns its argument so the builder can advance its tail in the same assignment.
        this.next = next;
        return next;
    }

    /**
     * get next node
     *
     * @return next node
     */
    protected T getNext() {
        return next;
    }

    /**
     * chain builder
     *
     * @param <P> chain node type
     */
    public static class ChainBuilder<P extends ChainNode2> {
        /**
         * head of chain
         */
        private P head;

        /**
         * tail of chain
         */
        private ChainNode2 tail;

        /**
         * append next node
         *
         * @param node next node
         * @return self
         */
        public ChainBuilder<P> append(P node) {
            // The first node becomes both head and tail; later appends link only from the tail.
            if (head == null) { // empty chain
                head = node;
                tail = node;
            } else { // non-empty chain
                // setNext returns the appended node, so tail moves forward and each append costs
                // one link.
                tail = tail.setNext(node);
            }
            return this;
        }

        /**
         * use {@link #create()}
         */
        private ChainBuilder() {
        }

        /**
         * create chain builder
         *
         * @return chain builder
         */
        public static <K extends ChainNode2> ChainBuilder<K> create() {
            return new ChainBuilder<K>();
        }

        /**
         * get head of chain
         *
         * @return chain, nullable
         */
        public P getHead() {
            // Null until the first append.
            return head;
        }
    }
}

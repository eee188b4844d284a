/*
 * Unbounded linked queue in which producers append with an atomic getAndSet on tail and then link
 * the old tail to the new node, and poll moves head forward along next links. Any number of
 * threads can offer at once, but poll writes head with lazySet and no compare-and-set, so
 * concurrent pollers are not coordinated with each other. Null elements are rejected.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 无阻塞队列。持有队列的首节点和尾节点的引用。
 * 队列头节点永远不会持有元素;下一个节点包含下一个元素，尾部节点持有底层队列中的最后一个元素。
 * 头节点与尾节点相同时队列为空。
 */
public final class LinkedQueue<T> implements Queue<T> {

    /**
     * Extending AtomicReference makes the stored reference the node's next link, so no separate
     * field is needed.
     */
    static final class Node<E> extends AtomicReference<Node<E>> {

        private static final long serialVersionUID = 2404266111789071508L;
        private E item;

        Node() {
        }

        public E getItem() {
            return item;
        }

        public Node<E> getNext() {
            return get();
        }

        public void setNext(Node<E> n) {
            // lazySet is an ordered write that publishes the link without a full memory fence.
            lazySet(n);
        }

        public void setItem(E item) {
            this.item = item;
        }

        /**
         * Clears the item because this node becomes the new head sentinel and would otherwise keep
         * the element reachable.
         */
        public E takeItem() {
            E item = getItem();
            setItem(null);
            return item;
        }

        Node(E item) {
            setItem(item);
        }
    }
    //获取头节点的值

    Node<T> getHead() {
        return head.get();
    }

    Node<T> peek() {
        return head.get();
    }

    @Override
    public void clear() {
        // Polls until poll returns null or the queue reports empty.
        do {
            if (poll() == null) {
                break;
            }
        } while (!isEmpty());
    }

    //获取尾结点的值，设置头节点和尾结点

    Node<T> getTail() {
        return tail.get();
    }

    void setConsumerNode(Node<T> n) {
        head.lazySet(n);
    }

    Node<T> swapProducerNode(Node<T> n) {
        return tail.getAndSet(n);
    }

    private final AtomicReference<Node<T>> tail;

    private final AtomicReference<Node<T>> head;

    public LinkedQueue() {
        tail = new AtomicReference<Node<T>>();
        head = new AtomicReference<Node<T>>();
        //创建的时候头尾都指向同一个空节点
        Node<T> n = new Node<T>();
        setConsumerNode(n);
        swapProducerNode(n);
    }

    @Override
    public boolean offer(T value) {
        Objects.requireNonNull(value, "Null is not a valid element");

        Node<T> n = new Node<T>(value);
        // Between the swap and setNext, tail already points to the new node while the old tail's
        // next is still null; poll handles that gap.
        swapProducerNode(n).setNext(n);

        return true;
    }

    @Nullable
    @Override
    public T poll() {
        Node<T> n = getHead();
        Node<T> next = n.getNext();
        //如果下一个有值说明队列有数据，
        if (next != null) {
            T ret = next.takeItem();
            setConsumerNode(next);
            return ret;
        }
        //如果下一个空，但尾结点已不是头结点，说明新节点尚未链接上，这里存在短暂的不一致，等待链接完成
        if (n != getTail()) {
            // head differs from tail but has no link yet, so it spins until the producer finishes
            // setNext.
            while ((next = n.getNext()) == null) {
                // empty loop
            }
            T ret = next.takeItem();
            setConsumerNode(next);
            return ret;
        }

        return null;
    }

    @Override
    public boolean isEmpty() {
        // Head equal to tail means empty. During a producer's linking gap this returns false even
        // though poll would have to spin.
        return peek() == getTail();
    }

}

package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public class SafeBlockingQueue<E> extends LinkedBlockingQueue<E> {

    public SafeBlockingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public void put(E e) {
        try {
            super.put(e);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}

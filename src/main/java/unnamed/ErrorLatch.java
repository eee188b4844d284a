package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Consumer + Action that counts down a latch; remembers the error, if any.
 */
public final class ErrorLatch extends CountDownLatch implements Consumer<Throwable>, Action {
    
    public Throwable error;
    
    /**
     * Count of one: the first accept or run releases the waiters. error stays null after run.
     */
    public ErrorLatch() {
        super(1);
    }
    
    @Override
    public void accept(Throwable e) {
        this.error = e;
        countDown();
    }
    
    @Override
    public void run() {
        countDown();
    }
}

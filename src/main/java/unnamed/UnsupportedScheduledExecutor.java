/*
 * Base for a ScheduledExecutorService that supports only part of the interface. Every invokeAll,
 * invokeAny, submit and schedule overload, plus awaitTermination, isTerminated,
 * scheduleAtFixedRate, scheduleWithFixedDelay and shutdownNow, throws UnsupportedCallException
 * with a message naming the call. execute, shutdown and isShutdown are not overridden and stay
 * abstract, so subclasses must supply them and they are the only usable entry points.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 对 {@link ScheduledExecutorService} 部分未实现方法的标准封装
 */
abstract class UnsupportedScheduledExecutor implements ScheduledExecutorService {
    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        // The exception is unchecked and thrown before tasks are touched; the declared
        // InterruptedException is never thrown here.
        throw new UnsupportedCallException("not support invokeAll call");
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        throw new UnsupportedCallException("not support invokeAny call");
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        throw new UnsupportedCallException("not support schedule call");
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        throw new UnsupportedCallException("not support submit call");
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        throw new UnsupportedCallException("not support invokeAll call");
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        throw new UnsupportedCallException("not support invokeAny call");
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        throw new UnsupportedCallException("not support schedule call");
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        throw new UnsupportedCallException("not support submit call");
    }

    @Override
    public Future<?> submit(Runnable task) {
        throw new UnsupportedCallException("not support submit call");
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        throw new UnsupportedCallException("not support awaitTermination call");
    }

    @Override
    public boolean isTerminated() {
        throw new UnsupportedCallException("not support isTerminated call");
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        throw new UnsupportedCallException("not support scheduleAtFixedRate call");
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        throw new UnsupportedCallException("not support scheduleWithFixedDelay call");
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedCallException("not support shutdownNow call");
    }

    /**
     * 非法调用异常
     */
    private static class UnsupportedCallException extends RuntimeException {
        public UnsupportedCallException(String message) {
            super(message);
        }
    }
}

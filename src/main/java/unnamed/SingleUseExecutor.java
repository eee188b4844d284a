/*
 * Wraps each execute or submit call so that shutdown() follows the hand-over of the task. The pool
 * therefore serves a single task, run on a thread from an NGThreadFactory named after threadName.
 */
package unnamed;

import com.sankuai.ng.common.threadpool.NGThreadFactory;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 每次提交任务后都会调用 shutdown() 的线程池。
 */
class SingleUseExecutor extends PurgingScheduledExecutor {
    @Override
    public void execute(Runnable runnable) {
        // shutdown() sits in finally, so it runs even when the super call throws.
        try {
            super.execute(runnable);
        } finally {
            shutdown();
        }
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        try {
            return super.submit(runnable);
        } finally {
            shutdown();
        }
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        try {
            return super.submit(callable);
        } finally {
            shutdown();
        }
    }

    public SingleUseExecutor(String threadName) {
        super(new NGThreadFactory(threadName), true);
    }
}

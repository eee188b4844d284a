/*
 * Runs download tasks on a fixed-size pool whose waiting work sits in a priority queue. Queued
 * tasks are therefore taken in order of their info priority, with the lowest value first.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PriorityDownloadExecutor {
    private ExecutorService executor;
    private PriorityBlockingQueue<Runnable> queue;

    public PriorityDownloadExecutor(int defaultConnect) {
        queue = new PriorityBlockingQueue<>(10, new PriorityComparator());
        // Core and maximum size both equal defaultConnect, so tasks wait in the queue only while
        // every thread is busy.
        executor = Jarvis.newThreadPoolExecutor("mmp-download", defaultConnect, defaultConnect, 0L, TimeUnit.MILLISECONDS, queue);
    }

    public void submit(DownloadTask task) {
        executor.execute(task);
    }

    public class PriorityComparator<T extends DownloadTask> implements Comparator<T> {

        @Override
        public int compare(T lhs, T rhs) {
            // A priority of 1 against 5 gives -4, which places the first task ahead.
            return lhs.info.getPriority() - rhs.info.getPriority();
        }
    }
}

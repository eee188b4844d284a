/*
 * Exposes one shared RxJava scheduler that runs work on a dedicated thread pool.
 */
package unnamed;

import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class SchedulerHolder {

    /**
     * A SynchronousQueue stores no tasks, so a task starts only if a thread is idle or a new one
     * can be created; once all threads are busy, new tasks cannot be queued.
     */
    private static ThreadPoolExecutor executor = Jarvis.newThreadPoolExecutor("nv_scheduler_", 0, 20, 30L, TimeUnit.SECONDS, new SynchronousQueue<>());

    /** 该scheduler的线程池可能一个线程都没有，第一次被调产生第一个线程,最多20个，线程存活时间30s*/
    public static final Scheduler scheduler = Schedulers.from(SchedulerHolder.executor);
}

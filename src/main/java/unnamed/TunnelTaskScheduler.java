/*
 * Runs Runnables, either at once or after a delay, on one shared pool of at most 8 threads exposed
 * as an RxJava Scheduler. Each submitted task is recorded in pendingTasks with its subscription
 * until the task finishes or cancel removes it. Unsubscribing that subscription is what stops a
 * task that has not yet run. Every caller goes through the single instance from getInstance.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.android.jarvis.Jarvis;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 隧道SDK中，用于管理异步任务的调度
 */
public final class TunnelTaskScheduler {

    private static final TunnelTaskScheduler instance = new TunnelTaskScheduler();

    /**
     * 异步任务调度器
     */
    private Scheduler scheduler;

    /**
     * 用于保存任务与其Observable的映射，以便于任务取消
     */
    private final Map<Runnable, TaskHolder> pendingTasks = new ConcurrentHashMap<>();

    private TunnelTaskScheduler() {
        // Core and maximum sizes are both 8 and the queue is unbounded. The pool therefore never
        // grows past 8 threads, and extra tasks wait in the queue instead of being rejected. With
        // core timeout allowed, even core threads end after 60 seconds idle.
        ThreadPoolExecutor executor = Jarvis.newThreadPoolExecutor("tunnelkit_exec#",
                8,
                8,
                60,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    // Thread names count up from 1: "tunnelkit_exec#1", "tunnelkit_exec#2", and so
                    // on.
                    private AtomicInteger threadCount = new AtomicInteger(1);
                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, "tunnelkit_exec#" + threadCount.getAndIncrement());
                    }
                });
        executor.allowCoreThreadTimeOut(true);
        scheduler = Schedulers.from(executor);
    }

    /**
     * 执行不需要延时的任务
     */
    public void execute(final Runnable task) {
        if (task == null) {
            return;
        }

        // Nothing runs until subscribe, and subscribeOn moves the task body onto the pool. The
        // finally clause removes the map entry even when the task throws. In that case onNext and
        // onCompleted are skipped and the exception goes to the subscriber.
        Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    task.run();
                    subscriber.onNext("");
                    subscriber.onCompleted();
                } finally {
                    pendingTasks.remove(task);
                }
            }
        }).subscribeOn(scheduler);

        TaskHolder holder = new TaskHolder();
        holder.observable = observable;
        // The entry is stored before subscribing, because subscribing starts the work. A quick
        // task could otherwise remove its entry before it was added and leave it stale. Submitting
        // the same Runnable again replaces its holder, so cancel then reaches only the latest
        // submission.
        pendingTasks.put(task,holder);

        holder.subscription = observable.subscribe(new DefaultSubscriber());
    }

    /**
     * 执行延时任务
     */
    public void executeDelayed(final Runnable task, long delayMillis) {
        if (task == null) {
            return;
        }

        // The timer emits once after delayMillis on the pool, and the task runs in doOnNext on
        // that emission. A zero or negative delay runs it without waiting.
        Observable<Long> observable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS, scheduler)
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        try {
                            task.run();
                        } finally {
                            pendingTasks.remove(task);
                        }
                    }
                });

        TaskHolder holder = new TaskHolder();
        holder.observable = observable;
        pendingTasks.put(task,holder);

        holder.subscription = observable.subscribe(new DefaultSubscriber());
    }

    /**
     * 取消待运行的任务
     */
    public void cancel(Runnable task) {
        if (task == null) {
            return;
        }

        // Removing first makes cancel a no-op for a task that already finished or was already
        // cancelled. A task already running is not interrupted by unsubscribing.
        TaskHolder holder = pendingTasks.remove(task);
        if (holder == null) {
            return;
        }

        Subscription subscription = holder.subscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public static TunnelTaskScheduler getInstance() {
        return instance;
    }

    /**
     * Other code can schedule its own Rx work on the same 8-thread pool through this Scheduler.
     */
    public Scheduler getScheduler() {
        return scheduler;
    }

    static class TaskHolder {
        Observable observable;
        Subscription subscription;
    }
}

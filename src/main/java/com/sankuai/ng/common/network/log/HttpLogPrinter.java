/*
 * Collects HTTP log lines per thread and prints them as one LogHelper.info entry under the tag
 * HTTP|HttpLogPrinter. A thread calls log() any number of times, then flush() to print what it
 * gathered or stop() to drop it. By default entries go to a ThreadLocal buffer that is handled on
 * the calling thread. After setBatchMode(true) they go instead to logsByThread, a map keyed by
 * thread id that is read and written only inside tasks submitted to executor. Both flush() and
 * stop() turn batch mode off again for the calling thread, so each batch needs a new
 * setBatchMode(true).
 */
package com.sankuai.ng.common.network.log;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

/**
 * tip:
 * 1.注意在接口回调的线程中调用log!!!
 * 2.log()/flush()/stop()避免在try-catch语句块中，以免在flush()/stop()前抛出异常
 * 3.在try-catch语句块中，需要在catch语句中调用stop()
 */
public final class HttpLogPrinter {
    /**
     * 单线程的定时线程池,可做到串行处理并发的log操作
     */
    private static ScheduledExecutorService executor = ThreadPool.newScheduledExecutor("HTTP|HttpLogPrinter");
    /**
     * 当前线程的log缓存队列
     */
    private static ThreadLocal<ArrayList<Object>> threadLogs = new ThreadLocal<ArrayList<Object>>() {
        @Override
        protected ArrayList<Object> initialValue() {
            // Each thread lazily gets its own empty list the first time it reads threadLogs.
            return createList();
        }

        protected ArrayList<Object> createList() {
            return new ArrayList<>();
        }
    };
    /**
     * 共享的日志容器
     */
    private static HashMap<Long, ArrayList<Object>> logsByThread = new HashMap<Long, ArrayList<Object>>();
    /**
     * 当前线程是否使用共享日志容器
     */
    private static ThreadLocal<Boolean> batchMode = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            // Batch mode is off for every thread until that thread calls setBatchMode(true).
            return createFlag();
        }

        protected Boolean createFlag() {
            return false;
        }
    };
    /**
     * 是否输出控制台log的开关
     */
    private static boolean enabled = false;

    /**
     * 是否输出控制台log的开关
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 打开或关闭批量打印日志的开关
     *
     * @param batch true，批量打印
     */
    public static void setBatchMode(boolean batch) {
        // This affects only the calling thread, since batchMode is a ThreadLocal; other threads
        // keep their own setting.
        batchMode.set(batch);
    }

    /**
     * 打印一条log
     */
    public static void log(Object... messages) {
        // The flag is read on each call, so a thread can switch modes between calls; entries made
        // in one mode are printed only by a flush() made in the same mode.
        if (batchMode.get()) {
            appendToSharedList(messages);
        } else {
            //把log保存到当前线程的缓存队列
            appendToBuffer(messages);
        }
    }

    /**
     * 在finally语句块保证最后一次调用
     */
    public static void flush() {
        if (batchMode.get()) {
            printSharedList();
        } else {
            // 打印当前线程的缓存队列，并清空缓存
            printBuffer();
        }
    }

    /**
     * 在catch语句块中调用
     */
    public static void stop() {
        if (batchMode.get()) {
            // In batch mode stop() clears the flag. Whatever this thread already queued is removed
            // from logsByThread and is not printed here.
            disableBatchMode();
            final long threadId = Thread.currentThread().getId();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Because tasks run one after another, this runs after any append tasks this
                    // thread queued earlier, so those entries are discarded as well.
                    logsByThread.remove(threadId);
                }
            });
        } else {
            // Outside batch mode, stop() drops the thread buffer without printing it.
            resetBuffer();
        }
    }

    private static void disableBatchMode() {
        batchMode.set(false);
    }

    /**
     * 重置当前线程的缓存队列
     */
    private static void resetBuffer() {
        // The thread's list is replaced with a new empty one rather than the old list being
        // cleared in place.
        threadLogs.remove();
        threadLogs.set(new ArrayList<Object>());
    }

    private static void appendToBuffer(Object... messages) {
        // Null or empty calls add nothing, not even the newline marker.
        if (messages == null || messages.length == 0) {
            return;
        }
        // Each call begins with a newline marker so that separate calls print on separate lines:
        // log("a", "b") followed by log("c") leaves [\n, a, b, \n, c].
        threadLogs.get().add("\n");
        for (Object message : messages) {
            threadLogs.get().add(message);
        }
    }

    /**
     * 把并发的log操作，转为串行存放日志容器
     */
    private static void appendToSharedList(final Object... messages) {
        // The id is captured here because inside the task Thread.currentThread() is the executor's
        // thread, not the caller.
        final long threadId = Thread.currentThread().getId();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 获取当前线程的log容器
                ArrayList<Object> log = logsByThread.get(threadId);
                if (log == null) {
                    log = new ArrayList<>();
                    // 为当前线程创建log容器
                    logsByThread.put(threadId, log);
                }
                // Unlike appendToBuffer, an empty call still appends the newline marker here.
                log.add("\n");
                log.addAll(Arrays.asList(messages));
                // 记录线程id对应的log容器
                logsByThread.put(threadId, log);
            }
        });
    }

    /**
     * 打印当前线程的缓存队列，并清空缓存
     */
    private static void printBuffer() {
        ArrayList<Object> logs = threadLogs.get();
        if (!CollectionUtils2.isEmpty(logs)) {
            // toArray() passes the gathered items as the varargs of LogHelper.info.
            LogHelper.info("HTTP|HttpLogPrinter", logs.toArray());
        }
        // flush之后，清空缓存队列！
        resetBuffer();
    }

    /**
     * 打印当前线程的共享日志容器
     */
    private static void printSharedList() {
        final long threadId = Thread.currentThread().getId();
        // Batch mode is turned off on the calling thread at once, before the queued print runs, so
        // this thread's next log() calls go to its own buffer.
        disableBatchMode();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 取出当前线程的log容器
                ArrayList<Object> log = logsByThread.get(threadId);
                // A thread that queued nothing has no entry, so there is nothing to print or
                // remove.
                if (CollectionUtils2.isEmpty(log)) {
                    return;
                }
                LogHelper.info("HTTP|HttpLogPrinter", log);
                // 清空当前线程的缓存队列，防止内存泄露
                logsByThread.remove(threadId);
            }
        });
    }

}

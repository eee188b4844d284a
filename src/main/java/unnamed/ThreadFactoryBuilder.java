/*
 * Builder for ThreadFactory objects. The setters record an optional name format and priority, and
 * build copies every setting into a new factory. Each thread comes from the backing factory, which
 * is Executors.defaultThreadFactory() when none was set. The factory then applies only the
 * settings that are non-null.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.CheckReturnValue;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

@GwtIncompatible
@CanIgnoreReturnValue
public final class ThreadFactoryBuilder {
    private String name = null;
    private Boolean daemon = null;
    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory threadFactory = null;

    private static ThreadFactory buildThreadFactory(ThreadFactoryBuilder builder) {
        final String nameFormat = builder.name;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        // The settings are copied into locals, so later changes to the builder do not affect a
        // factory that was already built.
        final ThreadFactory backingThreadFactory = builder.threadFactory == null ? Executors.defaultThreadFactory() : builder.threadFactory;
        // The counter exists only when there is a name format. It yields 0, 1, 2 to successive
        // threads, so the format pool-%d names them pool-0, pool-1 and pool-2.
        final AtomicLong count = nameFormat != null ? new AtomicLong(0L) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);
                if (nameFormat != null) {
                    thread.setName(format(nameFormat, count.getAndIncrement()));
                }

                if (daemon != null) {
                    thread.setDaemon(daemon);
                }

                if (priority != null) {
                    thread.setPriority(priority);
                }

                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }

                return thread;
            }
        };
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // Formatting with 0 up front makes a malformed format fail here, not when the first thread
        // is created.
        format(nameFormat, 0);
        this.name = nameFormat;
        return this;
    }

    public ThreadFactoryBuilder setPriority(int priority) {
        // The priority is checked against 1 to 10, which is the range Thread accepts.
        hob.f(priority >= 1, "Thread priority (%s) must be >= %s", priority, 1);
        hob.f(priority <= 10, "Thread priority (%s) must be <= %s", priority, 10);
        this.priority = priority;
        return this;
    }

    private static String format(String format, Object... args) {
        // Locale.ROOT keeps thread names the same whatever the default locale is.
        return String.format(Locale.ROOT, format, args);
    }

    @CheckReturnValue
    public ThreadFactory build() {
        return buildThreadFactory(this);
    }
}

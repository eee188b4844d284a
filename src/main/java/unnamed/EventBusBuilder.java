/*
 * Holds event-bus settings with their defaults, plus the logger and main-thread support to use.
 * Each getter prefers a value that was set explicitly and otherwise falls back to Android logging
 * and the main looper when they are available.
 */
package unnamed;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBusBuilder {

    /**
     * A single cached thread pool, shared by every builder that keeps the default executor.
     */
    private final static ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    boolean logSubscriberExceptions = true;
    boolean logNoSubscriberMessages = true;
    boolean sendSubscriberExceptionEvent = true;
    boolean sendNoSubscriberEvent = true;
    boolean throwSubscriberException;
    boolean eventInheritance = true;
    boolean ignoreGeneratedIndex;
    boolean strictMethodVerification;
    ExecutorService executorService = defaultExecutor;
    List<SubscriberIndex> subscriberInfoIndexes;
    Logger19 logger;
    MainThreadSupport mainThreadSupport;

    EventBusBuilder() {
    }

    Logger19 getLogger() {
        if (logger != null) {
            return logger;
        } else {
            // Android logging is used only when the log class is available and a main looper
            // exists, and output otherwise goes to the system logger.
            return Logger19.AndroidLogger.isAndroidLogAvailable() && getMainLooper() != null ? new Logger19.AndroidLogger("EventBus") : new Logger19.SystemLogger();
        }
    }

    MainThreadSupport getMainThreadSupport() {
        if (mainThreadSupport != null) {
            return mainThreadSupport;
        } else if (Logger19.AndroidLogger.isAndroidLogAvailable()) {
            Object looper = getMainLooper();
            // Null when no main looper is found, in which case no main-thread support is supplied.
            return (looper != null) ? new MainThreadSupport.HandlerMainThreadSupport((Looper) looper) : null;
        }
        return null;
    }

    Object getMainLooper() {
        try {
            // If this call throws a RuntimeException, getMainLooper returns null instead of
            // propagating the error.
            return Looper.getMainLooper();
        } catch (RuntimeException e) {
            // No main looper available
            return null;
        }
    }

}

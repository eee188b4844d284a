/*
 * Chooses at class load between a plain platform and an Android one by probing for
 * android.os.Build, and keeps that single choice for getInstance. The plain platform supplies no
 * executors and picks a call adapter factory by whether a background executor was given. The
 * Android platform returns one shared cached thread pool for both executors and always wraps the
 * given executor in an ExecutorCallAdapterFactory.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import com.sankuai.meituan.retrofit2.ExecutorCallAdapterFactory;

/** Default executors and call adapter factory; the Android variant is chosen when android.os.Build is present. */
class ExecutorPlatform {
    private static final ExecutorPlatform instance = createPlatform();

    private static ExecutorPlatform createPlatform() {
        try {
            // Loading this class only succeeds on Android; on the exception path, control falls
            // through to the plain platform.
            Class.forName("android.os.Build");
            return new AndroidPlatform();
        } catch (ClassNotFoundException e) {
            // Not running on Android.
        }
        return new ExecutorPlatform();
    }

    CallAdapter.Factory createCallAdapter(Executor bgExecutor) {
        // For a null executor, the shared SingleCallAdapterFactory instance is used instead.
        if (bgExecutor != null) {
            return new ExecutorCallAdapterFactory(bgExecutor);
        }
        return SingleCallAdapterFactory.INSTANCE;
    }

    static ExecutorPlatform getInstance() {
        return instance;
    }

    Executor getMainExecutor() {
        return null;
    }

    Executor getBackgroundExecutor() {
        return null;
    }

    boolean isDefaultMethod(Method method) {
        return false;
    }

    Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object, Object... args) throws Throwable {
        // The base platform has no default-method support, which matches isDefaultMethod returning
        // false.
        throw new UnsupportedOperationException();
    }

    static class AndroidPlatform extends ExecutorPlatform {
        /**
         * A cached pool creates threads on demand and reuses idle ones; each thread is named
         * "Retrofit-Idle".
         */
        private static final Executor backgroundExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable runnable) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, "Retrofit-Idle");
            }
        });

        @Override
        CallAdapter.Factory createCallAdapter(Executor bgExecutor) {
            return new ExecutorCallAdapterFactory(bgExecutor);
        }

        @Override
        public Executor getMainExecutor() {
            return backgroundExecutor;
        }

        @Override
        public Executor getBackgroundExecutor() {
            return backgroundExecutor;
        }
    }
}

/*
 * Picks the runtime environment once, when the class is loaded, and exposes the executors and
 * call-adapter wrapping for that environment. An Android runtime is detected by whether
 * android.os.Build can be loaded. The base platform supplies no executors, wraps callbacks only
 * when given an executor, and supports no default-method invocation.
 */
package com.sankuai.ng.retrofit2;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

class Platform {

    private static final Platform PLATFORM = findPlatform();

    static Platform get() {
        return PLATFORM;
    }

    private static Platform findPlatform() {
        try {
            Class.forName("android.os.Build");
            return new Android();
        } catch (ClassNotFoundException e) {
            //ignore
        }
        return new Platform();
    }

    Executor defaultCallbackExecutor() {
        return null;
    }

    /**
     * Without an executor, callbacks fall back to the shared ImmediateExecutor factory; otherwise
     * they are dispatched through the given executor.
     */
    CallAdapter.Factory wrapCallbackExecutor(Executor exector) {
        if (exector != null) {
            return new CallbackExecutor(exector);
        }
        return ImmediateExecutor.INSTANCE;
    }

    Executor backgroundExecutor() {
        return null;
    }

    boolean isDefaultMethod(Method method) {
        return false;
    }

    Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object object,
                               Object... args) throws Throwable {
        throw new UnsupportedOperationException();
    }

    static class Android extends Platform {

        /**
         * One cached pool is shared by both callback and background work. Its threads are all
         * named "Retrofit-Idle" and are created on demand.
         */
        private static final Executor idleExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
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
        public Executor defaultCallbackExecutor() {
            return idleExecutor;
        }

        @Override
        public Executor backgroundExecutor() {
            return idleExecutor;
        }

        /**
         * Always wraps, even when the executor is null, unlike the base version.
         */
        @Override
        CallAdapter.Factory wrapCallbackExecutor(Executor executor) {
            return new CallbackExecutor(executor);
        }
    }
}

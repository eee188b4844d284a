/*
 * Runs API requests away from the caller. An ApiTask builds its interceptor chain when it is
 * constructed. Its dispatch method then picks the main thread, a serial queue or an executor, and
 * run drives the chain. Any MsiException is turned into a failure sent to the request callback.
 */
package com.meituan.msi.interceptor;

import com.meituan.msi.api.ApiLookup;
import com.meituan.msi.api.ApiManager2;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.MsiException;
import com.meituan.msi.privacy.permission.PermissionChecker2;
import com.meituan.msi.util.ThreadUtils;
import com.sankuai.android.jarvis.Jarvis;

import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ApiExecutor {
    /**
     * Waiting tasks are ordered by compareTo, which is why ApiTask is Comparable; anything queued
     * here must be an ApiTask or the cast in compareTo fails.
     */
    private final static BlockingQueue queue;
    private final static ExecutorService executor;
    private final static int poolSize;

    static {
        // 优先级队列
        queue = new PriorityBlockingQueue<>(100);
        // One thread more than the processor count, e.g. 9 on an 8-core device, passed as both
        // core and maximum size.
        poolSize = Runtime.getRuntime().availableProcessors() + 1;
        executor = Jarvis.newThreadPoolExecutor("msi", poolSize, poolSize, 0, TimeUnit.MILLISECONDS, queue);
    }

    public static class ApiTask implements Comparable, Runnable {
        private final InterceptorChain chain;
        private final ApiRequest<?> request;
        private final ApiManager2 apiRegistry;
        /**
         * Despite its name, this executor runs the task itself in dispatch; it falls back to the
         * shared pool when none is given.
         */
        private final Executor callbackExecutor;

        /**
         * 构造拦截器链，绑定执行器和请求参数
         *
         * @param apiRequest
         * @param interceptors
         * @param callbackExecutor
         */
        public ApiTask(ApiRequest<?> apiRequest, List<Interceptor2> interceptors, ApiManager2 apiRegistry, PermissionChecker2 permissionManager, Executor callbackExecutor) {
            this.request = apiRequest;
            this.apiRegistry = apiRegistry;
            this.chain = InterceptorChain.create(apiRequest, interceptors, apiRegistry, permissionManager);
            if (callbackExecutor == null) {
                // 如果没有传入callbackExecutor，默认只用ApiExecutor的线程池
                this.callbackExecutor = executor;
            } else {
                // 如果已传入callbackExecutor，则用已有的
                this.callbackExecutor = callbackExecutor;
            }
        }

        /**
         * Call before dispatch: the chain copies the map into each next link only as proceed
         * advances.
         */
        public void setApiOverrides(Map<String, ApiOverride<?>> overrides) {
            this.chain.setApiOverrides(overrides);
        }

        @Override
        public void run() {
            try {
                // The returned response is dropped; results reach the caller only through the
                // request callback.
                chain.proceed(request);
            } catch (MsiException e) {
                ApiResponse<?> fail = ApiResponse.negativeResponse(request, e, ApiResponse.ResponseType.callbackValue);
                ApiResponse.notifyNegativeResult(request.callback(), fail);
            }
        }

        public int comparePriority(ApiTask other) {
            return request.compareTo(other.request);
        }

        public void dispatch() {
            // The lookup key is scope and name joined with no separator, e.g. "x" and "y" give
            // "xy". Main-thread APIs are checked first, so an API listed as both runs on the main
            // thread.
            if (ApiLookup.isMainThreadApi(request.getScope() + request.getName(), request.getSource())) {
                ThreadUtils.runOnMainThread(this);
            } else if (ApiLookup.isSerialApi(request.getScope() + request.getName(), request.getSource())) {
                ThreadUtils.SerialQueue.post(this);
            } else {
                callbackExecutor.execute(this);
            }
        }

        @Override
        public int compareTo(Object o) {
            ApiTask o1 = (ApiTask) o;
            return this.comparePriority(o1);
        }
    }
}

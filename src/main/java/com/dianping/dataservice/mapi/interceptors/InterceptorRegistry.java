/*
 * Process-wide singleton that builds the interceptor stack for the network service. It also holds
 * the parts other code can plug in: two ordered ChainProcessor lists, error handlers, and named
 * interceptors looked up by BackupInterceptor. addInterceptors registers a fixed sequence on the
 * builder, with the two list-driven interceptors around the mock and signing interceptors and the
 * backup slots, risk and header-clearing interceptors after them. Each list-driven interceptor
 * copies its list per request, runs processRequest in list order, then processResponse in reverse
 * on the result. Concurrent collections let registration happen while requests are in flight.
 */
package com.dianping.dataservice.mapi.interceptors;

import android.content.Context;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.http.HttpConfig;
import com.dianping.dataservice.mapi.MapiRequestBuilder;
import com.dianping.dataservice.mapi.MapiRequestInfo;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.MapiService;
import com.dianping.dataservice.mapi.impl.MapiImplConfig;
import com.dianping.dataservice.mapi.impl.MapiImplOptions;
import com.dianping.nvnetwork.MockManager;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Func1;

public class InterceptorRegistry {
    /**
     * Processors run by requestInterceptor, the first interceptor added to the builder; the next
     * list is run by responseInterceptor, which is added after signing.
     */
    private final CopyOnWriteArrayList<ChainProcessor> requestInterceptors = new CopyOnWriteArrayList<ChainProcessor>();
    private final CopyOnWriteArrayList<ChainProcessor> responseInterceptors = new CopyOnWriteArrayList<ChainProcessor>();
    private final CopyOnWriteArrayList<ErrorHandler> errorHandlers = new CopyOnWriteArrayList<ErrorHandler>();
    /**
     * Lookup table for BackupInterceptor slots; a name with no entry makes that slot a
     * pass-through.
     */
    private final ConcurrentHashMap<String, RxInterceptor> namedInterceptors = new ConcurrentHashMap<String, RxInterceptor>();
    public static interface ChainProcessor {
        Request processRequest(Request input);
        Response processResponse(Response input);
    }
    public static interface ErrorHandler {
        /**
         * YodaInterceptor returns true once it has reported the failure or started verification
         * itself, and false when it leaves the response alone.
         */
        boolean handle(MapiService request, MapiRequestInfo request2, RequestHandler requestListener, MapiResponse response);
    }

    private final RxInterceptor requestInterceptor = new RxInterceptor() {
        @Override
        public Observable<Response> intercept(final Chain chain) {
            // The snapshot is taken once per request, so the same processors run on both the
            // request and its response even if the list changes in between.
            final List<ChainProcessor> snapshot = new ArrayList<ChainProcessor>(requestInterceptors);
            return chain.proceed(applyRequestInterceptors(snapshot, chain.request()))
                    .map(new Func1<Response, Response>() {
                        @Override
                        public Response call(Response response) {
                            return applyResponseInterceptors(snapshot, response);
                        }
                    });
        }
    };

    private final RxInterceptor responseInterceptor = new RxInterceptor() {
        @Override
        public Observable<Response> intercept(final Chain chain) {
            // Same request-then-reverse-response pass as requestInterceptor, only over the second
            // list.
            final List<ChainProcessor> snapshot = new ArrayList<ChainProcessor>(responseInterceptors);
            return chain.proceed(applyRequestInterceptors(snapshot, chain.request()))
                    .map(new Func1<Response, Response>() {
                        @Override
                        public Response call(Response response) {
                            return applyResponseInterceptors(snapshot, response);
                        }
                    });
        }
    };

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and exactly once on the first getInstance
     * call, without explicit locking.
     */
    private static final class InstanceHolder {
        private static final InterceptorRegistry INSTANCE = new InterceptorRegistry();
    }

    public static InterceptorRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private InterceptorRegistry() {
    }

    public RxInterceptor findInterceptor(String name) {
        try {
            // ConcurrentHashMap throws on a null key, so a null name is caught here and yields
            // null instead of a crash.
            return namedInterceptors.get(name);
        } catch (Throwable t) {
        }
        return null;
    }

    public List<ErrorHandler> getErrorHandlers() {
        // Returns the live copy-on-write list, so callers can add or remove handlers directly.
        return errorHandlers;
    }

    public NVDefaultNetworkService.Builder addInterceptors(
            Context ctx,
            NVDefaultNetworkService.Builder builder,
            MapiRequestBuilder.RequestHook requestHook,
            HttpConfig config0,
            MapiImplConfig config,
            MapiImplOptions config1) {
        return builder
                .addRxInterceptor(requestInterceptor)
                .addRxInterceptor(new PreProcessInterceptor(requestHook))
                .addRxInterceptor(new MapiConfigInterceptor(config0, config, config1))
                .addRxInterceptor(MockManager.getInterceptor())
                .addRxInterceptor(new ForceSignInterceptor())
                .addRxInterceptor(responseInterceptor)
                .addRxInterceptor(new BackupInterceptor("backup_1"))
                .addRxInterceptor(new BackupInterceptor("backup_2"))
                .addRxInterceptor(new BackupInterceptor("buff_preload"))
                .addRxInterceptor(new BackupInterceptor("fetch_preload"))
                .addRxInterceptor(new RiskInterceptor(ctx))
                .addRxInterceptor(new YodaHeaderClearInterceptor());
    }

    private Request applyRequestInterceptors(List<ChainProcessor> snapshot, Request request) {
        for (int index = 0; index < snapshot.size(); index++) {
            try {
                // A processor that throws is skipped, and the value from the previous step carries
                // on to the next processor.
                request = snapshot.get(index).processRequest(request);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return request;
    }

    private Response applyResponseInterceptors(List<ChainProcessor> snapshot, Response response) {
        // Runs from the end of the list back to the start, mirroring the request pass: with
        // processors [A, B] the request goes through A then B, and the response through B then A.
        for (int index = snapshot.size() - 1; index >= 0; index--) {
            try {
                response = snapshot.get(index).processResponse(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}

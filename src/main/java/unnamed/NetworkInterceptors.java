/*
 * Holds network interceptors for a networking service builder in one process-wide instance.
 * attachInterceptors installs a fixed chain on a builder, and two of its RxInterceptors run the
 * registered Interceptor2 lists. Each of those two passes the request through every hook's
 * onRequest, proceeds with the result, and then maps the response through every hook's onResponse.
 * The lists are copy-on-write, so they can change while requests are in flight.
 */
package unnamed;

import android.content.Context;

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
import com.dianping.dataservice.mapi.interceptors.RiskInterceptor;

/**
 * 提供统一的网络拦截工具，方便动态添加拦截器等
 */
public class NetworkInterceptors {
    public interface Interceptor2 {

        Request onRequest(Request request);

        Response onResponse(Response response);
    }

    /**
     * These hooks are run by primaryInterceptor; serviceInterceptors below is run by
     * secondaryInterceptor, which sits later in the builder chain.
     */
    private final CopyOnWriteArrayList<Interceptor2> interceptors = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Interceptor2> serviceInterceptors = new CopyOnWriteArrayList<>();
    /**
     * getFilters returns this live list as-is, so callers see it and can change it.
     */
    private final CopyOnWriteArrayList<Filter2> filters = new CopyOnWriteArrayList<>();
    private final ConcurrentHashMap<String, RxInterceptor> interceptorsByName = new ConcurrentHashMap<>();

    private final RxInterceptor primaryInterceptor = new RxInterceptor() {

        @Override
        public Observable<Response> intercept(RxInterceptor.Chain chain) {
            // Copying once means the request and response passes use the same hooks in the same
            // order, even if the list changes during the call.
            final List<Interceptor2> interceptors = new ArrayList<>(NetworkInterceptors.this.interceptors);

            return chain.proceed(applyRequestInterceptors(interceptors, chain.request()))
                    .map(new Func1<Response, Response>() {
                        @Override
                        public Response call(Response response) {
                            return applyResponseInterceptors(interceptors, response);
                        }
                    });
        }
    };

    private final RxInterceptor secondaryInterceptor = new RxInterceptor() {
        @Override
        public Observable<Response> intercept(RxInterceptor.Chain chain) {
            final List<Interceptor2> interceptors = new ArrayList<>(NetworkInterceptors.this.serviceInterceptors);

            return chain.proceed(applyRequestInterceptors(interceptors, chain.request()))
                    .map(new Func1<Response, Response>() {
                        @Override
                        public Response call(Response response) {
                            return applyResponseInterceptors(interceptors, response);
                        }
                    });
        }
    };

    /**
     * Each hook receives the previous hook's result, whatever it is. If a hook throws, the stack
     * trace is printed and the request it was given goes on to the next hook.
     */
    private Request applyRequestInterceptors(List<Interceptor2> interceptors, Request request) {
        for (int i = 0; i < interceptors.size(); i++) {
            Interceptor2 interceptor = interceptors.get(i);
            try {
                request = interceptor.onRequest(request);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return request;
    }

    // Responses pass through the interceptors in reverse order
    private Response applyResponseInterceptors(List<Interceptor2> interceptors, Response response) {
        // With hooks [A, B], a request goes through A then B and its response through B then A, so
        // A edits the request first and sees the response last.
        for (int i = interceptors.size() - 1; i >= 0; i--) {
            Interceptor2 interceptor = interceptors.get(i);
            try {
                response = interceptor.onResponse(response);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return response;
    }

    public NVDefaultNetworkService.Builder attachInterceptors(Context context, NVDefaultNetworkService.Builder builder, MapiPreProcessSupport.Handler interceptor,
                                                        InterceptorConfig ac,
                                                        StringCallback3 stringCallback3,
                                                        MessageListener3 messageListener) {
        // primaryInterceptor is added first and secondaryInterceptor sixth, with the named proxies
        // and the risk and header interceptors after it.
        return builder.addRxInterceptor(primaryInterceptor)
                .addRxInterceptor(new MapiPreProcessor(interceptor))
                .addRxInterceptor(new ConfiguredInterceptor(ac, stringCallback3, messageListener))
                .addRxInterceptor(com.dianping.nvnetwork.j.a())
                .addRxInterceptor(new MapiForceSignInterceptor())
                .addRxInterceptor(secondaryInterceptor)
                .addRxInterceptor(new RxInterceptorProxy("backup_1"))
                .addRxInterceptor(new RxInterceptorProxy("backup_2"))
                .addRxInterceptor(new RxInterceptorProxy("buff_preload"))
                .addRxInterceptor(new RxInterceptorProxy("fetch_preload"))
                .addRxInterceptor(new RiskInterceptor(context))
                .addRxInterceptor(new YodaHeaderInterceptor());
    }

    private NetworkInterceptors() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once under the JVM's class-initialization guarantees.
     */
    public static NetworkInterceptors getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public List<Filter2> getFilters() {
        return filters;
    }

    /**
     * Returns null when no interceptor has that name, and also when the lookup throws, as
     * ConcurrentHashMap does for a null key.
     */
    public RxInterceptor getInterceptorByName(String name) {
        try {
            return interceptorsByName.get(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static final class SingletonHolder {
        private static final NetworkInterceptors INSTANCE = new NetworkInterceptors();
    }

    public interface Filter2 {
        boolean accept(SelectionListener2 op, StreamSource request, ResultCallback15 callback, MessageHolder3 holder);
    }
}

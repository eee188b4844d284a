/*
 * Offers typed subscribe and notify calls over the ServiceFactory that ServiceManager returns.
 * Request2 adds and removes ResultCallback listeners under an event name through the factory's
 * service builder. Notifier hands a value to every callback under a name through the provider
 * builder. Both look up the factory again on every call and store only the name and options, so
 * requests and handlers can be created before any listener exists.
 */
package com.sankuai.xm.base.service.impl;

import android.content.Context;

import com.sankuai.xm.base.callback.ResultCallback;
import com.sankuai.xm.base.service.ServiceBase;
import com.sankuai.xm.base.service.ServiceFactory;
import com.sankuai.xm.base.service.ServiceLookup;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.base.util.CollectionUtils2;

public class ServiceApiImpl extends ServiceBase implements ServiceLookup {


    private static final class Request2<T> implements RequestBuilder2<T> {
        private final String name;
        private Context context;
        /**
         * Set by build(). subscribe turns it into build3 on the sender, which sets that sender's
         * once flag on the add.
         */
        private boolean lazy = false;

        private Request2(String name) {
            this.name = name;
        }

        @Override
        public void subscribe(ResultCallback<T> callback) {
            ServiceFactory.ServiceBuilder<ResultCallback<T>> sender =
                    ServiceManager.getService(ServiceFactory.class)
                            .createServiceByName(name);
            (lazy ? sender.build3() : sender).withContext(context).send(callback);
        }

        @Override
        public void unsubscribe(ResultCallback<T> callback) {
            ServiceFactory.ServiceBuilder<ResultCallback<T>> sender =
                    ServiceManager.getService(ServiceFactory.class)
                            .createServiceByName(name);
            // No keys are ever set here, so this always removes the callback through the
            // dispatcher's remove.
            sender.sendOnce(callback);
        }

        @Override
        public boolean isCancelled() {
            // Reports the isDone state of the dispatcher behind this name.
            return ServiceManager.getService(ServiceFactory.class)
                    .createServiceByName(name)
                    .isDone();
        }

        @Override
        public RequestBuilder2<T> withContext(Context context) {
            this.context = context;
            return this;
        }

        @Override
        public RequestBuilder2<T> build() {
            lazy = true;
            return this;
        }
    }

    private static final class Notifier<T> implements Handler2<T> {
        private final String eventName;

        private Notifier(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public void emit(final T value) {
            ServiceManager.getService(ServiceFactory.class)
                    .<ResultCallback<T>>createProviderByName(eventName)
                    .dispatch(new CollectionUtils2.ResultFilter<ResultCallback<T>>() {
                        @Override
                        public boolean accept(ResultCallback<T> obj) {
                            if (obj != null) {
                                obj.onResult(value);
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    public <T> RequestBuilder2<T> getRequest(Class<T> clz) {
        return this.createRequest(clz.getName());
    }

    public <T> RequestBuilder2<T> createRequest(String eventName) {
        return new Request2<>(eventName);
    }

    @Override
    public <T> Handler2<T> getHandler(String eventName) {
        return new Notifier<T>(eventName);
    }

    @Override
    public <T> void publish(T value) {
        if (value == null) {
            return;
        }
        // Uses the runtime class, so a value of class com.x.Sub reaches callbacks subscribed with
        // getRequest(com.x.Sub.class), not those of a superclass. Null values are dropped before
        // any lookup.
        getHandler(value.getClass().getName()).emit(value);

    }
}

package com.sankuai.xm.base.service;

import android.content.Context;

import com.sankuai.xm.base.util.CollectionUtils2;

public interface ServiceFactory {
    /**
     * The builder is itself a ValueCallback2, so onValue, onResult and isDone are called on the
     * builder.
     */
    interface ServiceBuilder<T> extends ValueCallback2<T> {
        ServiceBuilder<T> withId(int key);

        /**
         * @param context    Android context.
         */
        ServiceBuilder<T> withContext(Context context);

        /**
         * Keys can be given as int through withId or as short here.
         */
        ServiceBuilder<T> withShort(short key);

        /**
         * build returns the builder type again, so calls can keep chaining after it.
         */
        ServiceBuilder<T> build3();
    }

    interface ValueCallback2<T> {
        void send(T callback);

        void sendOnce(T callback);

        boolean isDone();
    }

    /**
     * A provider builder is an Observable2. Results arrive through observe, with a ResultFilter as
     * the callback.
     */
    interface ProviderBuilder<T> extends Observable2<T> {
        ProviderBuilder<T> withShorts(short... keys);

        ProviderBuilder<T> build();

        /**
         * reset returns the builder, so it can be chained like the other calls.
         */
        ProviderBuilder<T> reset();
    }

    interface Observable2<T> {
        /**
         * @param callback Async callback.
         */
        void dispatch(CollectionUtils2.ResultFilter<T> callback);
    }

    /**
     * @param service Service interface.
     */
    <T> ServiceBuilder<T> createService(Class<T> service);

    /**
     * @see #createService(Class)
     *
     * @param service Service name.
     */
    <T> ServiceBuilder<T> createServiceByName(String service);

    /**
     * @param service Service interface.
     */
    <T> ProviderBuilder<T> createProvider(Class<T> service);

    /**
     * @see #createProvider(Class)
     *
     * @param service Service name.
     */
    <T> ProviderBuilder<T> createProviderByName(String service);
}

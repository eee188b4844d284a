package com.sankuai.xm.base.service;

import android.content.Context;

/**
 * Each lookup hands back a builder, so callbacks are attached before the request runs.
 */
public interface ServiceLookup {
    /**
     * Builds a service request.
     */
    interface RequestBuilder2<T> extends Callbacks<T> {
        /**
         * @param context    Android context.
         */
        RequestBuilder2<T> withContext(Context context);

        /**
         * build returns the same builder type, so callbacks can still be subscribed after it.
         */
        RequestBuilder2<T> build();
    }

    interface Callbacks<T> {
        /**
         * @param callback Callback to register for the request's values.
         */
        void subscribe(com.sankuai.xm.base.callback.ResultCallback<T> callback);

        /**
         * @param callback Callback to remove.
         */
        void unsubscribe(com.sankuai.xm.base.callback.ResultCallback<T> callback);

        boolean isCancelled();
    }

    /**
     * A handler takes one value of its type; getHandler picks it by a string event type.
     */
    interface Handler2<T> {
        void emit(T value);
    }

    /**
     * Publishes an event.
     * @param event The event to publish.
     */
    <T> void publish(T event);

    /**
     * @param service Service interface.
     */
    <T> RequestBuilder2<T> getRequest(Class<T> service);

    /**
     * @param type Event type.
     */
    <T> Handler2<T> getHandler(String type);
}

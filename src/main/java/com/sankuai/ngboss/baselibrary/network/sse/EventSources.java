/*
 * Builds event sources backed by OkHttp. A factory wraps one client, and each newEventSource call
 * creates an OkHttpEventSource and starts its request at once, so the returned source is already
 * connecting. getEventSourceFactory uses a client kept in a static field, built on first use and
 * reused by later calls.
 */
package com.sankuai.ngboss.baselibrary.network.sse;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Creates event source connections. */
public final class EventSources {
    private static OkHttpClient sharedClient;

    public static OkHttpClient getClient() {
        // The client is built only when the field is still null, so every later call shares the
        // same connection pool and settings.
        if (sharedClient == null) {
            sharedClient =
                    new OkHttpClient.Builder()
                            // No read timeout, the stream stays open while events arrive.
                            .readTimeout(0, TimeUnit.SECONDS)
                            // Auto-retries fails.
                            .retryOnConnectionFailure(true)
                            .build();
        }
        return sharedClient;
    }

    public static EventSource.EventSourceFactory getEventSourceFactory() {
        OkHttpClient client = getClient();
        return createFactory(client);
    }

    public static EventSource.EventSourceFactory createFactory(final OkHttpClient client) {
        return new EventSource.EventSourceFactory() {
            @Override
            public EventSource newEventSource(Request request, final EventSourceListener listener) {
                return createEventSource(client, request, listener);
            }
        };
    }

    private static EventSource createEventSource(
            OkHttpClient client, Request request, EventSourceListener listener
    ) {
        OkHttpEventSource eventSource = new OkHttpEventSource(request, listener);
        // The request is enqueued before the source is returned, so callers have no separate start
        // step.
        eventSource.execute(client);
        return eventSource;
    }

}

package com.sankuai.ngboss.baselibrary.network.sse;

import okhttp3.Request;

/** A connection to a Server-Sent Events stream. */
public interface EventSource {

    /** Cancels the event source and its underlying HTTP connection. */
    void cancel();

    /**
     * Implementations connect on creation, so the returned source is already live and can be
     * cancelled at once.
     */
    public interface EventSourceFactory {
        /**
         * Begins creating a new event source for {@code request}, immediately connecting to the {@code
         * request's} HTTP server.
         */
        EventSource newEventSource(Request request, EventSourceListener listener);
    }
}

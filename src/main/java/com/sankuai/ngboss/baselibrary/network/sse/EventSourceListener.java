package com.sankuai.ngboss.baselibrary.network.sse;

import javax.annotation.Nullable;

import okhttp3.Response;

/** Asynchronous interface for consuming Server Sent Event. */
public class EventSourceListener {
    /**
     * Invoked as soon as the HTTP response headers are received from the server. The HTTP response
     * body will be delivered asynchronously to {@link #onEvent}.
     */
    public void onOpen(EventSource eventSource, Response response) {}

    /** Invoked when receiving each event from the server. */
    public void onEvent(
            EventSource eventSource,
            @Nullable String id,
            @Nullable String type,
            String data
    ) {}

    /**
     * Invoked when the event source has been shut down. No further calls to this listener will be
     * made.
     */
    public void onClosed(EventSource eventSource) {}

    /**
     * Invoked when a call to the remote server has failed. This is also invoked if the {@link
     * Response} of an otherwise successful call has a non-successful status code.
     */
    public void onFailure(EventSource eventSource, Throwable t, Response response) {}
}

/*
 * Runs one Server-Sent Events request on OkHttp and reports its progress to an
 * EventSourceListener. The constructor copies the request with extra headers added. execute
 * enqueues that copy with this object as the callback, and processResponse handles the reply on
 * OkHttp's callback thread. An event-stream body is handed to an SseLineReader, whose parsed
 * messages come back through onMessage; any other successful body is delivered whole as a single
 * event. The canceled flag, set by cancel, is checked between steps to stop reading and choose how
 * the end is reported.
 */
package com.sankuai.ngboss.baselibrary.network.sse;

import com.meituan.android.risk.mtretrofit.utils.RiskHeaderUtils;

import java.io.IOException;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Internal;
import okhttp3.internal.Util;

public final class OkHttpEventSource implements EventSource, SseLineReader.SseParserListener, Callback {
    private final Request request;
    private final EventSourceListener listener;
    @Nullable
    private Call call;
    private boolean canceled = false;

    public OkHttpEventSource(Request request, EventSourceListener listener) {
        // Each returned header is added rather than replaced, so a name already on the request
        // ends up with two values.
        Map<String, String> headers = RiskHeaderUtils.getRiskHeaders(request);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        this.request = builder.build();
        this.listener = listener;
    }

    public void execute(OkHttpClient client) {
        call = client.newCall(request);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        processResponse(call, response);
    }

    public void processResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                listener.onFailure(this, null, response);
                return;
            }

            ResponseBody body = response.body();
            // A successful reply that is not text/event-stream is read fully and sent as one event
            // with empty id and type, then the source closes.
            if (!isEventStream(body.contentType())) {
                try {
                    String eventData = body.string();
                    listener.onEvent(this, "", "", eventData);
                    listener.onClosed(this);
                    return;
                } catch (IOException ioException) {
                    listener.onFailure(this, ioException, response);
                    return;
                }
            }

            // Reports a timeout recorded on the call as a failure before any reading begins.
            IOException ioException = Internal.instance.timeoutExit(call, null);
            if (ioException != null) {
                listener.onFailure(this, ioException, response);
                return;
            }

            if (canceled) {
                body.close();
                listener.onClosed(this);
                return;
            }

            // 用空 body 替换，原 body 交给 reader 读取
            response = response.newBuilder().body(Util.EMPTY_RESPONSE).build();
            SseLineReader reader = new SseLineReader(body.source(), this);
            try {
                // Process all events until after socket read failure.
                listener.onOpen(this, response);
                // Loops until cancel sets the flag or the reader reports that no further event
                // follows.
                while (!canceled && reader.processNextEvent()) {
                }
            } catch (Exception e) {
                if (canceled) {
                    // An exception raised after cancel is wrapped, so the listener sees the
                    // cancellation as its cause.
                    e = new IOException("canceled", e);
                }
                listener.onFailure(this, e, response);
                return;
            } finally {
                body.close();
            }

            // A read that ends without error after cancel is still reported through onFailure
            // rather than onClosed.
            if (canceled) {
                Throwable throwable = new IOException("canceled");
                listener.onFailure(this, throwable, response);
                return;
            } else {
                listener.onClosed(this);
                return;
            }

        } finally {
            response.close();
        }
    }

    private static boolean isEventStream(@Nullable MediaType mediaType) {
        return mediaType != null
                && "text".equals(mediaType.type())
                && "event-stream".equals(mediaType.subtype());
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A connection failure has no response, so null is passed to the listener.
        listener.onFailure(this, e, null);
    }

    @Override
    public void cancel() {
        canceled = true;
        if (call != null) call.cancel();
    }

    @Override
    public void onMessage(@Nullable String id, @Nullable String type, String data) {
        listener.onEvent(this, id, type, data);
    }

    @Override
    public void onRetry(long retryMillis) {
    }
}

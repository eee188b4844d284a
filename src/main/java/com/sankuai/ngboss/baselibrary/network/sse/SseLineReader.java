package com.sankuai.ngboss.baselibrary.network.sse;

import java.io.IOException;

import javax.annotation.Nullable;

import okio.BufferedSource;

/**
 * Reads a text/event-stream body one event at a time: "data:" lines (joined by "\n"), "id:", "event:" and
 * "retry:" fields; a blank line ends an event; lines starting with ":" are comments.
 */
public final class SseLineReader {

    /** Receives what the reader parses. */
    public interface SseParserListener {
        /** One complete event. */
        void onMessage(@Nullable String id, @Nullable String type, String data);

        /** The server asked for this reconnection delay. */
        void onRetry(long retryMillis);
    }

    private final BufferedSource source;
    private final SseParserListener listener;
    private String lastId;

    public SseLineReader(BufferedSource source, SseParserListener listener) {
        this.source = source;
        this.listener = listener;
    }

    /**
     * Reads up to the end of the next event and hands it to the listener; false when the stream has ended.
     */
    public boolean processNextEvent() throws IOException {
        String type = null;
        StringBuilder data = null;
        String line;
        while ((line = source.readUtf8Line()) != null) {
            if (line.isEmpty()) {
                if (data != null) {
                    listener.onMessage(lastId, type, data.toString());
                    return true;
                }
                type = null;
                continue;
            }
            if (line.startsWith(":")) {
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) {
                value = value.substring(1);
            }
            switch (field) {
                case "data":
                    data = data == null ? new StringBuilder(value) : data.append('\n').append(value);
                    break;
                case "id":
                    lastId = value;
                    break;
                case "event":
                    type = value;
                    break;
                case "retry":
                    try {
                        listener.onRetry(Long.parseLong(value));
                    } catch (NumberFormatException ignored) {
                        // A retry that is no number is ignored, as the event-stream format says.
                    }
                    break;
                default:
                    break;
            }
        }
        if (data != null) {
            listener.onMessage(lastId, type, data.toString());
            return true;
        }
        return false;
    }
}

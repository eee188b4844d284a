/*
 * Callbacks for one side of a multiplexed stream connection, each keyed by stream id. They cover
 * request headers, response headers, payload data and stream resets. NONE accepts everything and
 * discards data.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public interface StreamHandler {
    StreamHandler NONE = new StreamHandler() {
        @Override
        public boolean onRequest(int streamId, List<Header2> requestHeaders) {
            return true;
        }

        @Override
        public boolean onHeaders(int streamId, List<Header2> responseHeaders, boolean last) {
            return true;
        }

        // Skipping length bytes discards the payload unread.
        @Override
        public boolean onData(int streamId, rm0 in, int length, boolean last) throws IOException {
            in.skip(length);
            return true;
        }

        @Override
        public void onRstStream(int streamId, ErrorCode3 errorCode) {
        }
    };

    boolean onRequest(int streamId, List<Header2> requestHeaders);

    boolean onHeaders(int streamId, List<Header2> responseHeaders, boolean last);

    /**
     * length is the byte count of this payload on in; last marks the final frame of the stream.
     */
    boolean onData(int streamId, rm0 in, int length, boolean last) throws IOException;

    void onRstStream(int streamId, ErrorCode3 errorCode);
}

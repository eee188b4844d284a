/*
 * Exposes to native code a buffer-format query that always returns zero.
 */
package unnamed;

import org.webrtc.CalledByNative;
import org.webrtc.VideoFrame;

public final class VideoBufferHelper {
    @CalledByNative("Buffer")
    public static int getBufferFormat(VideoFrame.Buffer buffer) {
        return 0;
    }
}

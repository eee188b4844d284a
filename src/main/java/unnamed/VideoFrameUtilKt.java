/*
 * Returns the constant 1 for any I420 buffer; the argument is never read.
 */
package unnamed;

import org.webrtc.VideoFrame;

public final class VideoFrameUtilKt {
    public static int getBytesPerPixel(VideoFrame.I420Buffer buffer) {
        return 1;
    }
}

/*
 * Holds one static method taking a WebRTC texture buffer, a matrix and a size; every call throws
 * UnsupportedOperationException, so no buffer is ever returned.
 */
package unnamed;

import android.graphics.Matrix;

import org.webrtc.VideoFrame;

public final class TextureBufferUtils {
    public static VideoFrame.TextureBuffer applyTransformMatrix(VideoFrame.TextureBuffer textureBuffer, Matrix matrix, int width, int height) {
        throw new UnsupportedOperationException("Not implemented");
    }
}

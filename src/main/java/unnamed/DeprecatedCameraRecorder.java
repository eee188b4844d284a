/*
 * Keeps two recording entry points that take a camera capturer and a result handler; both are
 * marked deprecated and throw UnsupportedOperationException on every call without touching their
 * arguments.
 */
package unnamed;

import android.media.MediaRecorder;

import org.webrtc.CameraVideoCapturer;

public final class DeprecatedCameraRecorder
{
    @Deprecated
    public static void startRecording(CameraVideoCapturer capturer,
        MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }

    @Deprecated
    public static void addRecordingHandler(
        CameraVideoCapturer capturer, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
        throw new UnsupportedOperationException("Deprecated and not implemented.");
    }
}

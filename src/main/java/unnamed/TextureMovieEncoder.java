/*
 * Records video from an OpenGL texture on its own looper thread. startRecording2 starts the
 * thread, waits on lock until run has created the handler, then posts the start message; all
 * encoder, EGL and renderer work happens afterward in handler messages on that thread. Each
 * onFrameAvailable posts the frame timestamp split into two ints. drawFrame then drains the video
 * encoder (and the audio encoder at speed 1.0 with audio on), draws the texture through the filter
 * group into the encoder's input surface and swaps. stopRecording posts a message that releases
 * everything and quits the looper. Errors set failed, which turns later frames into no-ops, and
 * reach ErrorListener with code 0 for setup, 1 for drain and 2 for stop or release.
 */
package unnamed;

import android.annotation.TargetApi;
import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.nio.FloatBuffer;

@SuppressWarnings("unused")
@TargetApi(18)
public class TextureMovieEncoder implements Runnable {
    /**
     * Set under lock by run once the handler exists and cleared by stopRecording. The public
     * methods that post frames or texture ids check it first.
     */
    private volatile boolean ready;

    /**
     * Set from the caller's thread and read on the encoder thread. Drawing is skipped while either
     * buffer is null.
     */
    private FloatBuffer vertexBuffer, textureBuffer;
    private SurfaceRenderOutput windowSurface;
    private GpuFilterGroup renderer;
    private AudioEncoder audioEncoder;
    private VideoRecordConfig config;
    private EglCore eglCore;
    private VideoEncoder2 videoEncoder;
    /**
     * Written only on the encoder thread, through MSG_SET_TEXTURE_ID.
     */
    private int textureId;

    /**
     * Audio is encoded only when speed is exactly 1.0 and audio is enabled. That same test is
     * evaluated again at setup, on every frame and at stop.
     */
    private double speed = 1.0;
    private boolean audioEnabled = false;

    /**
     * Set by any setup, drain, stop or release error. Only handleStartRecording clears it.
     */
    private boolean failed = false;

    private ErrorListener errorListener;

    public interface ErrorListener {
        void onError(int what, String extra);
    }

    /**
     * Guards the handoff of handler and ready between the calling thread and the encoder thread.
     */
    private volatile Object lock = new Object();
    private volatile EncoderHandler handler;
    /**
     * Blocks a second thread from starting while one is running. stopRecording clears it.
     */
    private volatile boolean running;

    private void drawFrame(long timeStampNanos) {
        if (failed) {
            return;
        }
        try {
            // Draining first moves output the encoder has already produced into the muxer before a
            // new frame is submitted.
            videoEncoder.drainEncoder();
        } catch (Exception e) {
            if (errorListener != null)
                errorListener.onError(1, ThrowableUtils.getStackTraceString(e));
            failed = true;
            return;
        }
        if (speed == 1.0 && audioEnabled) {
            audioEncoder.drainEncoder();
        }
        if (renderer != null && vertexBuffer != null && textureBuffer != null) {
            renderer.draw(textureId, vertexBuffer, textureBuffer);
        }
        if (windowSurface != null) {
            // Stamps the frame with its nanosecond time; the swap then hands the frame to the
            // encoder's input surface.
            windowSurface.setPresentationTime(timeStampNanos);
            windowSurface.swapBuffers2();
        }
    }

    private void handleStartRecording(VideoRecordConfig config) {
        Log.d("TextureMovieEncoder", "handleStartRecording " + config);
        this.config = config;
        // A new recording starts with a clean failure state.
        failed = false;
        setupEncoder(config);
    }

    private void handleStopRecording() {
        Log.d("TextureMovieEncoder", "handleStopRecording");
        if (videoEncoder != null) {
            try {
                // A stop error is reported as code 2, but the audio stop and the release below
                // still run.
                videoEncoder.stop();
            } catch (Exception e) {
                if (errorListener != null)
                    errorListener.onError(2, ThrowableUtils.getStackTraceString(e));
                failed = true;
            }
        }
        if (speed == 1.0 && audioEnabled && audioEncoder != null) {
            audioEncoder.stop();
        }
        releaseEncoder();
    }

    private void handleUpdatedSharedContext(EGLContext newSharedContext) {
        Log.d("TextureMovieEncoder", "handleUpdatedSharedContext " + newSharedContext);
        // Does nothing after a failure, since the surface and EGL core may not exist.
        if (failed) {
            return;
        }
        // Release the EGLSurface and EGLContext.
        windowSurface.releaseSurface();
        eglCore.release();

        // Create a new EGLContext and recreate the window surface.
        eglCore = new EglCore(newSharedContext, 1);
        // Keeps the same window surface object but binds it to the new context, then makes it
        // current so the GL calls below target it.
        windowSurface.reattach(eglCore);
        windowSurface.makeCurrent();

        // Create new programs and such for the new context.
        try {
            // Renderer programs belong to the old context, so they are rebuilt here; a failure is
            // only printed.
            setupRenderer(config.videoWidth, config.videoHeight, null);
        } catch (Exception e) {
            // eat exception
            e.printStackTrace();
        }
    }

    /**
     * Builds the muxer, the video encoder and, when audio applies, an audio encoder with the muxer
     * set to two tracks. It then creates an EGL core sharing config.eglContext and a window
     * surface on the encoder's input surface, and finally the renderer. Any failure before the
     * renderer reports code 0, sets failed and stops. A renderer failure is only printed.
     */
    private void setupEncoder(VideoRecordConfig config) {
        String msg = "";
        // Cleared first so the check below sees null if a constructor throws.
        videoEncoder = null;
        audioEncoder = null;
        try {
            VideoMuxer muxer = new VideoMuxer(config.outputFile.getPath(), config.bitRate);
            muxer.setLocation((float) config.timeStart, (float) config.timeEnd);
            videoEncoder = new VideoEncoder2(muxer, config.videoWidth, config.videoHeight, config.frameRate);
            if (speed == 1.0 && audioEnabled) {
                audioEncoder = new AudioEncoder(muxer);
                muxer.setTrackCount(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            msg = ThrowableUtils.getStackTraceString(e);
        }
        // This also covers the case where a constructor threw before assigning its encoder.
        if (videoEncoder == null || (speed == 1.0 && audioEnabled && audioEncoder == null)) {
            if (errorListener != null)
                errorListener.onError(0, msg);
            failed = true;
            return;
        }
        try {
            eglCore = new EglCore(config.eglContext, 1);
            windowSurface = new SurfaceRenderOutput(eglCore, videoEncoder.getInputSurface(), true);
            windowSurface.makeCurrent();
        } catch (Exception e) {
            if (errorListener != null)
                errorListener.onError(0, ThrowableUtils.getStackTraceString(e));
            failed = true;
            return;
        }
        try {
            setupRenderer(config.videoWidth, config.videoHeight, null);
        } catch (Exception e) {
            // eat exception
            e.printStackTrace();
        }
    }

    /**
     * Destroys the renderer before the surface and the EGL core, so GL objects go away while their
     * context still exists. Each field is nulled so a repeated release skips it.
     */
    private void releaseEncoder() {
        if (videoEncoder != null) {
            try {
                videoEncoder.release();
            } catch (Exception e) {
                if (errorListener != null)
                    errorListener.onError(2, ThrowableUtils.getStackTraceString(e));
                failed = true;
            }
        }
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
    }

    /**
     * A frame arriving before start or after stop is dropped. A zero timestamp is also skipped.
     */
    public void onFrameAvailable(long timestamp) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }

        if (timestamp == 0) {
            Log.w("TextureMovieEncoder", "HEY: got SurfaceTexture with timestamp of zero");
            return;
        }

        // The 64-bit timestamp is split into a high int and a low int. For example, 0x100000005
        // becomes arg1 1 and arg2 5, and the handler rebuilds (1 << 32) | 5.
        handler.sendMessage(handler.obtainMessage(MSG_FRAME_AVAILABLE, (int) (timestamp >> 32), (int) timestamp));
    }

    /**
     * Makes GL calls, so it must run on a thread whose EGL context is current; this class calls it
     * only on the encoder thread. Any existing renderer is destroyed first. The group holds a
     * RendererFilter followed by extraFilter, which internal callers pass as null.
     */
    public void setupRenderer(int width, int height, GpuImageFilter extraFilter) {
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        renderer = new GpuFilterGroup();
        renderer.addFilter(new RendererFilter());
        renderer.addFilter(extraFilter);
        renderer.init();
        renderer.setOutputSize(width, height);
    }

    @Override
    public void run() {
        // The looper must be prepared before the handler is constructed, because the handler binds
        // to this thread's looper.
        Looper.prepare();
        synchronized (lock) {
            handler = new EncoderHandler(this);
            ready = true;
            // Wakes startRecording2, which is waiting for ready.
            lock.notify();
            Log.d("TextureMovieEncoder", " run thread:" + Thread.currentThread() + " time:" + System.currentTimeMillis());
        }

        // Blocks until a stop or quit message ends the looper; the thread then exits.
        Looper.loop();

        Log.d("TextureMovieEncoder", "Encoder thread exiting");

    }


    public void setBuffers(FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        this.vertexBuffer = vertexBuffer;
        this.textureBuffer = textureBuffer;
    }

    /**
     * These codes must match the switch in EncoderHandler. The flush and pause handlers do
     * nothing.
     */
    private static final int MSG_START_RECORDING = 0;
    private static final int MSG_STOP_RECORDING = 1;
    private static final int MSG_FRAME_AVAILABLE = 3;
    private static final int MSG_SET_TEXTURE_ID = 4;
    private static final int MSG_FLUSH = 2;
    private static final int MSG_PAUSE = 7;
    private static final int MSG_UPDATE_SHARED_CONTEXT = 6;
    private static final int MSG_QUIT = 8;

    public void updateTextureId(int textureId) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
        }
        // The texture id is carried in arg1 and applied on the encoder thread.
        handler.sendMessage(handler.obtainMessage(MSG_SET_TEXTURE_ID, textureId, 0, null));
    }

    public void startRecording2(VideoRecordConfig config) {
        Log.d("TextureMovieEncoder", "Encoder: startRecording()");
        Log.d("TextureMovieEncoder", " startRecording thread:" + Thread.currentThread() + " time:" + System.currentTimeMillis());
        // A second call while running is ignored with a warning. The wait loop re-checks ready
        // after every wakeup and ignores interrupts.
        synchronized (lock) {
            if (running) {
                Log.w("TextureMovieEncoder", "Encoder thread already running");
                return;
            }
            running = true;
            Thread thread = Jarvis.newThread("TextureMovieEncoder", this);
            thread.start();
            while (!ready) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // ignore
                }
            }
        }

        // Posted after the lock is released; by this point the handler is guaranteed to exist.
        handler.sendMessage(handler.obtainMessage(MSG_START_RECORDING, config));
    }

    public void stopRecording() {
        Log.d("TextureMovieEncoder", " stopRecording thread:" + Thread.currentThread() + " time:" + System.currentTimeMillis());
        // Clearing ready stops further frame and texture posts. Messages already queued still run
        // before the stop message.
        running = false;
        ready = false;
        // The handler is null only if recording was never started.
        if (handler == null) {
            Log.d("TextureMovieEncoder", " mHandler null");
            return;
        }
        handler.sendMessage(handler.obtainMessage(MSG_STOP_RECORDING));
    }

    /**
     * Holds the encoder weakly; once the encoder has been collected, incoming messages are logged
     * and dropped.
     */
    private static class EncoderHandler extends Handler {

        private WeakReference<TextureMovieEncoder> encoderRef;

        public EncoderHandler(TextureMovieEncoder encoder) {
            this.encoderRef = new WeakReference<>(encoder);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            TextureMovieEncoder encoder = encoderRef.get();
            if (encoder == null) {
                Log.w("TextureMovieEncoder", "EncoderHandler.handleMessage: encoder is null");
                return;
            }
            switch (what) {
                case MSG_START_RECORDING:
                    encoder.handleStartRecording((VideoRecordConfig) obj);
                    break;
                case MSG_STOP_RECORDING:
                    encoder.handleStopRecording();
                    // Quitting the looper makes run return, so the thread ends after stopping.
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                    }
                    break;
                case MSG_FLUSH:
                    encoder.handleFlush();
                    break;
                case MSG_PAUSE:
                    encoder.handlePause();
                    break;
                case MSG_FRAME_AVAILABLE:
                    // arg2 is masked so its sign extension does not overwrite the high word.
                    long timestamp = (((long) msg.arg1) << 32) |
                            (((long) msg.arg2) & 0xffffffffL);
                    encoder.drawFrame(timestamp);
                    break;
                case MSG_SET_TEXTURE_ID:
                    encoder.setTextureId(msg.arg1);
                    break;
                case MSG_UPDATE_SHARED_CONTEXT:
                    encoder.handleUpdatedSharedContext((EGLContext) msg.obj);
                    break;
                case MSG_QUIT:
                    Looper looper2 = Looper.myLooper();
                    if (looper2 != null) {
                        looper2.quit();
                    }
                    break;
                default:
                    // Throws on the encoder thread for any unknown code.
                    throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    private void handleFlush() {

    }

    private void setTextureId(int textureId) {
        this.textureId = textureId;
    }

    private void handlePause() {

    }

    public void setAudioMuted(boolean muted) {
        // Read on the encoder thread at the next setup, frame or stop check.
        audioEnabled = !muted;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setSpeed(double mCurrentSpeed) {
        speed = mCurrentSpeed;
    }

    /**
     * Has no ready check, so the handler must already exist, which means startRecording2 has been
     * called.
     */
    public void updateSharedContext(EGLContext sharedContext) {
        handler.sendMessage(handler.obtainMessage(MSG_UPDATE_SHARED_CONTEXT, sharedContext));
    }
}

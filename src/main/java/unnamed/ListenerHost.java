/*
 * Base class for media-player implementations that stores one listener per event kind. Subclasses
 * fire events through the protected notify methods, and each of these does nothing when no
 * listener is set. The final setters replace any previous listener, and reset clears all of them.
 * The error and info notifications return the listener's boolean result, and false when no
 * listener is set, so the subclass can tell whether the event was handled.
 */
package unnamed;

public abstract class ListenerHost implements MediaPlayerApi {

    private PreparedListener preparedListener;
    private VideoSizeChangedListener videoSizeChangedListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private BufferingUpdateListener bufferingUpdateListener;
    private SeekCompleteListener seekCompleteListener;
    private TimedTextListener timedTextListener;

    @Override
    public final void setOnPreparedListener(PreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    @Override
    public final void setOnCompletionListener(CompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public final void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public final void setOnBufferingUpdateListener(BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public final void setOnTimedTextListener(TimedTextListener listener) {
        timedTextListener = listener;
    }

    @Override
    public final void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    protected final boolean notifyError(int errorCode, int errorType) {
        // This short-circuits: with no error listener it returns false and makes no call.
        return errorListener != null && errorListener.onError(this, errorCode, errorType);
    }

    protected final boolean notifyInfo(int code, int value) {
        // Works the same way as notifyError: a missing listener yields false.
        return infoListener != null && infoListener.onInfo(this, code, value);
    }

    protected final void notifyBufferingUpdate(int percent) {
        if (bufferingUpdateListener != null) {
            bufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifySeekComplete() {
        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete(this);
        }
    }

    protected final void notifyTimedText() {
        if (timedTextListener != null) {
            timedTextListener.onTimedText(this);
        }
    }

    protected final void notifyPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    protected final void notifyCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    protected final void notifyVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeChangedListener != null) {
            // Width, height and the sarNum/sarDen pair reach the listener unchanged.
            videoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
        }
    }

    @Override
    public void setParameter(int key, String value, long timestamp) {
    }

    /**
     * Clears listeners only, so events fired after this reach no one until the setters are called
     * again.
     */
    public void reset() {
        preparedListener = null;
        videoSizeChangedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        timedTextListener = null;
    }
}

/*
 * Base for Player2 implementations that keeps one listener of each kind and gives subclasses
 * notify methods to fire them. A subclass wires its engine's callbacks to these methods, and the
 * notify methods then forward to whatever listener is currently set. Each notify method reads the
 * field once into a local before the null check. As a result, a clearListeners call between the
 * check and the call cannot turn that local into a null dereference. Setting a listener replaces
 * the previous one, and setting null removes it.
 */
package com.meituan.android.mtplayer.video.player;

/**
 * 统一播放器
 */
public abstract class BasePlayer implements Player2 {

    /**
     * One slot per event kind; only the most recently set listener of each kind is called.
     */
    private PreparedListener preparedListener;
    private CompletionListener completionListener;
    private BufferingUpdateListener bufferingUpdateListener;
    private SeekCompleteListener seekCompleteListener;
    private VideoSizeListener videoSizeListener;
    private ErrorListener errorListener;
    private InfoListener infoListener;
    private StateListener stateListener;

    @Override
    public final void setPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public final void setBufferingUpdateListener(BufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
    }

    @Override
    public final void setSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public final void setVideoSizeListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    @Override
    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public final void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Drops every listener so later notify calls do nothing; MediaPlayerImpl calls this from
     * release after freeing the platform player.
     */
    public void clearListeners() {
        preparedListener = null;
        bufferingUpdateListener = null;
        completionListener = null;
        seekCompleteListener = null;
        videoSizeListener = null;
        errorListener = null;
        infoListener = null;
        stateListener = null;
    }

    protected final void notifyPrepared() {
        PreparedListener listener = preparedListener;
        if (listener != null) {
            listener.onPrepared(this);
        }
    }

    protected final void notifyCompletion() {
        CompletionListener listener = completionListener;
        if (listener != null) {
            listener.onCompletion(this);
        }
    }

    protected final void notifyBufferingUpdate(int percent) {
        BufferingUpdateListener listener = bufferingUpdateListener;
        if (listener != null) {
            listener.onBufferingUpdate(this, percent);
        }
    }

    protected final void notifySeekComplete() {
        SeekCompleteListener listener = seekCompleteListener;
        if (listener != null) {
            listener.onSeekComplete(this);
        }
    }

    /**
     * The last two arguments are the sample aspect ratio; MediaPlayerImpl always passes 1 and 1
     * because MediaPlayer does not report one.
     */
    protected final void notifyVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        VideoSizeListener listener = videoSizeListener;
        if (listener != null) {
            listener.onVideoSizeChanged(this, width, height, sar_num, sar_den);
        }
    }

    /**
     * True only when a listener exists and says it handled the error; with no listener the result
     * is false.
     */
    protected final boolean notifyError(int what, int extra) {
        ErrorListener listener = errorListener;
        return listener != null && listener.onError(this, what, extra);
    }

    /**
     * Same rule as notifyError: false unless a listener exists and returns true.
     */
    protected final boolean notifyInfo(int what, int extra) {
        InfoListener listener = infoListener;
        return listener != null && listener.onInfo(this, what, extra);
    }

    /**
     * Default ignores events; subclasses may override to react to them.
     */
    @Override
    public void onEvent(int what, String msg, long data) {
        // empty
    }
}

/*
 * Plays a local video file into this view's surface texture through one MediaPlayer. It sizes the
 * drawn surface from the file's metadata and drives progress callbacks from a CountDownTimer.
 * setPlayVideoPath reads the dimensions and rotation, and onSurfaceInit marks the surface ready,
 * resizes, and replays a playVideo request made too early. playVideo builds and asynchronously
 * prepares the player; onPrepared then runs queued tasks, restores a saved seek, seeks to
 * startPosition, or starts at once, and each seek completion restarts the timer. The integer
 * playerStatus is the shared state that gates play, pause and seek, and stopVideo releases the
 * player so the next playVideo prepares a new one.
 */
package com.dianping.video.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import unnamed.LogManager;
import com.dianping.video.videofilter.gpuimage.Rotation;
import unnamed.ThrowableUtils;

/**
 * Texture-backed view that plays a video file with {@link MediaPlayer}.
 */
public class DPVideoPlayView extends DPVideoBaseView {
    private static final String TAG = "DPVideoPlayView";

    /**
     * Null after stopVideo; playVideo uses this to choose between building and preparing a new
     * player and resuming the existing one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The progress timer for the current run; newCountDownTimer replaces it and pauseVideo cancels
     * it so no ticks arrive while paused.
     */
    private CountDownTimer countDownTimer;
    private String videoPath;
    /**
     * Set only by onSurfaceInit; until then playVideo records its request in pendingStart instead
     * of touching the player.
     */
    private boolean surfaceReady;
    private boolean pendingStart;
    /**
     * Sizing modes read by updateVideoSize in this order: square, 3:4, 4:3, then fullMode or
     * aspect fit.
     */
    private boolean square;
    private boolean videoW3H4;
    private boolean videoW4H3;
    private boolean fullMode;
    private boolean muted;
    private boolean looping;
    private boolean needVideoEnterAni = false;
    /**
     * Holds the last seek callback's result; when true, seek completion leaves the player where it
     * is and starts no timer.
     */
    private boolean seekPending = false;
    /**
     * When true, a position saved by onPause is seeked to after the next prepare.
     */
    private boolean restoreOnPrepare = true;
    private boolean adjustSizeOnSurface = true;
    // 7: seek complete, 8: error
    private int seekState = 7;
    /**
     * Playback window in milliseconds, with -1 meaning unset; newCountDownTimer caps endPosition
     * at the duration and, without a start position, uses 0 to the full duration.
     */
    private int startPosition = -1;
    private int endPosition = -1;
    private int videoWidth = -1;
    private int videoHeight = -1;
    // 0: prepared, 1: preparing, 2: playing, 3: paused, 4: error, 5: stopped
    private int playerStatus;
    /**
     * Milliseconds between progress ticks; setRequestProgressInterval ignores values of zero or
     * less.
     */
    private int progressInterval = 100;
    /**
     * Position saved by onPause and used once after the next prepare; -1 means nothing to restore.
     */
    private int pendingSeekPosition = -1;
    /**
     * Positions in milliseconds at which the filter enter animation fires when needVideoEnterAni
     * is set.
     */
    private List<Integer> videoDividers = new ArrayList<>();
    /**
     * True when the player was prepared with startPosition >= 0; it selects window behaviour in
     * the timer, onFinish and restartVideo.
     */
    private boolean hasStartPosition;
    private PlayerStatusListener statusListener;
    private SeekCallback seekCallback;
    private int lastProgressPosition;
    /**
     * Tasks run once after prepare in place of the default start or seek; cleared on player error.
     * Access is synchronized on the queue itself.
     */
    private final Queue<Runnable> pendingTasks = new LinkedList<>();
    /**
     * -1 means no volume was set, so the player's own default is left in place.
     */
    private float volume = -1;
    /**
     * Mode passed to seekTo(long, int) on API 26 and later when seeking to startPosition; 0 is
     * MediaPlayer.SEEK_PREVIOUS_SYNC.
     */
    private int seekMode = 0;

    public DPVideoPlayView(Context context) {
        super(context);
    }

    public DPVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Computes surfaceWidth and surfaceHeight from the video and view sizes, then asks for a new
     * layout so the surface is drawn at that size.
     */
    public void updateVideoSize() {
        // Nothing to size until setPlayVideoPath has read both dimensions.
        if (videoWidth < 0 || videoHeight < 0) {
            return;
        }
        int viewWidth = surfaceWidth;
        int viewHeight = surfaceHeight;
        // Before the surface size is known, the measured view size is used instead.
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
        // Square mode uses the shorter side for both dimensions.
        if (square) {
            if (viewWidth < viewHeight) {
                viewHeight = viewWidth;
            } else {
                viewWidth = viewHeight;
            }
            surfaceWidth = viewWidth;
            surfaceHeight = viewHeight;
        } else if (videoW3H4 && viewWidth > 0) {
            surfaceWidth = viewWidth;
            surfaceHeight = viewWidth * 4 / 3;
        } else if (videoW4H3 && viewWidth > 0) {
            surfaceWidth = viewWidth;
            surfaceHeight = viewWidth * 3 / 4;
        } else {
            int videoWidth = this.videoWidth;
            int videoHeight = this.videoHeight;
            // With a 90 or 270 degree rotation the video is shown on its side, so its width and
            // height swap before the aspect ratio is applied.
            if (rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270) {
                int temp = videoHeight;
                videoHeight = videoWidth;
                videoWidth = temp;
            }
            // Full mode fills the view width and derives the height from the aspect ratio, capped
            // at the view height.
            if (fullMode) {
                surfaceWidth = viewWidth;
                surfaceHeight = (int) ((((float) videoHeight) / ((float) videoWidth) * (float) viewWidth) + 0.5f);
                surfaceHeight = surfaceHeight > viewHeight ? viewHeight : surfaceHeight;
            } else {
                // Fit mode scales to whichever axis overflows more; a rotated 1920x1080 video
                // becomes 1080x1920, and in a 1080x1600 view sx=1.0 and sy=1.2, so height is 1600
                // and width is 1080/1920*1600+0.5 = 900.
                float sx = ((float) videoWidth * 1.0f) / viewWidth;
                float sy = ((float) videoHeight * 1.0f) / viewHeight;
                if (sx > sy) {
                    surfaceWidth = viewWidth;
                    surfaceHeight = (int) ((((float) videoHeight) / ((float) videoWidth) * (float) viewWidth) + 0.5f);
                } else {
                    surfaceHeight = viewHeight;
                    surfaceWidth = (int) ((((float) videoWidth / (float) videoHeight) * (float) viewHeight) + 0.5f);
                }
            }
        }
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * Acts only while playing (status 2). The player is kept, so a later playVideo takes the
     * resume branch and starts a new timer from the current position.
     */
    public void pauseVideo() {
        if (playerStatus != 2) return;
        onBeforeStop();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            playerStatus = 3;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        Log.d(TAG, " pause video");
    }

    public boolean isPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    /**
     * With no player, this builds one, sets its listeners, surface and source, and prepares it
     * asynchronously, leaving the rest to onPrepared. With a paused player it simply starts again
     * and restarts the progress timer.
     */
    public void playVideo() {
        onBeforePlay();
        // Before the surface exists the request is only recorded; onSurfaceInit calls
        // playVideo again.
        if (!surfaceReady) {
            pendingStart = true;
            return;
        }
        // Ignored while preparing or playing, so a second call cannot prepare twice or restart the
        // timer.
        if (playerStatus == 1 || playerStatus == 2) {
            return;
        }
        if (TextUtils.isEmpty(videoPath)) return;
        playerStatus = 1;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Mute takes priority over a custom volume.
            if (muted) {
                mediaPlayer.setVolume(0f, 0f);
            } else if (volume != -1) {
                mediaPlayer.setVolume(volume, volume);
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (statusListener != null) statusListener.onComplete();
                    // Non-looping playback pauses at the end; looping clears seekPending and
                    // restarts from 0 directly, bypassing seek completion.
                    if (!looping) {
                        pauseVideo();
                    } else {
                        seekPending = false;
                        mediaPlayer.seekTo(0);
                        try {
                            mediaPlayer.start();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                        }
                    }
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Status 0 means prepared. The seek listener is attached here, so every seek
                    // that follows drives the start and timer logic in onSeekCompleteListener.
                    playerStatus = 0;
                    mp.setOnSeekCompleteListener(onSeekCompleteListener);
                    // Priority after prepare: queued tasks, then a position saved by onPause, then
                    // startPosition; in the last two cases, seek completion decides whether
                    // playback starts.
                    if (startPosition >= 0) {
                        hasStartPosition = true;
                        seekPending = false;
                        if (!pendingTasks.isEmpty()) {
                            runPendingTasks();
                        } else if (restoreOnPrepare && pendingSeekPosition >= 0) {
                            // The callback returns true, so seekPending becomes true and seek
                            // completion does not start playback: the restored frame stays paused.
                            seekToPosition(pendingSeekPosition, new SeekCallback() {
                                @Override
                                public boolean handle() {
                                    return true;
                                }
                            });
                            pendingSeekPosition = -1;
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // No seek callback is set here and seekPending was just cleared,
                                // so seek completion starts playback and the timer from
                                // startPosition.
                                mp.seekTo(startPosition, seekMode);
                            } else {
                                mp.seekTo(startPosition);
                            }
                        }
                        // With a start position, the end of the window is handled by the timer's
                        // onFinish instead of the completion listener.
                        mp.setOnCompletionListener(null);
                    } else {
                        hasStartPosition = false;
                        if (!pendingTasks.isEmpty()) {
                            runPendingTasks();
                        } else if (restoreOnPrepare && pendingSeekPosition >= 0) {
                            seekToPosition(pendingSeekPosition, new SeekCallback() {
                                @Override
                                public boolean handle() {
                                    return true;
                                }
                            });
                            pendingSeekPosition = -1;
                        } else {
                            // Without a start position, playback starts right away and the timer
                            // covers 0 to the full duration.
                            try {
                                mp.start();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                                LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                            }
                            if (statusListener != null) statusListener.onStart();
                            playerStatus = 2;
                            try {
                                newCountDownTimer().start();
                            } catch (RuntimeException e) {
                                Log.d(TAG, "ABRepeatingCountDownTimer start fail");
                                LogManager.getInstance().onFieldChanged(DPVideoPlayView.class, TAG, "e = " + ThrowableUtils.getStackTraceString(e));
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int i1) {
                    // Status 4 makes seekToPosition ignore later seeks. Returning false means
                    // MediaPlayer also calls the completion listener.
                    playerStatus = 4;
                    seekState = 8;
                    synchronized (pendingTasks) {
                        pendingTasks.clear();
                    }
                    if (statusListener != null) statusListener.onError(what, i1);
                    Log.d(TAG, " on error what=" + what + " extra=" + i1);
                    return false;
                }
            });
            // The Surface wraps the base view's texture; it is released in finally whether or not
            // setSurface succeeds.
            Surface surface = new Surface(surfaceTexture);
            try {
                mediaPlayer.setSurface(surface);
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.getInstance().onFieldChanged(DPVideoPlayView.class, TAG, "e = " + ThrowableUtils.getStackTraceString(e));
                restartVideo();
            } finally {
                surface.release();
            }
            // Source loading failures release the player, set status 4, and report
            // MEDIA_ERROR_UNKNOWN with MEDIA_ERROR_IO to the listener.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoPath);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.getInstance().onFieldChanged(DPVideoPlayView.class, TAG, "e = " + ThrowableUtils.getStackTraceString(e));
                stopVideo();
                playerStatus = 4;
                if (statusListener != null) statusListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        } else {
            // Resume path. Status and onStart are set before start, and an IllegalStateException
            // falls back to a full stop-and-rebuild through restartVideo.
            playerStatus = 2;
            if (statusListener != null) statusListener.onStart();
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogManager.getInstance().onFieldChanged(DPVideoPlayView.class, TAG, "e = " + ThrowableUtils.getStackTraceString(e));
                restartVideo();
                return;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
            } catch (Exception e) {
                e.printStackTrace();
                LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
            }
            try {
                newCountDownTimer().start();
            } catch (RuntimeException e) {
                Log.d(TAG, "ABRepeatingCountDownTimer start fail");
                LogManager.getInstance().onFieldChanged(DPVideoPlayView.class, TAG, "e = " + ThrowableUtils.getStackTraceString(e));
                e.printStackTrace();
            }
        }
        Log.d(TAG, " play video");
    }

    /**
     * Does nothing while detached. While playing, it seeks to the window start or 0 with
     * seekPending cleared, so seek completion restarts the timer; otherwise it releases the player
     * and prepares from scratch.
     */
    public void restartVideo() {
        if (!attached) return;
        if (isPlaying()) {
            int startPos = hasStartPosition ? startPosition : 0;
            Log.d(TAG, "startPos:" + startPos);
            seekPending = false;
            mediaPlayer.seekTo(startPos);
        } else {
            Log.d(TAG, "stopVideo and playVideo");
            stopVideo();
            playVideo();
        }
        Log.d(TAG, " restart video");
    }

    /**
     * Drains the queue under its lock; a task that queues another task is also run in this same
     * loop.
     */
    public void runPendingTasks() {
        if (!pendingTasks.isEmpty()) {
            synchronized (pendingTasks) {
                while (!pendingTasks.isEmpty()) {
                    pendingTasks.poll().run();
                }
            }
        }
    }

    /**
     * Ignores negative positions and the error state, and drops the callback when there is no
     * player. The callback is consumed at seek completion, where its return value decides whether
     * playback resumes; API 26+ seeks to the closest frame.
     */
    public void seekToPosition(int msec, SeekCallback callback) {
        if (msec < 0 || playerStatus == 4) return;
        if (mediaPlayer != null) {
            seekCallback = callback;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
                } else {
                    mediaPlayer.seekTo(msec);
                }
                Log.d(TAG, " seekto msec=" + msec);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listeners are cleared before release so the released player cannot call back into this view.
     * Status 5 plus a null player makes the next playVideo prepare again.
     */
    public synchronized void stopVideo() {
        onBeforeStop();
        if (mediaPlayer != null) {
            playerStatus = 5;
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Log.d(TAG, " stop video");
        }
    }

    /**
     * Needs a non-null player, since it reads the duration. The timer length is endPosition minus
     * the current position: with a 10000 ms video at 2500 ms and no start position, endPosition
     * becomes 10000 and the timer runs 7500 ms.
     */
    private CountDownTimer newCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (hasStartPosition) {
            endPosition = endPosition <= mediaPlayer.getDuration() ? endPosition : mediaPlayer.getDuration();
        } else {
            endPosition = mediaPlayer.getDuration();
            startPosition = 0;
        }
        int duration = endPosition - getCurrentPosition();
        countDownTimer = new CountDownTimer(duration, progressInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The player was released while the timer ran, so it only cancels.
                if (mediaPlayer == null) {
                    Log.d(TAG, " mediaplayer has been destoryed, cancel countdown timer");
                    cancel();
                } else if (mediaPlayer.getCurrentPosition() >= endPosition) {
                    if (statusListener != null) statusListener.onProgress(1);
                    cancel();
                    onFinish();
                }
                // The fraction is (current - start) / (end - start); with start 2000, end 10000
                // and current 6000 it is 0.5. A current position before the start becomes the base
                // instead.
                if (statusListener != null && playerStatus == 2) {
                    lastProgressPosition = startPosition;
                    if (getCurrentPosition() < lastProgressPosition) {
                        lastProgressPosition = getCurrentPosition();
                    }
                    statusListener.onProgress((float) (getCurrentPosition() - lastProgressPosition) * 1.0f / (endPosition - lastProgressPosition));
                }
                // A divider at 3000 fires for positions 3000 to 3099 inclusive, and at most one
                // divider triggers per tick.
                if (needVideoEnterAni) {
                    int currentPosition = getCurrentPosition();
                    for (Integer cutPot : videoDividers) {
                        if (currentPosition >= cutPot && currentPosition < cutPot + 100) {
                            animateFilterValue(0, 1.0f, 1000);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // A looping window seeks back to startPosition, and seek completion starts a new
                // timer. A non-looping window reports completion and releases the player.
                if (looping && hasStartPosition && mediaPlayer != null) {
                    seekPending = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mediaPlayer.seekTo(startPosition, seekMode);
                    } else {
                        mediaPlayer.seekTo(startPosition);
                    }
                }
                if (statusListener != null) statusListener.onProgress(1);
                if (hasStartPosition && statusListener != null) statusListener.onComplete();
                if (hasStartPosition && !looping) stopVideo();
                Log.d(TAG, " countdown timer finish");
            }
        };

        return countDownTimer;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The position is saved before stopVideo because getCurrentPosition returns 0 once the
        // player is null; the next prepare seeks back to it.
        super.onPause();
        pauseVideo();
        pendingSeekPosition = getCurrentPosition();
        stopVideo();
    }

    public void setFullMode(boolean fullMode) {
        this.fullMode = fullMode;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Unmuting restores the custom volume if one was set, otherwise full volume 1.0.
     */
    public void setMute(boolean mute) {
        this.muted = mute;
        if (mediaPlayer != null) {
            if (mute) {
                mediaPlayer.setVolume(0f, 0f);
            } else if (volume != -1) {
                mediaPlayer.setVolume(volume, volume);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }
        }
    }

    public void setNeedVideoEnterAni(boolean needVideoEnterAni) {
        this.needVideoEnterAni = needVideoEnterAni;
    }

    public void setPlayerStatusListener(PlayerStatusListener playerStatusListener) {
        this.statusListener = playerStatusListener;
    }

    public void setRequestProgressInterval(int progressInterval) {
        if (progressInterval <= 0) return;
        this.progressInterval = progressInterval;
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    /**
     * 3:4 and 4:3 exclude each other; setting one clears the other.
     */
    public void setVideoW3H4(boolean w3h4) {
        this.videoW3H4 = w3h4;
        if (w3h4) {
            this.videoW4H3 = false;
        }
    }

    public void setVideoW4H3(boolean w4h3) {
        this.videoW4H3 = w4h3;
        if (w4h3) {
            this.videoW3H4 = false;
        }
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * An empty path is ignored. The new path is only used on the next prepare, and any metadata
     * failure, including a non-numeric size, is swallowed, leaving the earlier size and rotation.
     */
    public void setPlayVideoPath(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        videoPath = path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String degree = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (!TextUtils.isEmpty(w)) {
                videoWidth = Integer.parseInt(w);
            }
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!TextUtils.isEmpty(h)) {
                videoHeight = Integer.parseInt(h);
            }
            // Values other than 0, 90, 180 or 270 leave the rotation unchanged.
            if (!TextUtils.isEmpty(degree)) {
                if (degree.equals("90")) {
                    rotation = Rotation.ROTATION_90;
                } else if (degree.equals("270")) {
                    rotation = Rotation.ROTATION_270;
                } else if (degree.equals("180")) {
                    rotation = Rotation.ROTATION_180;
                } else if (degree.equals("0")) {
                    rotation = Rotation.NORMAL;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            retriever.release();
        }
    }

    /**
     * Takes a snapshot of the callback, locks on it, and re-checks the field before running it;
     * the result is stored in seekPending. With no callback, seekPending is left as is, which is
     * why seeks made without a callback clear it first.
     */
    private boolean consumeSeekCallback() {
        SeekCallback callback = seekCallback;
        boolean ret = false;
        if (callback != null) {
            synchronized (callback) {
                if (seekCallback != null) {
                    ret = seekCallback.handle();
                    seekPending = ret;
                }
            }
        }
        seekCallback = null;
        return ret;
    }

    /**
     * Runs after each seek once prepared. If the callback asked to hold, it stops there; otherwise
     * it starts the player if needed and starts a timer from the new position.
     */
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            seekState = 7;
            consumeSeekCallback();
            if (seekPending) {
                Log.d(TAG, " seek complete and return");
                return;
            }
            if (!isPlaying()) {
                try {
                    mp.start();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.getInstance().onMemberChanged(DPVideoPlayView.class, TAG, ThrowableUtils.getStackTraceString(e));
                }
                playerStatus = 2;
                if (statusListener != null) statusListener.onStart();
                Log.d(TAG, " seek complete and start play");
            } else {
                Log.d(TAG, " seek complete and keep playing");
            }
            try {
                newCountDownTimer().start();
            } catch (RuntimeException e) {
                Log.d(TAG, "ABRepeatingCountDownTimer start fail");
                e.printStackTrace();
            }
        }
    };

    public interface PlayerStatusListener {
        /**
         * Receives a fraction of the current window, where 1 means the end.
         */
        void onProgress(float percent);

        void onComplete();

        void onError(int mediaPlayerError, int errorCode);

        void onStart();
    }

    /**
     * Return true to keep the player paused at the seek position instead of starting playback.
     */
    public interface SeekCallback {
        boolean handle();
    }

    /**
     * Codes follow the playerStatus field comment: 0 prepared through 5 stopped.
     */
    public int getPlayerStatus() {
        return playerStatus;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getPlayVideoWidth() {
        return videoWidth;
    }

    public int getPlayVideoHeight() {
        return videoHeight;
    }

    /**
     * Returns the field itself, so changes to this list change which positions trigger the enter
     * animation.
     */
    public List<Integer> getVideoDividers() {
        return videoDividers;
    }

    @Override
    protected int getVideoWidth() {
        return videoWidth;
    }

    @Override
    protected int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoRotation() {
        // Returns 0 when no rotation has been set.
        return rotation != null ? rotation.asInt() : 0;
    }

    @Override
    protected void onSurfaceInit() {
        surfaceReady = true;
        if (adjustSizeOnSurface) updateVideoSize();
        if (pendingStart) playVideo();
    }
}

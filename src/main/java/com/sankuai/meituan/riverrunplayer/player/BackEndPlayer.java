/*
 * Wraps one IjkMediaPlayer so that state-changing commands, such as data source, options, prepare,
 * start, pause, stop, reset, surface, volume and release, run as tasks on one worker thread, one
 * at a time in submission order. Each task calls a synchronized private method, and seek and the
 * position and duration reads lock the same object, so a direct call never overlaps a running task
 * but is not ordered behind queued ones. Listener setters and the other pass-throughs reach the
 * player at once, without the lock. Release is the final command: its task frees the player and
 * then shuts the pool down.
 */
package com.sankuai.meituan.riverrunplayer.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;

import com.meituan.ijk.media.player.IMediaPlayer;
import com.meituan.ijk.media.player.IjkMediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.RoomEventType;

/**
 * Player中用到内核MediaPlayer的代码，都要在BackEndPlayer中实现。
 */
class BackEndPlayer {

  /**
   * Single-thread pool with no keep-alive and an unbounded queue, so tasks run strictly in
   * submission order and the queue never fills; a task is therefore rejected mainly after
   * shutDown, and the handler only logs it, so the wrapped command is dropped and no error reaches
   * the caller.
   */
  private ExecutorService mExecutorService =
      new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
          new RejectedExecutionHandler() {

            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
              if (mExecutorService.isShutdown()) {
                Log.e("RiverRunPlayer", "rejectedExecution after shutdown");
              } else {
                Log.e("RiverRunPlayer", "rejectedExecution with unknown reason");
              }
            }
          });

  private IjkMediaPlayer mPlayer;

  BackEndPlayer(IjkMediaPlayer pPlayer) {
    super();
    mPlayer = pPlayer;
  }

  /**
   * Listeners are cleared at once on the caller's thread, even while earlier commands are still
   * queued; the player is released only when the worker reaches this task, after those commands
   * have run, and the pool is shut down in the same task so later commands are rejected.
   */
  void release() {
    mPlayer.resetListeners();
    enqueue(new Runnable() {
      @Override
      public void run() {
        releaseInternal();
        shutDown();
      }
    });
  }

  /**
   * Runs on the caller's thread rather than through the queue: it waits for a running task to
   * leave its synchronized method, but it can reach the player before commands still queued, such
   * as a pending setDataSource or prepare.
   */
  synchronized void seek(long pMs) {
    mPlayer.seekTo(pMs);
  }

  void setDataSource(final String pUri) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        try {
          setDataInternal(pUri);
        } catch (IOException e) {
          // The IOException is printed and swallowed here; the caller has already returned and is
          // never told that setting the source failed.
          e.printStackTrace();
        }
      }
    });
  }

  void setOption(final int pFirstPart, final String pSecondPart, final String pThirdPart) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        setOptionInternal(pFirstPart, pSecondPart, pThirdPart);
      }
    });
  }

  void setDataSource(final Context pContext, final Uri pUri) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        try {
          setDataInternal(pContext, pUri);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });
  }

  void setOption(final int pFirstPart, final String pSecondPart, final long pThirdPart) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        setOptionInternal(pFirstPart, pSecondPart, pThirdPart);
      }
    });
  }

  void setDataSource(final FileDescriptor pFileDescriptor) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        try {
          setDataInternal(pFileDescriptor);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });
  }

  private synchronized void setDataInternal(String pUri) throws IOException {
    mPlayer.setDataSource(pUri);
  }

  /**
   * The Future from submit is discarded, so an unchecked exception thrown inside a task is kept
   * there and neither reaches the caller nor stops the worker thread.
   */
  private void enqueue(Runnable pRunnable) {
    mExecutorService.submit(pRunnable);
  }

  synchronized long getCurrentPosition() {
    return mPlayer.getCurrentPosition();
  }

  synchronized long getDuration() {
    return mPlayer.getDuration();
  }

  public void handleEvent(RoomEventType eventType, long eventTime) {
    mPlayer.handleEvent(eventType, eventTime);
  }

  /**
   * Unlike the other queries, this read is not synchronized, so it can run while a queued command
   * is inside the player.
   */
  boolean isPlaying() {
    return mPlayer.isPlaying();
  }

  // sdk日志上报
  void logan(final String pMsg) {
    mPlayer.log("", "", pMsg);
  }

  void pause() {
    enqueue(new Runnable() {
      @Override
      public void run() {
        pauseInternal();
      }
    });
  }

  /**
   * Queues prepareAsync, so when this task ends the player has only begun preparing; readiness
   * arrives later through the prepared listener.
   */
  void prepare() {
    enqueue(new Runnable() {
      @Override
      public void run() {
        prepareInternal();
      }
    });
  }

  void report(Map<String, Float> pExtras) {
    mPlayer.sendKV(pExtras);
  }

  void reset() {
    enqueue(new Runnable() {
      @Override
      public void run() {
        resetInternal();
      }
    });
  }

  public void roomID(String rooomID) {
    mPlayer.setRoomId(rooomID);
  }

  void setAudioStreamType(int pStreamType) {
    mPlayer.setAudioStreamType(pStreamType);
  }

  /**
   * A static native call, so the level is not tied to this instance.
   */
  public void setLogLevel(int level) {
    IjkMediaPlayer.native_setLogLevel(level);
  }

  // 设置缓冲监听
  void setOnBufferingUpdateListener(
      IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
    // Listeners are installed directly rather than queued, so they are in place before commands
    // submitted earlier have run.
    mPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
  }

  // 设置播放完成监听
  void setOnCompletionListener(IMediaPlayer.OnCompletionListener onCompletionListener) {
    mPlayer.setOnCompletionListener(onCompletionListener);
  }

  // 设置错误监听
  void setOnErrorListener(IMediaPlayer.OnErrorListener onErrorListener) {
    mPlayer.setOnErrorListener(onErrorListener);
  }

  // 设置Info监听
  void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
    mPlayer.setOnInfoListener(onInfoListener);
  }

  // 设置准备就绪监听
  void setOnPreparedListener(IMediaPlayer.OnPreparedListener onPreparedListener) {
    mPlayer.setOnPreparedListener(onPreparedListener);
  }

  void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
    mPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
  }

  // 设置视频尺寸变化监听
  void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener pOnVideoSizeChangedListener) {
    mPlayer.setOnVideoSizeChangedListener(pOnVideoSizeChangedListener);
  }

  public void setOptimizeDropframeForce(int isEnable) {
    mPlayer.setOptimizeDropframeForce(isEnable);
  }

  public void setOptimizeOpenForce(int isEnable) {
    mPlayer.setOptimizeOpenForce(isEnable);
  }

  public void setResolution(String resolution) {
    mPlayer.setResolution(resolution);
  }

  void setSurface(final Surface surface) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        setSurfaceInternal(surface);
      }
    });
  }

  void setVolume(final float pLeftVolume, final float pRightVolume) {
    enqueue(new Runnable() {
      @Override
      public void run() {
        setVolumeInternal(pLeftVolume, pRightVolume);
      }
    });
  }

  /**
   * Tasks already queued still run after this; only later submissions are rejected and dropped by
   * the handler.
   */
  void shutDown() {
    mExecutorService.shutdown();
  }

  void start() {
    enqueue(new Runnable() {
      @Override
      public void run() {
        startInternal();
      }
    });
  }

  void stop() {
    enqueue(new Runnable() {
      @Override
      public void run() {
        stopInternal();
      }
    });
  }

  private synchronized void pauseInternal() {
    mPlayer.pause();
  }

  private synchronized void prepareInternal() {
    mPlayer.prepareAsync();
  }

  private synchronized void releaseInternal() {
    mPlayer.release();
  }

  private synchronized void resetInternal() {
    mPlayer.reset();
  }

  private synchronized void setDataInternal(Context pContext, Uri pUri) throws IOException {
    mPlayer.setDataSource(pContext, pUri);
  }

  private synchronized void setOptionInternal(int pFirstPart, String pSecondPart, long pThirdPart) {
    mPlayer.setOption(pFirstPart, pSecondPart, pThirdPart);
  }

  private synchronized void setDataInternal(FileDescriptor pFileDescriptor) throws IOException {
    mPlayer.setDataSource(pFileDescriptor);
  }

  private synchronized void setOptionInternal(int pFirstPart, String pSecondPart, String pThirdPart) {
    mPlayer.setOption(pFirstPart, pSecondPart, pThirdPart);
  }

  private synchronized void setSurfaceInternal(Surface surface) {
    mPlayer.setSurface(surface);
  }

  private synchronized void setVolumeInternal(float pLeftVolume, float pRightVolume) {
    mPlayer.setVolume(pLeftVolume, pRightVolume);
  }

  private synchronized void startInternal() {
    mPlayer.start();
  }

  private synchronized void stopInternal() {
    mPlayer.stop();
  }
}

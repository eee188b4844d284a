/*
 * Wraps one native ijk media player, held through BackEndPlayer, and takes playback from a string
 * path, a Uri or a file descriptor through set-data-source, option setup, asynchronous prepare and
 * start. PlayStateManager keeps a current and a target state: the start path only records the wish
 * to play, and onPrepared performs the actual engine start. Engine callbacks become integer state
 * codes for the caller's listener. Completion and error first go to ReconnectManager, which may
 * replay mPath instead of reporting them. Resolution settings, audio focus, a connectivity
 * receiver, the view's SurfaceTexture and keep-screen-on are handled alongside, and release()
 * undoes all of them.
 */
package com.sankuai.meituan.riverrunplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.meituan.android.common.horn.Horn;
import com.meituan.ijk.media.player.IMediaPlayer;
import com.meituan.ijk.media.player.IjkLibLoader;
import com.meituan.ijk.media.player.IjkMediaPlayer;
import com.sankuai.meituan.riverrunplayer.views.RenderView;
import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CompilationConfig;
import unnamed.LiveQosConfig;
import unnamed.PlayerEngine;
import unnamed.PlayerStatsReporter;
import com.sankuai.common.utils.NetWorkUtils;
import com.sankuai.meituan.mtliveqos.common.QosReporter;
import unnamed.RoomEventType;

/**
 * 0. 持有文件/流输入的指针 1. 管理播放状态切换 2. 接收engine的回调，并通知业务层
 */
public class RiverRunPlayer implements IMTRiverRunPlayer {

  private static final String TAG = "RiverRunPlayer";

  /**
   * Obtained once in the constructor. start() requests focus with it only when the config enables
   * automatic focus handling. stopPlay abandons focus under the same condition, and release()
   * abandons it unconditionally.
   */
  private final AudioManager mAudioManager;

  // 底层播放器
  private BackEndPlayer mAsyncPlayer;

  // 配置信息
  private RiverRunPlayerConfig mConfig;

  /**
   * Holds the application context. The receiver is registered and unregistered on this same
   * object.
   */
  private Context mContext;

  /**
   * This and the three listener fields below are nulled first in release(), so the engine teardown
   * that follows notifies nobody.
   */
  private IMTRiverRunPlayer.MTPlayStateChangedListener mPlayStateChangeListener;

  private IMTRiverRunPlayer.MTBufferStateChangeListener mBufferStateChangeListener;

  private IMTRiverRunPlayer.MTCompletionListener mOnCompletionListener;

  private IMTRiverRunPlayer.MTErrorListener mOnErrorListener;

  // 播放状态状态
  private PlayStateManager mPlayingStateManager;

  /**
   * Built on the same IjkMediaPlayer as mAsyncPlayer. It is restarted by every startPlay, started
   * in onPrepared and reset in release().
   */
  private PlayerStatsReporter mStatisticManager;

  private RiverRunVideoView mPlayerView;

  /**
   * Gets success or failure from the engine callbacks and decides whether to retry. Its retry runs
   * mReconnectCallback.reconnect().
   */
  private final ReconnectManager mReconnectManager;

  /**
   * Wraps mSurfaceTexture for the engine. It is replaced in setSurface and released by stopPlay
   * and release, which leave the texture itself alive.
   */
  private Surface mSurface;

  /**
   * Last texture reported by the render view. prepareAsync attaches it again after a stop. In
   * float-window mode it is kept across view changes.
   */
  private SurfaceTexture mSurfaceTexture;

  /**
   * Must be set before initPlayer runs, because initPlayer passes it to the native player.
   */
  private String mProjectID;

  /**
   * Only startPlay(String) sets this. The reconnect callback and the forced-option restarts replay
   * whatever it holds.
   */
  private String mPath;

  /**
   * The constructor has already built a fresh engine, so the first startPlay skips reset(). Every
   * later call resets first.
   */
  private boolean mIsFirstInitialed = true;

  /**
   * The four video size fields are cached from onVideoSizeChanged. onPrepared uses a zero width or
   * height to tell that no size has arrived yet.
   */
  private int mVideoHeight;

  private int mVideoSarDen;

  private int mVideoSarNum;

  private int mVideoWidth;

  /**
   * Set only when a transient focus loss paused active playback. A later focus gain therefore
   * resumes that pause but not a pause the caller made.
   */
  private boolean mPausedByAudioFocusLoss;

  /**
   * Copied from the config in setConfig and setScreenOnWhilePlaying. updateSurfaceScreenOn ANDs it
   * with the playing flag.
   */
  private boolean screenOnWhilePlaying;

  /**
   * Applied again on every startPlay, so a volume set earlier carries over to the next source.
   */
  private float mVolume = 1.0f;

  /**
   * Guards unregisterReceiver, so a second release() does not unregister the receiver again.
   */
  private boolean mIsRegistered;

  /**
   * Created in the constructor. The same instance must be passed to abandonAudioFocus for the
   * earlier request to be dropped.
   */
  private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;

  /** 清晰度模板 */
  private List<Map<String, Object>> mResolutionTemplate;

  /**
   * Registered with ResolutionSingTon in the constructor and unregistered in release(). It pushes
   * forced settings into the engine right away, but restarts the stream only while playing.
   */
  private ResolutionSingTon.ResolutionHornListener mResolutionHornListener =
      new ResolutionSingTon.ResolutionHornListener() {
        @Override
        public void onOptimizeVideoForce(boolean optimizeFindStreamInfoForce, boolean optimizeVideoOpenForce) {
          Log.i(TAG, "onOptimizeVideoForce: " + optimizeFindStreamInfoForce);
          if (mAsyncPlayer != null) {
            // The first flag drives the drop-frame setting and the second the open setting. Each
            // boolean becomes 1 or 0.
            mAsyncPlayer.setOptimizeDropframeForce(optimizeFindStreamInfoForce ? 1 : 0);
            mAsyncPlayer.setOptimizeOpenForce(optimizeVideoOpenForce ? 1 : 0);
          }
          if (TextUtils.isEmpty(mPath)) {
            return;
          }
          // 只有播放时在进行重新播放
          if ((optimizeFindStreamInfoForce || optimizeVideoOpenForce) && isPlaying()) {
            stopPlay(true);
            startPlay(mPath);
          }
        }

        @Override
        public void onResolutionForce(boolean needReload) {
          Log.i(TAG, "onResolutionForce: " + needReload);
          if (mAsyncPlayer != null) {
            // The engine gets the configured resolution even when idle, so the next startPlay also
            // sees it.
            mAsyncPlayer.setResolution(ResolutionSingTon.getInstance().getConfigResolution());
          }
          if (TextUtils.isEmpty(mPath)) {
            return;
          }
          // 播放时
          if (needReload && isPlaying()) {
            stopPlay(true);
            startPlay(mPath);
          }
          Log.i(TAG, "onResolutionForce: end");
        }
      };

  /** 网络变化时记录当前网络类型 */
  private final BroadcastReceiver mNetWorkStateReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          String action = intent.getAction();
          if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Only logs. Types not listed in getNetworkName map to an empty name and are logged as
            // no active network; -1 logs as "unknown".
            final int activeNetType = NetWorkUtils.getNetworkType(mContext);
            String netTypeName = getNetworkName(activeNetType);
            if (TextUtils.isEmpty(netTypeName)) {
              logD("onNetworkChanged no active network");
            } else {
              logD("onNetworkChanged active network: " + netTypeName);
            }
          }
        }
      };

  /**
   * Maps reconnect progress to state codes 9 (begin), 10 (succeeded) and 11 (failed) for the
   * listener. It reports the outcome to the engine as 1.0 or 0.0 under a single key.
   */
  private ReconnectManager.IReconnectCallback mReconnectCallback =
      new ReconnectManager.IReconnectCallback() {

        private static final String RECONNECT_RESULT_KEY = "MTLIVE_RECONNECT_RESULT";

        // Reused across calls. It only ever holds RECONNECT_RESULT_KEY, which is overwritten each
        // time.
        private HashMap<String, Float> data = new HashMap<>();

        @Override
        public void onReconnectFailed() {
          logD("onReconnectFailed");
          if (mPlayStateChangeListener != null) {
            mPlayStateChangeListener.onPlayStateChange(11);
          }
          data.put(RECONNECT_RESULT_KEY, 0.0f);
          mAsyncPlayer.report(data);
        }

        @Override
        public void onReconnectSucceed() {
          logD("onReconnectSucceed");
          if (mPlayStateChangeListener != null) {
            mPlayStateChangeListener.onPlayStateChange(10);
          }
          data.put(RECONNECT_RESULT_KEY, 1.0f);
          mAsyncPlayer.report(data);
        }

        @Override
        public void reconnect() {
          logD("begin reconnect");
          if (mPlayStateChangeListener != null) {
            mPlayStateChangeListener.onPlayStateChange(9);
          }
          // With no string path ever started there is nothing to replay, so only code 9 is sent.
          if (TextUtils.isEmpty(mPath)) {
            return;
          }
          // The non-idle stop keeps ReconnectManager's state so it can judge this attempt.
          // startPlay then resets the engine and sets the source again.
          stopPlay(false);
          startPlay(mPath);
        }

        @Override
        public void logan(String log) {
          logD(log);
        }
      };

  private PlayerStatsReporter.PlayerViewProvider mProvider =
      new PlayerStatsReporter.PlayerViewProvider() {

        @Override
        public RiverRunVideoView getPlayerView() {
          return mPlayerView;
        }
      };

  /**
   * Order matters here: mProjectID must be set before initPlayer at the end, and the engine is
   * built last. setConfig must be called before startPlay, because start() and stopPlay read
   * mConfig.
   */
  RiverRunPlayer(Context context, int projectId) {
    QosReporter reporter = LiveQosConfig.getReporter();
    if (reporter != null) {
      // Both debug switches follow the QoS reporter's debug flag. They are skipped when no
      // reporter is configured.
      Horn.debug(context.getApplicationContext(), "MTLive_ABTest", reporter.isDebugEnabled());
      Horn.debug(context.getApplicationContext(), "MTLive_Rollback", reporter.isDebugEnabled());
    }
    ResolutionSingTon.getInstance().register(mResolutionHornListener);
    mContext = context.getApplicationContext();
    if (!mIsRegistered) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
      mContext.registerReceiver(mNetWorkStateReceiver, filter);
      mIsRegistered = true;
    }
    mReconnectManager = new ReconnectManager(mReconnectCallback);
    mProjectID = String.valueOf(projectId);
    mPlayingStateManager = new PlayStateManager();

    mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    mAudioFocusListener =
        new AudioManager.OnAudioFocusChangeListener() {

          @Override
          public void onAudioFocusChange(int focusChange) {
            Log.d(TAG, "onAudioFocusChange focusChange: " + focusChange);
            // Full loss does an idle stop, which also resets reconnect state. Transient losses,
            // ducking included, pause only if playing. Gain resumes only a pause this listener
            // made, and only if the state is still paused.
            switch (focusChange) {
              case AudioManager.AUDIOFOCUS_LOSS:
                stopPlay(true);
                break;
              case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
              case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isPlaying()) {
                  mPausedByAudioFocusLoss = true;
                  pause();
                }
                break;
              case AudioManager.AUDIOFOCUS_GAIN:
                if (mPausedByAudioFocusLoss) {
                  mPausedByAudioFocusLoss = false;
                  if (mPlayingStateManager.isPausedState()) {
                    resume();
                  }
                }
                break;
              default:
                break;
            }
          }
        };
    // One native instance is shared: BackEndPlayer drives it and PlayerStatsReporter reads
    // statistics from it.
    IjkMediaPlayer ijkMediaPlayer = initPlayer();
    mAsyncPlayer = new BackEndPlayer(ijkMediaPlayer);
    mStatisticManager = new PlayerStatsReporter(ijkMediaPlayer);
    mStatisticManager.setPlayerViewProvider(mProvider);
  }

  /**
   * Returns the path unchanged when there is no template, no configured resolution, no matching
   * name, or when the match is the default entry. Otherwise "_" plus the name goes before the last
   * dot. For example, configured "hd" with non-default entry "hd" turns "x/live.flv" into
   * "x/live_hd.flv". A dot at index 0 or no dot leaves the path as it is.
   */
  private String getResolutionPath(String path) {
    if (mResolutionTemplate == null) {
      return path;
    }
    String resolution = ResolutionSingTon.getInstance().getConfigResolution();
    if (TextUtils.isEmpty(resolution)) {
      return path;
    }
    for (Map<String, Object> template : mResolutionTemplate) {
      // These casts match what setResolutionTemplate checked before it stored the list.
      String name = (String) template.get("name");
      String ratio = (String) template.get("ratio");
      boolean isDefault = isDefault(template.get("isDefault"));
      if (resolution.equals(name)) {
        if (isDefault) {
          return path;
        } else {
          int indexOfPoint = path.lastIndexOf(".");
          if (indexOfPoint > 0) {
            path =
                path.substring(0, indexOfPoint)
                    + "_"
                    + name
                    + path.substring(indexOfPoint, path.length());
          }
          break;
        }
      }
    }
    return path;
  }

  /**
   * The loader's loadLibrary only logs, so this IjkMediaPlayer does not load native libraries
   * itself. The project id and a fixed SDK version string are set before the instance is returned.
   */
  private IjkMediaPlayer initPlayer() {
    IjkMediaPlayer ijkMediaPlayer =
        new IjkMediaPlayer(
            new IjkLibLoader() {
              @Override
              public void loadLibrary(String s) throws UnsatisfiedLinkError, SecurityException {
                logD("RiverRunPlayerEngine 初始化时已加载过so,不需要再次加载");
              }
            },
            mContext);
    ijkMediaPlayer.setProjectId(mProjectID);
    ijkMediaPlayer.setCurrentSdkVersion("1.1.50");
    return ijkMediaPlayer;
  }

  /**
   * True for either of two build keys or when the compilation flag is on. prepareAsync uses it to
   * let the engine switch choose the "mediacodec" option.
   */
  private boolean isDebug() {
    return "qatest".equals(CompilationConfig.speedCompilationKey)
        || "meituanInternal".equals(CompilationConfig.speedCompilationKey)
        || CompilationConfig.speedCompilationEnabled;
  }

  /**
   * Accepts Integer or Double greater than 0, or a Boolean as is. Other types give false and are
   * logged. For example, 1 → true, 0 → false, 1.0 → true, "true" → false.
   */
  private boolean isDefault(Object value) {
    if (value instanceof Integer) {
      return (Integer) value <= 0 ? false : true;
    } else if (value instanceof Boolean) {
      return (Boolean) value;
    } else if (value instanceof Double) {
      double doubleValue = (Double) value;
      return doubleValue > 0 ? true : false;
    } else {
      Log.i(TAG, "setResolutionTemplate isDefault: 未遇到要解析的类型");
      return false;
    }
  }

  /**
   * mAsyncPlayer is assigned only near the end of the constructor, so logging before then goes to
   * logcat alone.
   */
  private void logD(String log) {
    Log.d(TAG, log);
    if (mAsyncPlayer != null) {
      mAsyncPlayer.logan(log);
    }
  }

  /**
   * Values are cached even when zero. The view gets them only when both dimensions are non-zero;
   * otherwise onPrepared can apply them later.
   */
  private void onVideoSizeChangedInternal(int width, int height, int sarNum, int sarDen) {

    mVideoWidth = width;
    mVideoHeight = height;
    mVideoSarNum = sarNum;
    mVideoSarDen = sarDen;
    logD(
        "onVideoSizeChanged, mVideoWidth: "
            + mVideoWidth
            + " , mVideoHeight: "
            + mVideoHeight
            + " , mVideoSarNum: "
            + mVideoSarNum
            + " , mVideoSarDen: "
            + mVideoSarDen);
    if (mVideoWidth != 0 && mVideoHeight != 0) {
      if (mPlayerView != null) {
        mPlayerView.getRenderView().setVideoSize(mVideoWidth, mVideoHeight);
        mPlayerView.getRenderView().setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        mPlayerView.requestLayout();
      }
    }
  }

  /**
   * Listeners are attached before prepare so no early callback is missed. Every option below must
   * be set before prepare() to take effect. Results arrive through onPrepared or onError.
   */
  private void prepareAsync() {
    // 设置回调
    setPlayerListeners();

    // 设置surface
    if (mSurfaceTexture != null) {
      setSurface(mSurfaceTexture);
    }

    // 设置状态
    mPlayingStateManager.updateCurrentState(1);
    if (mPlayStateChangeListener != null) {
      mPlayStateChangeListener.onPlayStateChange(1);
    }

    // 读取配置（软硬解、跳帧等）
    mAsyncPlayer.setLogLevel(3);
    // In debug builds the "mediacodec" option is 0 when PlayerEngine is enabled and 1 otherwise.
    // Release builds always pass 1.
    if (isDebug()) {
      mAsyncPlayer.setOption(
          4,
          "mediacodec",
          PlayerEngine.getInstance().isEnabled() ? 0L : 1L);
    } else {
      // 使用硬解
      mAsyncPlayer.setOption(4, "mediacodec", 1L);
    }
    // 使用硬解
    mAsyncPlayer.setOption(4, "mediacodec-hevc", 1L);
    mAsyncPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
    mAsyncPlayer.setOption(
        4, "mediacodec-handle-resolution-change", 1L);

    mAsyncPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    mAsyncPlayer.setOption(
        4,
        "overlay-format",
        842225234L);
    mAsyncPlayer.setOption(4, "framedrop", 1L);

    // This 0 stays only when open-force is on. The block below overrides it to 1, together with a
    // 100 analyze duration and a 10 * 1024 = 10240 byte probe size.
    mAsyncPlayer.setOption(4, "start-on-prepared", 0L);
    mAsyncPlayer.setOption(1, "http-detect-range-support", 0L);
    mAsyncPlayer.setOption(2, "skip_loop_filter", 48L);

    mAsyncPlayer.setOption(4, "soundtouch", 1L);

    if (!ResolutionSingTon.getInstance().isOptimizeOpenForce()) {
      mAsyncPlayer.setOption(1, "analyzemaxduration", 100L);
      mAsyncPlayer.setOption(1, "probesize", 10 * 1024L);
      mAsyncPlayer.setOption(4, "start-on-prepared", 1L);
    }

    // 是否优化丢帧信息
    boolean optimizeDropframe = !ResolutionSingTon.getInstance().isOptimizeDropFrameForce();
    mAsyncPlayer.setOption(
        4, "enable_latency_optimize", optimizeDropframe ? 1L : 0L);

    mStatisticManager.logEvent("开始连接服务器");

    mAsyncPlayer.prepare();
  }

  /** 通知渲染层更新surfaceTexture */
  private void refreshSurface() {
    logD("refreshSurface mSurfaceTexture: " + mSurfaceTexture);
    if (mPlayerView == null) {
      return;
    }
    mPlayerView.refreshSurfaceTexture(mSurfaceTexture);
  }

  /**
   * Releases only the Surface wrapper. mSurfaceTexture survives and is released only in release().
   */
  private void releaseSurface() {
    if (mSurface != null) {
      mSurface.release();
      mSurface = null;
    }
  }

  /**
   * Sends code 0, clears both states to 0, then resets the engine. It runs before each later
   * startPlay and after an error the reconnect manager did not handle.
   */
  private void reset() {
    logD("reset");
    if (mPlayStateChangeListener != null) {
      mPlayStateChangeListener.onPlayStateChange(0);
    }
    mPlayingStateManager.updateCurrentAndTargetState(0, 0);
    mAsyncPlayer.reset();
  }

  /**
   * Any engine exception sets both states to -1 and is rethrown as IOException, so startPlay
   * returns false and skips prepare.
   */
  private void setDataSource(String path) throws IOException {
    mPlayingStateManager.updateCurrentState(0);
    try {
      mAsyncPlayer.setDataSource(path);
    } catch (Exception e) {
      e.printStackTrace();
      mPlayingStateManager.updateCurrentAndTargetState(-1, -1);
      throw new IOException(e);
    }
  }

  /** 设置直播的子引擎的事件回调函数 */
  private void setPlayerListeners() {

    // The start path sets only target state 3, so this callback does the real engine start through
    // updatePlayeStatus. If a size is cached it is applied to the view first.
    mAsyncPlayer.setOnPreparedListener(
        new IMediaPlayer.OnPreparedListener() {
          @Override
          public void onPrepared(IMediaPlayer mp) {
            logD("onPrepared");
            mReconnectManager.onPlaySucceed();
            mStatisticManager.start();
            mPlayingStateManager.updateCurrentState(2);
            if (mPlayStateChangeListener != null) {
              mPlayStateChangeListener.onPlayStateChange(2);
            }
            if (mVideoHeight == 0 || mVideoWidth == 0) {
              if (mPlayingStateManager.isNeedPlaying()) {
                updatePlayeStatus();
              }
            } else {
              if (mPlayerView != null) {
                mPlayerView.getRenderView().setVideoSize(mVideoWidth, mVideoHeight);
                mPlayerView.getRenderView().setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                mPlayerView.requestLayout();
              }
              updatePlayeStatus();
            }
          }
        });

    mAsyncPlayer.setOnVideoSizeChangedListener(
        new IMediaPlayer.OnVideoSizeChangedListener() {
          @Override
          public void onVideoSizeChanged(
              IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            logD(
                "onVideoSizeChanged, width: "
                    + width
                    + " , height: "
                    + height
                    + " , sar_num: "
                    + sar_num
                    + " , sar_den: "
                    + sar_den);
            onVideoSizeChangedInternal(width, height, sar_num, sar_den);
          }
        });

    mAsyncPlayer.setOnCompletionListener(
        new IMediaPlayer.OnCompletionListener() {
          @Override
          public void onCompletion(IMediaPlayer mp) {
            logD("onCompletion");
            // false marks a non-error failure. A true result means ReconnectManager is handling
            // it, so completion is not reported.
            boolean success = mReconnectManager.onPlayFailed(false);
            if (success) {
              return;
            }
            mPlayingStateManager.updateCurrentState(8);
            if (mPlayStateChangeListener != null) {
              mPlayStateChangeListener.onPlayStateChange(8);
            }
            updateSurfaceScreenOn(false);
            if (mOnCompletionListener != null) {
              mOnCompletionListener.onCompletion(false);
            }
          }
        });

    mAsyncPlayer.setOnErrorListener(
        new IMediaPlayer.OnErrorListener() {
          @Override
          public boolean onError(IMediaPlayer mp, int what, int extra) {
            logD("onError what: " + what + " , extra: " + extra);
            // If the reconnect manager declines, both states go to -1 and code -1 is sent. An
            // error listener that returns true consumes the error; otherwise the completion
            // listener gets true. The engine is then reset, and returning true tells it the error
            // was handled.
            boolean success = mReconnectManager.onPlayFailed(true);
            if (success) {
              return true;
            }
            mPlayingStateManager.updateCurrentAndTargetState(-1, -1);
            mStatisticManager.logEvent("播放出错 what: " + what + ", extra: " + extra);
            if (mPlayStateChangeListener != null) {
              mPlayStateChangeListener.onPlayStateChange(-1);
            }
            if (mOnErrorListener != null && mOnErrorListener.onError(what, extra)) {
            } else if (mOnCompletionListener != null) {
              mOnCompletionListener.onCompletion(true);
            }
            updateSurfaceScreenOn(false);
            reset();
            return true;
          }
        });

    mAsyncPlayer.setOnInfoListener(
        new IMediaPlayer.OnInfoListener() {
          @Override
          public boolean onInfo(IMediaPlayer mp, int arg1, int extra) {
            logD("onInfo what: " + arg1 + " , extra: " + extra);
            // Code 3 becomes listener code 1002 and 10002 becomes 1001. 701 and 702 become 6 and
            // 7. 10001 passes its extra to the view as rotation. The rest only log or record a
            // statistics event, and every code returns true.
            switch (arg1) {
              case 3:
                logD("MEDIA_INFO_VIDEO_RENDERING_START");
                mStatisticManager.logEvent("开始渲染视频");
                if (mPlayStateChangeListener != null) {
                  mPlayStateChangeListener.onPlayStateChange(1002);
                }
                break;
              case 10002:
                logD("MEDIA_INFO_AUDIO_RENDERING_START");
                mStatisticManager.logEvent("开始渲染音频");
                if (mPlayStateChangeListener != null) {
                  mPlayStateChangeListener.onPlayStateChange(1001);
                }
                break;
              case 701:
                logD("MEDIA_INFO_BUFFERING_START");
                if (mPlayStateChangeListener != null) {
                  mPlayStateChangeListener.onPlayStateChange(6);
                }
                break;
              case 702:
                logD("MEDIA_INFO_BUFFERING_END");
                if (mPlayStateChangeListener != null) {
                  mPlayStateChangeListener.onPlayStateChange(7);
                }
                break;
              case 703:
                logD("MEDIA_INFO_NETWORK_BANDWIDTH");
                break;
              case 800:
                logD("MEDIA_INFO_BAD_INTERLEAVING");
                break;
              case 801:
                logD("MEDIA_INFO_NOT_SEEKABLE");
                break;
              case 802:
                logD("MEDIA_INFO_METADATA_UPDATE");
                break;
              case 901:
                logD("MEDIA_INFO_UNSUPPORTED_SUBTITLE");
                break;
              case 902:
                logD("MEDIA_INFO_SUBTITLE_TIMED_OUT");
                break;
              case 700:
                logD("MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
              case 10001:
                logD("MEDIA_INFO_VIDEO_ROTATION_CHANGED");
                if (mPlayerView != null) {
                  mPlayerView.getRenderView().setVideoRotation(extra);
                }
                break;
              case 10003:
                logD("MEDIA_INFO_AUDIO_DECODED_START");
                mStatisticManager.logEvent("第一帧音频数据解码成功");
                break;
              case 10004:
                logD("MEDIA_INFO_VIDEO_DECODED_START");
                mStatisticManager.logEvent("第一帧视频数据解码成功");
                break;
              case 10005:
                logD("MEDIA_INFO_OPEN_INPUT");
                mStatisticManager.logEvent("服务器连接成功");
                break;
              case 10006:
                logD("MEDIA_INFO_FIND_STREAM_INFO");
                mStatisticManager.logEvent("检测视频信息成功");
                break;
              default:
                break;
            }
            return true;
          }
        });

    mAsyncPlayer.setOnBufferingUpdateListener(
        new IMediaPlayer.OnBufferingUpdateListener() {
          @Override
          public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (mBufferStateChangeListener != null) {
              mBufferStateChangeListener.onBufferingUpdate(percent);
            }
          }
        });

    mAsyncPlayer.setOnSeekCompleteListener(
        new IMediaPlayer.OnSeekCompleteListener() {
          @Override
          public void onSeekComplete(IMediaPlayer mp) {
            logD("onSeekComplete ");
          }
        });
  }

  /**
   * The new Surface is handed to the engine before the old one is released, so the engine never
   * holds a released surface.
   */
  private void setSurface(SurfaceTexture surfaceTexture) {
    logD("setSurface: " + surfaceTexture);
    Surface oldSurface = mSurface;
    mSurface = new Surface(surfaceTexture);
    mAsyncPlayer.setSurface(mSurface);
    if (oldSurface != null) {
      oldSurface.release();
    }
  }

  /**
   * When sendRequestCmd is false, the only form called in this class, it only records target state
   * 3 and may request focus. The engine starts later in onPrepared. mConfig must already be set.
   */
  private void start(boolean sendRequestCmd) throws IllegalStateException {
    Log.d(TAG, "start");
    if (sendRequestCmd) {
      if (mPlayStateChangeListener != null) {
        mPlayStateChangeListener.onPlayStateChange(3);
      }
      mPlayingStateManager.updateCurrentState(3);
      updateSurfaceScreenOn(true);
      mStatisticManager.logEvent("开始播放视频");
      mAsyncPlayer.start();
    }
    mPlayingStateManager.updateTargetState(3);
    if (mConfig.isAutoManagerAudioFocus()) {
      mAudioManager.requestAudioFocus(
          mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
  }

  /**
   * Same steps as start(true) but without a focus request. It does nothing unless the state
   * manager reports that playing is wanted.
   */
  private void updatePlayeStatus() {
    if (mPlayingStateManager.isNeedPlaying()) {
      Log.d(TAG, "start");
      if (mPlayStateChangeListener != null) {
        mPlayStateChangeListener.onPlayStateChange(3);
      }
      mPlayingStateManager.updateCurrentState(3);
      updateSurfaceScreenOn(true);
      mStatisticManager.logEvent("开始播放视频");
      mAsyncPlayer.start();
      mPlayingStateManager.updateTargetState(3);
    }
  }

  /**
   * Keeps the screen on only when the flag is set and playback is active. A null view is skipped.
   */
  private void updateSurfaceScreenOn(boolean playing) {
    logD(
        "updateSurfaceScreenOn isScreenOnWhilePlaying: "
            + screenOnWhilePlaying
            + ", stayAwake: "
            + playing);
    if (mPlayerView != null) {
      mPlayerView.setKeepScreenOn(screenOnWhilePlaying && playing);
    }
  }

  /**
   * Returns 0 without asking the engine while the current state is invalid.
   */
  @Override
  public long getCurrentPosition() throws IllegalStateException {
    if (!mPlayingStateManager.isCurrentStateValid()) {
      logD("disallow getCurrentPosition because current state is invalid");
      return 0;
    }
    long currentPosition = mAsyncPlayer.getCurrentPosition();
    logD("getCurrentPosition currentPosition: " + currentPosition);
    return currentPosition;
  }

  @Override
  public long getDuration() throws IllegalStateException {
    if (!mPlayingStateManager.isCurrentStateValid()) {
      logD("getDuration current state is invalid");
      return 0;
    }
    long duration = mAsyncPlayer.getDuration();
    logD("getDuration duration: " + duration);
    return duration;
  }

  /**
   * Relies on the render view being a TextureView. It returns null when no view is attached.
   */
  @Override
  public Bitmap getSnapshot() {
    if (mPlayerView == null) {
      return null;
    } else {
      return ((TextureView) mPlayerView.getRenderView()).getBitmap();
    }
  }

  /**
   * The engine pauses only in a valid state, but target state 4 is always recorded. Code that
   * later checks the target therefore sees a pause.
   */
  @Override
  public void pause() throws IllegalStateException {
    logD("pause");
    if (mPlayingStateManager.isCurrentStateValid()) {
      if (mPlayStateChangeListener != null) {
        mPlayStateChangeListener.onPlayStateChange(4);
      }
      mPlayingStateManager.updateCurrentState(4);
      updateSurfaceScreenOn(false);
      mAsyncPlayer.pause();
    }
    mPlayingStateManager.updateTargetState(4);
  }

  /**
   * Should be the last call: it stops and releases the engine, releases Surface and texture,
   * zeroes both states and unregisters the resolution listener and receiver. Nothing here rebuilds
   * them.
   */
  @Override
  public void release() throws IllegalStateException {

    logD("release ");

    // 取消一些回调
    mOnErrorListener = null;
    mOnCompletionListener = null;
    mBufferStateChangeListener = null;
    mPlayStateChangeListener = null;

    ResolutionSingTon.getInstance().unRegister(mResolutionHornListener);

    if (mPlayerView != null) {
      mPlayerView.setRenderCallback(null);
    }

    mReconnectManager.reset();

    if (mAsyncPlayer != null) {
      mAsyncPlayer.stop();
      mAsyncPlayer.release();
    }
    mAudioManager.abandonAudioFocus(mAudioFocusListener);
    releaseSurface();
    if (mSurfaceTexture != null) {
      mSurfaceTexture.release();
      mSurfaceTexture = null;
    }
    mPlayingStateManager.updateCurrentAndTargetState(0, 0);
    updateSurfaceScreenOn(false);
    mStatisticManager.reset();

    if (mIsRegistered) {
      mContext.unregisterReceiver(mNetWorkStateReceiver);
      mIsRegistered = false;
    }
  }

  /**
   * Mirrors pause(). The engine restarts only in a valid state, and target state 3 is always
   * recorded.
   */
  @Override
  public void resume() throws IllegalStateException {
    logD("resume");
    if (mPlayingStateManager.isCurrentStateValid()) {
      if (mPlayStateChangeListener != null) {
        mPlayStateChangeListener.onPlayStateChange(3);
      }
      mPlayingStateManager.updateCurrentState(3);
      updateSurfaceScreenOn(true);
      mAsyncPlayer.start();
    }
    mPlayingStateManager.updateTargetState(3);
  }

  /**
   * Returns false without seeking in an invalid state. An engine IllegalStateException is rethrown
   * wrapped.
   */
  @Override
  public boolean seek(long paramLong) throws IllegalStateException {
    logD("seekTo millSeconds:" + paramLong);
    if (!mPlayingStateManager.isCurrentStateValid()) {
      logD("disallow seek because current state is invalid");
      return false;
    }

    try {
      mAsyncPlayer.seek(paramLong);
    } catch (IllegalStateException e) {
      e.printStackTrace();
      throw new IllegalStateException(e);
    }
    return true;
  }

  /**
   * A null config is replaced by a default RiverRunPlayerConfig, so mConfig is non-null after this
   * call.
   */
  @Override
  public void setConfig(RiverRunPlayerConfig config) {
    if (config != null) {
      mConfig = config;
    } else {
      mConfig = new RiverRunPlayerConfig();
    }
    screenOnWhilePlaying = mConfig.isScreenOnWhilePlaying();
  }

  /**
   * Replaces any earlier render callback. The callbacks below decide which texture the engine
   * draws into.
   */
  @Override
  public void setPlayerView(RiverRunVideoView playerView) {
    logD("setPlayerView: currentPlayerView: " + mPlayerView + " , newPlayerView: " + playerView);
    mPlayerView = playerView;

    if (mPlayerView != null) {
      mPlayerView.setRenderCallback(
          new RenderView.RenderCallback() {

            @Override
            public void onSurfaceChanged(
                @NonNull SurfaceTexture surfaceTexture, int format, int width, int height) {
              logD(
                  "onSurfaceChanged surfaceTexture: "
                      + surfaceTexture
                      + " format: "
                      + format
                      + ", width: "
                      + width
                      + " , height: "
                      + height);
              mSurfaceTexture = surfaceTexture;
            }

            @Override
            public void onSurfaceCreated(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
              logD("onSurfaceCreated surfaceTexture: " + surfaceTexture + ", width: " + width + " , height: " + height);
              // 优先判断是否是悬浮窗 , 如果已经创建过surfaceTexture
              if (mConfig.isUsingInFloatWindow() && mSurfaceTexture != null) {
                refreshSurface();
              } else {
                mSurfaceTexture = surfaceTexture;
                setSurface(mSurfaceTexture);
              }
            }

            @Override
            public boolean onSurfaceDestroyed(@NonNull SurfaceTexture surfaceTexture) {
              boolean isUsingInFloatWindow = mConfig.isUsingInFloatWindow();
              logD("onSurfaceDestroyed surfaceTexture: " + surfaceTexture + " , isUsingInFloatWindow: " + isUsingInFloatWindow);
              mSurfaceTexture = surfaceTexture;
              // Returns true only outside float-window mode. In float-window mode the texture is
              // kept in mSurfaceTexture so refreshSurface can attach it again.
              return !isUsingInFloatWindow;
            }
          });
    }
  }

  @Override
  public boolean setRenderMode(int type) {
    // Only values 0 to 3 reach setAspectRatio. Any other value, or a missing view, returns false.
    if (type > 3 || type < 0) {
      return false;
    }
    if (mPlayerView == null) {
      logD("unable to setRenderMode when playerView is null");
      return false;
    }

    mPlayerView.getRenderView().setAspectRatio(type);
    return true;
  }

  /**
   * Each entry needs a non-empty String name and ratio and a non-null isDefault; a wrong type
   * throws and is caught. One bad entry rejects the whole list. The list is stored only if some
   * entry is default, and a rejected list leaves the earlier template in place.
   */
  @Override
  public boolean setResolutionTemplate(List<Map<String, Object>> resolutionList) {
    if (resolutionList == null || resolutionList.isEmpty()) {
      Log.i(TAG, "setResolutionTemplate: isEmpty");
      return false;
    }
    Log.i(TAG, "setResolutionTemplate: " + resolutionList.toString());

    boolean existDefault = false;

    for (Map<String, Object> templateMap : resolutionList) {
      try {
        String name = (String) templateMap.get("name");
        String ratio = (String) templateMap.get("ratio");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(ratio)) {
          Log.i(TAG, "setResolutionTemplate: name = " + name);
          Log.i(TAG, "setResolutionTemplate: ratio = " + ratio);
          return false;
        }
        Object isDefault = templateMap.get("isDefault");
        if (isDefault == null) {
          Log.i(TAG, "setResolutionTemplate: defaultValue == null ");
          return false;
        }
        if (isDefault(isDefault)) {
          existDefault = true;
          Log.i(TAG, "setResolutionTemplate:  isDefault = " + name);
        }
      } catch (Exception e) {
        Log.e(TAG, "setResolutionTemplate: ", e);
        // 解析出错时整个模板无效
        return false;
      }
    }

    if (existDefault) {
      Log.i(TAG, "setResolutionTemplate: 解析成功");
      mResolutionTemplate = resolutionList;
    }
    return existDefault;
  }

  /**
   * Also writes the flag into mConfig, so a later setConfig with that same config keeps it. It
   * applies at once based on isPlaying().
   */
  @Override
  public void setScreenOnWhilePlaying(boolean screenOn) {
    logD("setScreenOnWhilePlaying screenOnWhilePlaying: " + screenOn);
    screenOnWhilePlaying = screenOn;
    mConfig.setScreenOnWhilePlaying(screenOn);
    updateSurfaceScreenOn(isPlaying());
  }

  /**
   * Stored so startPlay can apply it again. The same value goes to both channels.
   */
  @Override
  public void setVolume(float volume) {
    logD("setVolume volume: " + volume);
    mVolume = volume;
    mAsyncPlayer.setVolume(volume, volume);
  }

  /**
   * The rewritten path is used only as the data source. mPath keeps the caller's path, so a replay
   * re-resolves it against the current resolution.
   */
  @Override
  public boolean startPlay(String path) {
    mPath = path;
    mStatisticManager.restart();
    if (mIsFirstInitialed) {
      mIsFirstInitialed = false;
    } else {
      if (mAsyncPlayer != null) {
        reset();
      } else {
        initPlayer();
      }
    }
    logD("startPlay path: " + mPath);
    setVolume(mVolume);

    boolean success = true;
    try {
      // 找到匹配的清晰度
      String resolutionPath = getResolutionPath(path);
      mAsyncPlayer.setResolution(ResolutionSingTon.getInstance().getConfigResolution());
      mAsyncPlayer.setOptimizeOpenForce(
          ResolutionSingTon.getInstance().isOptimizeOpenForce() ? 1 : 0);
      mAsyncPlayer.setOptimizeDropframeForce(
          ResolutionSingTon.getInstance().isOptimizeDropFrameForce() ? 1 : 0);
      Log.d(TAG, "startPlay resolutionPath: " + resolutionPath);
      setDataSource(resolutionPath);
    } catch (IOException e) {
      e.printStackTrace();
      success = false;
    }

    // start(false) after prepareAsync only records the wish to play. Playback begins in
    // onPrepared.
    if (success) {
      prepareAsync();
      start(false);
    }
    return success;
  }

  @Override
  public void stopPlay() throws IllegalStateException {
    logD("stopPlay");
    stopPlay(true);
  }

  /**
   * true comes from the public stopPlay, a full focus loss and the forced-option restarts; false
   * comes only from reconnect. Both send code 5, stop the engine and free the Surface.
   * mSurfaceTexture is kept, so the next prepareAsync can wrap it again.
   */
  private void stopPlay(boolean setIdleState) throws IllegalStateException {
    logD("stopPlay external: " + setIdleState);
    if (setIdleState) {
      updateSurfaceScreenOn(false);
      mReconnectManager.reset();
    } else {
      // A non-idle stop (reconnect) expects a restart, so the screen stays on and
      // the reconnect state is kept.
      updateSurfaceScreenOn(true);
    }
    if (mPlayStateChangeListener != null) {
      mPlayStateChangeListener.onPlayStateChange(5);
    }
    mAsyncPlayer.stop();
    releaseSurface();
    if (mConfig.isAutoManagerAudioFocus()) {
      mAudioManager.abandonAudioFocus(mAudioFocusListener);
    }
  }

  /**
   * Same state handling as the string overload: state 0 first, then -1/-1 and an IOException on
   * failure.
   */
  private void setDataSource(Context context, Uri uri) throws IOException {
    mPlayingStateManager.updateCurrentState(0);
    try {
      mAsyncPlayer.setDataSource(context, uri);
    } catch (Exception e) {
      e.printStackTrace();
      mPlayingStateManager.updateCurrentAndTargetState(-1, -1);
      throw new IOException(e);
    }
  }

  private void setDataSource(FileDescriptor fd) throws IOException {
    mPlayingStateManager.updateCurrentState(0);
    try {
      mAsyncPlayer.setDataSource(fd);
    } catch (Exception e) {
      e.printStackTrace();
      mPlayingStateManager.updateCurrentAndTargetState(-1, -1);
      throw new IOException(e);
    }
  }

  /**
   * Unlike the string overload, this applies no resolution rewrite or forced flags here and leaves
   * mPath as it was.
   */
  @Override
  public boolean startPlay(Context context, Uri path) {
    mStatisticManager.restart();
    if (mIsFirstInitialed) {
      mIsFirstInitialed = false;
    } else {
      if (mAsyncPlayer != null) {
        reset();
      } else {
        initPlayer();
      }
    }
    setVolume(mVolume);

    boolean success = true;
    try {
      setDataSource(context, path);
    } catch (IOException e) {
      e.printStackTrace();
      success = false;
    }

    if (success) {
      prepareAsync();
      start(false);
    }
    return success;
  }

  /**
   * Same sequence as the Uri overload. mPath is not updated either, so a reconnect replays only a
   * string path from an earlier call.
   */
  @Override
  public boolean startPlay(FileDescriptor fd) {
    mStatisticManager.restart();
    if (mIsFirstInitialed) {
      mIsFirstInitialed = false;
    } else {
      if (mAsyncPlayer != null) {
        reset();
      } else {
        initPlayer();
      }
    }
    setVolume(mVolume);

    boolean success = true;
    try {
      setDataSource(fd);
    } catch (IOException e) {
      e.printStackTrace();
      success = false;
    }

    if (success) {
      prepareAsync();
      start(false);
    }
    return success;
  }

  /**
   * Values other than -1, 0, 2, 3 and 4 give an empty string, which the receiver logs as no active
   * network.
   */
  private String getNetworkName(final int netType) {
    switch (netType) {
      case -1:
        return "unknown";
      case 0:
        return "wifi";
      case 2:
        return "2G";
      case 3:
        return "3G";
      case 4:
        return "4G";
    }
    return "";
  }

  @Override
  public RiverRunPlayerConfig getConfig() {
    return mConfig;
  }

  @Override
  public void handleEvent(RoomEventType eventType, long param) {
    mAsyncPlayer.handleEvent(eventType, param);
  }

  /**
   * While the current state is invalid it returns false without asking the engine.
   */
  @Override
  public boolean isPlaying() {
    return !mPlayingStateManager.isCurrentStateValid() ? false : mAsyncPlayer.isPlaying();
  }

  @Override
  public void roomID(String roomID) {
    mAsyncPlayer.roomID(roomID);
  }

  @Override
  public void setOnBufferingUpdateListener(
      IMTRiverRunPlayer.MTBufferStateChangeListener listener) {
    mBufferStateChangeListener = listener;
  }

  @Override
  public void setOnCompletionListener(IMTRiverRunPlayer.MTCompletionListener listener) {
    mOnCompletionListener = listener;
  }

  @Override
  public void setOnErrorListener(IMTRiverRunPlayer.MTErrorListener listener) {
    mOnErrorListener = listener;
  }

  @Override
  public void setPlayStateChangedListener(IMTRiverRunPlayer.MTPlayStateChangedListener listener) {
    mPlayStateChangeListener = listener;
  }

  /**
   * Only toggles the statistics reporter's visibility; playback is untouched.
   */
  @Override
  public void showDebugInfo(boolean visible) {
    mStatisticManager.setVisible(visible);
  }
}

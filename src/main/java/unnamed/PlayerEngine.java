/*
 * Process-wide singleton that tracks whether the native player libraries can be loaded, and that
 * keeps the listener given to init. isEngineReady loads the ffmpeg, sdl and player libraries in
 * that order. Each is loaded only if it is not loaded yet and is reported available, and the
 * method stops at the first one that is missing. Load results stay in fields, so a later call
 * retries only the libraries that failed.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.meituan.android.loader.DynLoader;

/**
 * @desc: 引擎 内核Player相关初始化，用来判断是否可以使用普通播放器播放。
 */
public class PlayerEngine {
    //是否已加载ffmpeg 引擎
    private volatile boolean mIsFfmpegInitialed;
    //是否已加载sdl 引擎
    private volatile boolean mIsSdlInitialed;
    //是否已加载Player 内核
    private volatile boolean mIsPlayerInitialed;
    //播放器是否可用
    private volatile boolean mIsEnabled = false;

    /**
     * Once true, isEngineReady returns at once without checking or loading anything.
     */
    private volatile boolean mIsEngineReady;
    private volatile FeatureConfig mListener;

    private PlayerEngine() {}

    public static PlayerEngine getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance.
     */
    private static class Holder {
        private static final PlayerEngine INSTANCE = new PlayerEngine();
    }

    private void log(String msg) {
        Log.d(PlayerEngine.class.getSimpleName(), msg);
    }

    /**
     * A null context or listener leaves any earlier listener in place; otherwise the context is
     * not used.
     */
    public synchronized void init(Context context, FeatureConfig listener) {
        if (context == null
                || listener == null) {
            return;
        }
        this.mListener = listener;
    }

    public synchronized boolean isEngineReady() {
        log("IjkEngine isEngineReady1 mIsFfmpegInitialed: " + mIsFfmpegInitialed + ", mIsSdlInitialed: " + mIsSdlInitialed + " , mIsPlayerInitialed: " + mIsPlayerInitialed);
        if (mIsEngineReady) {
            return true;
        }
        if (!mIsFfmpegInitialed && DynLoader.available("ijkffmpeg", 1)) {
            mIsFfmpegInitialed = DynLoader.load("ijkffmpeg");
        }

        //ffmpeg 引擎没加载，直接返回
        if (!mIsFfmpegInitialed) {
            return false;
        }
        if (!mIsSdlInitialed && DynLoader.available("ijksdl", 1)) {
            mIsSdlInitialed = DynLoader.load("ijksdl");
        }
        //sdl 引擎没加载， 直接返回
        if (!mIsSdlInitialed) {
            // For example, if ffmpeg loads but sdl is unavailable, this returns false, and the
            // next call skips reloading ffmpeg.
            return false;
        }
        if (!mIsPlayerInitialed && DynLoader.available("ijkplayer", 1)) {
            mIsPlayerInitialed = DynLoader.load("ijkplayer");
        }

        log("RiverRunPlayerEngine isEngineReady2 mIsFfmpegInitialed: " + mIsFfmpegInitialed + ", mIsSdlInitialed: " + mIsSdlInitialed + " , mIsPlayerInitialed: " + mIsPlayerInitialed);
        mIsEngineReady = mIsFfmpegInitialed && mIsSdlInitialed && mIsPlayerInitialed;
        return mIsEngineReady;
    }

    public FeatureConfig getListener() {
        return mListener;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }
}

/*
 * Process-wide singleton, created lazily by the holder class, that keeps the player configuration
 * and loads the native player libraries on demand. init stores a non-null config, and softDecode
 * is written from outside by SoftDecodeCallback. loadEngine is synchronized and each per-library
 * flag stays true once loaded, so a failed attempt can be retried and only the libraries still
 * missing are loaded again.
 */
package com.sankuai.meituan.riverrunplayer;

import android.content.Context;
import android.util.Log;

import com.meituan.android.loader.DynLoader;

public class RiverRunPlayerEngine {
    private volatile PlayerConfig config;
    volatile boolean softDecode = false;

    private static class Holder {
        private static final RiverRunPlayerEngine INSTANCE = new RiverRunPlayerEngine();
    }

    private RiverRunPlayerEngine() {
    }

    public static RiverRunPlayerEngine getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void init(Context context, PlayerConfig config) {
        if (context == null || config == null) {
            // A null context or config leaves any earlier config unchanged.
            return;
        }
        this.config = config;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public boolean isSoftDecode() {
        return softDecode;
    }

    private volatile boolean ffmpegReady;

    private volatile boolean sdlReady;

    private volatile boolean playerReady;

    private volatile boolean engineReady;

    public synchronized boolean loadEngine() {
        log("IjkEngine isEngineReady1 mIsFfmpegInitialed: " + ffmpegReady + ", mIsSdlInitialed: " + sdlReady + " , mIsPlayerInitialed: " + playerReady);

        // Once all three libraries have loaded, later calls return at once without touching
        // DynLoader.
        if (engineReady) {
            return true;
        }

        //保证初始化顺序 ffmpeg -> sdl -> ijkplayer
        if (!ffmpegReady && DynLoader.available("ijkffmpeg", 1)) {
            ffmpegReady = DynLoader.load("ijkffmpeg");
        }

        // Returning early stops later libraries from loading when an earlier one is unavailable or
        // failed, which keeps the stated order.
        if (!ffmpegReady) {
            return false;
        }

        if (!sdlReady && DynLoader.available("ijksdl", 1)) {
            sdlReady = DynLoader.load("ijksdl");
        }

        if (!sdlReady) {
            return false;
        }

        if (!playerReady && DynLoader.available("ijkplayer", 1)) {
            playerReady = DynLoader.load("ijkplayer");
        }

        log("RiverRunPlayerEngine isEngineReady2 mIsFfmpegInitialed: " + ffmpegReady + ", mIsSdlInitialed: " + sdlReady + " , mIsPlayerInitialed: " + playerReady);
        engineReady = ffmpegReady && sdlReady && playerReady;
        return engineReady;
    }


    private void log(String log) {
        Log.d(RiverRunPlayerEngine.class.getSimpleName(), log);
    }
}

/*
 * Hosts a video player inside a React Native view, forwards player state changes, network speed
 * and snapshot results to JavaScript as events on this view's id, and lets JavaScript drive
 * playback through public setters. The constructor builds the render surface and then the player
 * bound to it. Player state callbacks start and cancel a repeating timer that samples the
 * underlying IjkMediaPlayer's TCP speed and reports an average. Playback needs a URL from
 * setVideoUrl before start or setAutoPlay(true) does anything. Snapshots ask for storage
 * permission, save the frame privately, copy it to the public pictures directory and report
 * success or an error code.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.CountDownTimer
import android.os.Environment
import android.util.Log
import android.widget.FrameLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.meituan.ijk.media.player.IjkMediaPlayer
import com.sankuai.meituan.riverrunplayer.player.IMTRiverRunPlayer
import com.sankuai.meituan.riverrunplayer.player.RiverRunPlayer
import com.sankuai.meituan.riverrunplayer.player.RiverRunPlayerConfig
import com.sankuai.meituan.riverrunplayer.player.RiverRunPlayerFactory
import com.sankuai.meituan.riverrunplayer.views.RiverRunVideoView
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.titans.widget.media.utils.ImageCaptureManager
import com.sankuai.titans.widget.media.utils.MediaStoreHelper
import java.io.File
import java.io.FileInputStream
import unnamed.ConfigCallback
import unnamed.FeatureConfig
import unnamed.ImageSaver2
import unnamed.LocalDataManager
import unnamed.NetworkMonitor
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils
import unnamed.PlayerEngine
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
class RMSVideoView(context: Context) : FrameLayout(context) {

    /**
     * Assigned in initPlayer during construction, so every public method can use it once the
     * constructor returns.
     */
    private lateinit var player: IMTRiverRunPlayer

    /**
     * Stays null when the reflective lookup in initPlayer fails; the speed timer then reports 0.
     */
    private var ijkPlayer: IjkMediaPlayer? = null

    /*  日志标签 */
    private val logTag = "RMSVideoView"

    /**
     * Set only by setVideoUrl; start and setAutoPlay do nothing while it is null.
     */
    private var videoUrl: String? = null

    private lateinit var riverRunVideoView: RiverRunVideoView

    /**
     * Returns the context itself if it is an Activity, or its direct base if that is one; only one
     * level of wrapping is unwrapped, and anything deeper yields null.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        }

        if (context is Activity) {
            return context
        }

        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext is Activity) {
                return baseContext
            }
        }

        return null
    }

    private fun initPlayer() {
        player = RiverRunPlayerFactory.createRiverRunPlayer(context, 60630)
        // Turns off automatic audio focus handling, allows use in a floating window and keeps the
        // screen on during playback.
        player.setConfig(
            RiverRunPlayerConfig.Builder()
                .setAutoManageAudioFocusEnabled(false)
                .setUsingInFloatWindowEnabled(true)
                .setScreenOnWhilePlaying(true)
                .build()
        )
        // Needs riverRunVideoView, so initVideoView must run first.
        player.setPlayerView(riverRunVideoView)
        player.setPlayStateChangedListener {
            onPlayStateChanged(it)
        }
        // The engine is given a disabled feature config whose callback supplies device, user and
        // city values from RequestInfoProvider.
        PlayerEngine.getInstance().init(
            context,
            FeatureConfig.Builder().setEnabled(false).setCallback(RequestInfoProvider()).build()
        )

        // The underlying IjkMediaPlayer is not exposed; reach it through reflection to read the TCP speed
        try {
            // Reads a private field inside the player, then a private field inside that object;
            // any missing field or a non-IjkMediaPlayer value lands in the catch.
            val asyncPlayerField = RiverRunPlayer::class.java.getDeclaredField("mAsyncPlayer")
            asyncPlayerField.isAccessible = true
            val asyncPlayer = asyncPlayerField[player]
            val field = asyncPlayer.javaClass.getDeclaredField("mPlayer")
            field.isAccessible = true
            val player = field.get(asyncPlayer)
            ijkPlayer = (player as IjkMediaPlayer)
        } catch (e: Exception) {
            ijkPlayer = null
        }
    }

    /**
     * Only PREPARING, PREPARED, START and ERROR emit events; START also starts the speed timer,
     * and ERROR, STOP and COMPLETION cancel it.
     */
    private fun onPlayStateChanged(state: Int) {
        ELog.debug("播放器状态监听=$state")
        // play state codes reported by the RiverRun player
        when (state) {
            -1 -> {
                ELog.debug("PLAY_STATE_ERROR")
                emitSimpleEvent(RMSVideoNative2RNCommands.ON_VIDEO_ERROR.commandName)
                progressTimer.cancel()
            }

            0 -> {
                ELog.debug("PLAY_STATE_IDLE")
            }

            1 -> {
                ELog.debug("PLAY_STATE_PREPARING")
                emitSimpleEvent(RMSVideoNative2RNCommands.ON_VIDEO_PREPARING.commandName)
            }

            2 -> {
                ELog.debug("PLAY_STATE_PREPARED")
                emitSimpleEvent(RMSVideoNative2RNCommands.ON_VIDEO_PREPARED.commandName)
            }

            3 -> {
                ELog.debug("PLAY_STATE_START")
                emitSimpleEvent(RMSVideoNative2RNCommands.ON_VIDEO_PROGRESS.commandName)
                progressTimer.start()
            }

            4 -> {
                ELog.debug("PLAY_STATE_PAUSE")
            }

            5 -> {
                ELog.debug("PLAY_STATE_STOP")
                progressTimer.cancel()
            }

            6 -> {
                ELog.debug("PLAY_STATE_BUFFERING_BEGIN")
            }

            7 -> {
                ELog.debug("PLAY_STATE_BUFFERING_END")
            }

            8 -> {
                ELog.debug("PLAY_STATE_COMPLETION")
                progressTimer.cancel()
            }
        }
    }

    /**
     * The view must exist before initPlayer, because initPlayer attaches the player to
     * riverRunVideoView.
     */
    init {
        initVideoView()
        initPlayer()
    }

    private fun initVideoView() {
        riverRunVideoView = RiverRunVideoView(context)
        riverRunVideoView.setBackgroundColor(Color.BLACK)
        addView(riverRunVideoView, LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Uses this view's id so the event reaches the JavaScript handler of this view instance; the
     * names must be among those exported by RMSVideoViewManager.
     */
    private fun sendEvent(name: String, map: WritableMap?) {
        val reactContext = context as ReactContext
        reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(id, name, map)
    }

    private fun emitSimpleEvent(name: String) = sendEvent(name, null)

    /**
     * Passed to MediaStoreHelper when copying a snapshot to public storage; may be null.
     */
    private var businessToken: String? = null

    @SuppressLint("RestrictedApi")
    fun getSnapshot() {
        val activity = findActivity(context)!!
        PermissionUtils.requestPermission(activity, "Storage.write", "PRIVACY_TOKEN_PLACEHOLDER", object : PermissionUtils.PermissionCallback {
            override fun onResult(granted: Boolean, permissionId: String, requestCode: Int) {
                if (granted) {
                    // The frame is taken only after permission is granted, so it reflects what is
                    // shown at callback time rather than at the command.
                    val bitmap = player.getSnapshot()
                    ImageSaver2.saveAsync(bitmap)
                        .doOnError {
                            Log.e(logTag, "saveBitmapFailed: ${it.message}")
                            val map = Arguments.createMap()
                            map.putInt("errCode", 101)
                            sendEvent(RMSVideoNative2RNCommands.ON_SNAPSHOT_CAPTURED_FAILED.commandName, map)
                        }
                        .subscribe({ snapshotUri ->
                            val sourceFile = File(snapshotUri.path)
                            Log.i(logTag, "sourceFile path=${sourceFile.absolutePath}")

                            // A second file in the pictures directory receives a copy of the
                            // privately saved image.
                            val newFile = ImageCaptureManager.createFile(Environment.DIRECTORY_PICTURES)
                            val imageUri = MediaStoreHelper.saveBitmapToPublicDirectory(
                                context,
                                newFile,
                                newFile.name,
                                "image/*",
                                FileInputStream(sourceFile),
                                businessToken
                            )
                            if (imageUri != null) {
                                // Makes the new file visible to gallery apps; the broadcast is
                                // sent only when an Activity can still be found.
                                MediaScannerConnection.scanFile(context, arrayOf(newFile.absolutePath), arrayOf("image/*")) { path, uri ->
                                    Log.i(logTag, "path=${path} uri=${uri}")
                                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                                    findActivity(context)?.sendBroadcast(intent)
                                }
                                val map = Arguments.createMap()
                                // Reports the private copy's URI, not the public imageUri. When
                                // imageUri is null, JS receives the failure event with errCode 101.
                                map.putString("snapshotUrl", snapshotUri.toString())
                                sendEvent(RMSVideoNative2RNCommands.ON_SNAPSHOT_CAPTURED.commandName, map)
                            } else {
                                Log.e(RMSVideoView::class.java.simpleName, "imageUri is null")
                                val map = Arguments.createMap()
                                map.putInt("errCode", 101)
                                sendEvent(RMSVideoNative2RNCommands.ON_SNAPSHOT_CAPTURED_FAILED.commandName, map)
                            }
                        }, { })
                } else {
                    Log.e(logTag, "saveBitmapFailed: permission denied")
                    val map = Arguments.createMap()
                    map.putInt("errCode", 100)
                    sendEvent(RMSVideoNative2RNCommands.ON_SNAPSHOT_CAPTURED_FAILED.commandName, map)
                }
            }
        })
    }

    /**
     * Runs with a 1-second interval and an effectively endless duration, so it only stops through
     * cancel.
     */
    private val progressTimer: CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, 1000) {
        // The samples and tick count survive cancel, so a restarted timer continues the partly
        // filled window.
        private val speeds = ArrayList<Long>()
        private var tick = 0
        private val threshold = 3

        override fun onTick(millisUntilFinished: Long) {
            // The raw speed is multiplied by 8 and divided by 1024; for example 25600 becomes 200.
            val tcpSpeed = (ijkPlayer?.tcpSpeed ?: 0L) * 8 / 1024
            // Three ticks collect samples and the fourth emits their average without sampling;
            // samples 100, 200 and 300 emit 200, so a report goes out every 4 seconds.
            if (tick == threshold) {
                // The cast with toInt drops the fraction, so samples 1, 2 and 2 report 1.
                val meanSpeed = speeds.average()
                val map = Arguments.createMap()
                map.putInt("tcpSpeed", meanSpeed.toInt())
                sendEvent(RMSVideoNative2RNCommands.ON_TCP_SPEED.commandName, map)
                tick = 0
                speeds.clear()
            } else {
                speeds.add(tcpSpeed)
                tick++
            }
        }

        override fun onFinish() {

        }
    }

    /*
    *暂停
    * */
    fun pause() {
        // Pausing when not playing is skipped.
        if (player.isPlaying) {
            Log.i(logTag, "pause")
            player.pause()
        }
    }

    /*
    *播放
    * */
    fun start() {
        Log.i(logTag, "start")
        // Starts playback of the current URL; with no URL set the call does nothing.
        videoUrl?.let {
            player.startPlay(it)
        }
    }

    /*
    *停止
    * */
    fun stop() {
        Log.i(logTag, "stop")
        player.stopPlay()
    }

    /**
     * 设置自动播放
     */
    fun setAutoPlay(autoPlay: Boolean) {
        // False does nothing; it does not stop a running video.
        if (autoPlay) {
            // Without a network the user sees a toast and no playback is attempted.
            if (!NetworkMonitor.isNetworkAvailable()) {
                ToastUtils.show("网络异常，请检查网络设置")
                return
            }
            // Stopping first makes true restart the video from the beginning even if it is already
            // playing.
            videoUrl?.let {
                player.stopPlay()
                player.startPlay(it)
            }
        }
    }

    /**
     * 设置视频地址
     */
    fun setVideoUrl(url: String?) {
        videoUrl = url
        ELog.debug("method=【setVideoUrl】，url=$url")
    }

    fun setBusinessToken(businessToken: String?) {
        this.businessToken = businessToken
    }

    /**
     * The value is handed to the player as is; RMSVideoViewManager passes displayMode here.
     */
    fun setRenderMode(renderMode: Int) {
        player.setRenderMode(renderMode)
    }

    fun setVolume(volume: Float) = player.setVolume(volume)

    /**
     * Supplies device UUID, user id, city name and a fixed source id to the engine configured in
     * initPlayer.
     */
    class RequestInfoProvider : ConfigCallback {
        override fun getUUID(): String {
            return RuntimeEnv.getInstance().getDeviceUuid()
        }

        override fun getUserId(): String {
            return RuntimeEnv.getInstance().getUserId().toString()
        }

        override fun getCityName2(): String {
            return LocalDataManager.getInstance().getCityName()
        }

        override fun getSourceId(): Int {
            return 264
        }
    }

}

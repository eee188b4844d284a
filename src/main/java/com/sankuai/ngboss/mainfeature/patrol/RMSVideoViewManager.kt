/*
 * Registers RMSVideoView with React Native, maps JavaScript props onto its setters and routes
 * named JavaScript commands to its playback and snapshot methods. Every event name from
 * RMSVideoNative2RNCommands is exported so JavaScript can listen for what the view emits. Commands
 * are ignored unless the view's context is a ThemedReactContext with a live, non-finishing
 * Activity. Dropping a view stops its playback.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.util.Log
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.sankuai.ngboss.baselibrary.log.ELog

class RMSVideoViewManager : SimpleViewManager<RMSVideoView>() {

    private val TAG = "RMSVideoViewManager"

    override fun getName(): String = "RMSVideoViewManager"

    override fun createViewInstance(reactContext: ThemedReactContext): RMSVideoView {
        Log.i(TAG, "createViewInstance")
        return RMSVideoView(reactContext)
    }

    /**
     * Stops playback so a removed view does not keep playing.
     */
    override fun onDropViewInstance(view: RMSVideoView) {
        Log.i(TAG, "onDropViewInstance")
        view.stop()
    }

    @ReactProp(name = "autoPlay")
    fun setAutoPlay(view: RMSVideoView, autoPlay: Boolean) {
        ELog.debug(TAG, "setAutoPlay: $autoPlay")
        view.setAutoPlay(autoPlay)
    }

    @ReactProp(name = "businessToken")
    fun setBusinessToken(view: RMSVideoView, businessToken: String?) {
        ELog.debug(TAG, "setBusinessToken: $businessToken")
        view.setBusinessToken(businessToken)
    }

    @ReactProp(name = "displayMode")
    fun setDisplayMode(view: RMSVideoView, displayMode: Int) {
        ELog.debug(TAG, "setDisplayMode: $displayMode")
        view.setRenderMode(displayMode)
    }

    @ReactProp(name = "videoUrl")
    fun setVideoUrl(view: RMSVideoView, url: String?) {
        ELog.debug(TAG, "setVideoUrl: $url")
        view.setVideoUrl(url)
    }

    @ReactProp(name = "volume")
    fun setVolume(view: RMSVideoView, volume: Float) {
        ELog.debug(TAG, "setVolume: $volume")
        view.setVolume(volume)
    }

    /**
     * Registers each event under its own name as the registration name, so a JavaScript prop with
     * the same name receives it.
     */
    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        val mapBuilder = MapBuilder.builder<String, Any>()
        RMSVideoNative2RNCommands.values().forEach {
            mapBuilder.put(it.commandName, MapBuilder.of("registrationName", it.commandName))
        }
        return mapBuilder.build()
    }

    /**
     * Builds the command name to id table JavaScript uses; receiveCommand switches on the same
     * ids.
     */
    override fun getCommandsMap(): Map<String, Int> {
        return mutableMapOf<String, Int>().apply {
            put(RMSVideoRN2NativeCommands.VIDEO_PLAY.commandName, RMSVideoRN2NativeCommands.VIDEO_PLAY.commandId)
            put(RMSVideoRN2NativeCommands.VIDEO_PAUSE.commandName, RMSVideoRN2NativeCommands.VIDEO_PAUSE.commandId)
            put(RMSVideoRN2NativeCommands.VIDEO_STOP.commandName, RMSVideoRN2NativeCommands.VIDEO_STOP.commandId)
            put(RMSVideoRN2NativeCommands.ENTER_FULL_SCREEN_RN.commandName, RMSVideoRN2NativeCommands.ENTER_FULL_SCREEN_RN.commandId)
            put(RMSVideoRN2NativeCommands.EXIT_FULL_SCREEN_RN.commandName, RMSVideoRN2NativeCommands.EXIT_FULL_SCREEN_RN.commandId)
            put(RMSVideoRN2NativeCommands.SNAPSHOT_CAPTURE.commandName, RMSVideoRN2NativeCommands.SNAPSHOT_CAPTURE.commandId)
            put(RMSVideoRN2NativeCommands.DISPLAY_MODE.commandName, RMSVideoRN2NativeCommands.DISPLAY_MODE.commandId)
        }.toMap()
    }

    /**
     * Commands whose id matches none of the branches are ignored.
     */
    override fun receiveCommand(root: RMSVideoView, commandId: Int, args: ReadableArray?) {
        // Both checks return silently, so a command sent while the Activity is finishing has no
        // effect and produces no event.
        if (root.context !is ThemedReactContext) {
            ELog.debug(
                TAG,
                "method=【receiveCommand】,root context is not ThemedReactContext"
            )
            return
        }
        val currentActivity = (root.context as ThemedReactContext).currentActivity
        if (currentActivity == null || currentActivity.isFinishing) {
            ELog.debug(
                TAG,
                "method=【receiveCommand】,currentActivity is null or isFinishing"
            )
            return
        }
        when (commandId) {
            RMSVideoRN2NativeCommands.VIDEO_PLAY.commandId -> {
                ELog.debug(TAG, "VIDEO_PLAY")
                root.start()
            }

            RMSVideoRN2NativeCommands.VIDEO_PAUSE.commandId -> {
                ELog.debug(TAG, "VIDEO_PAUSE")
                root.pause()
            }

            RMSVideoRN2NativeCommands.VIDEO_STOP.commandId -> {
                ELog.debug(TAG, "VIDEO_STOP")
                root.stop()
            }

            RMSVideoRN2NativeCommands.SNAPSHOT_CAPTURE.commandId -> {
                ELog.debug(TAG, "SNAPSHOT_CAPTURE")
                root.getSnapshot()
            }

            RMSVideoRN2NativeCommands.DISPLAY_MODE.commandId -> {
                // Ignores args and always applies render mode 2 through the displayMode prop
                // setter.
                setDisplayMode(root, 2)
            }
        }
    }

}

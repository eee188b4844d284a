/*
 * Bridges VideoViewLayout into React Native. Each @ReactProp setter forwards one JS prop directly
 * to a setter on the view. getCommandsMap publishes command names with the ids that receiveCommand
 * later switches on, and four native events are registered as bubbling events. Commands run only
 * when the view's context is a ThemedReactContext whose activity exists and is not finishing;
 * props have no such guard.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.app.Activity
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.VideoEventType

class ReactVideoManager : SimpleViewManager<VideoViewLayout>() {
    private val TAG = "ReactVideoManager"
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    private var context: ThemedReactContext? = null

    /**
     * 定义view的名称,用于rn界面获取
     */
    override fun getName(): String = "MEPVideoViewManagerAndroid"

    /**
     * 创建view的实例
     */
    override fun createViewInstance(reactContext: ThemedReactContext): VideoViewLayout {
        // Each call overwrites this field, so when several players exist it holds the context of
        // the most recently created one; the view keeps its own reference, which receiveCommand
        // reads back.
        context = reactContext
        return VideoViewLayout(reactContext)
    }

    /**
     * 指定原色接收多个命令的id
     */
    override fun getCommandsMap(): Map<String, Int> {
        // LinkedHashMap keeps insertion order and toMap hands React Native a read-only copy; keys
        // are the command names JS dispatches, values the ids matched in receiveCommand.
        val map: MutableMap<String, Int> = LinkedHashMap()
        map[VideoEventType.VIDEO_PLAY.typeName()] = VideoEventType.VIDEO_PLAY.typeId()
        map[VideoEventType.VIDEO_STOP.typeName()] = VideoEventType.VIDEO_STOP.typeId()
        map[VideoEventType.VIDEO_PAUSE.typeName()] = VideoEventType.VIDEO_PAUSE.typeId()
        map[VideoEventType.ENTER_FULL_SCREEN_RN.typeName()] = VideoEventType.ENTER_FULL_SCREEN_RN.typeId()
        map[VideoEventType.EXIT_FULL_SCREEN_RN.typeName()] = VideoEventType.EXIT_FULL_SCREEN_RN.typeId()
        return map.toMap()
    }

    /**
     * 接收指令并处理
     */
    override fun receiveCommand(root: VideoViewLayout, commandId: Int, args: ReadableArray?) {
        // The view was built with the ThemedReactContext given to createViewInstance, so its
        // context is read back here to reach the activity; any other context type drops the
        // command after a debug log.
        val themedReactContext = root.context
        if (themedReactContext !is ThemedReactContext) {
            //包装后的上下文应该是ThemedReactContext
            ELog.debug(TAG, "method=【receiveCommand】,root context is not ThemedReactContext")
            return
        }
        val currentActivity: Activity? = themedReactContext.currentActivity
        // A missing or closing activity ends the command without effect, so playback and
        // orientation are not touched while the screen is torn down.
        if (currentActivity == null || currentActivity.isFinishing) {
            ELog.debug(TAG, "method=【receiveCommand】,currentActivity is null or isFinishing")
            return
        }
        // Pause, stop and the two full-screen commands act here; args is not read.
        when (commandId) {
            // Ids are compared with the same typeId values published in getCommandsMap; an id with
            // no branch below matches nothing and leaves the view unchanged.
            VideoEventType.VIDEO_PAUSE.typeId() -> {
                root.pausePlayback()
            }

            VideoEventType.VIDEO_STOP.typeId() -> {
                root.stopPlayback()
            }

            VideoEventType.ENTER_FULL_SCREEN_RN.typeId() -> {
                // Entering and leaving full screen use the same orientation setter as the
                // isLandscape prop, so whichever of the command or a later prop update runs last
                // decides the layout.
                root.setLandscapeScreen(true)
            }

            VideoEventType.EXIT_FULL_SCREEN_RN.typeId() -> {
                root.setLandscapeScreen(false)
            }
        }
    }

    /**
     * 导出自定义类型的事件名称
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        // Each event maps phasedRegistrationNames.bubbled to its own name, so the JS component
        // receives it through a prop of exactly that name and the event can bubble to parent
        // views.
        return MapBuilder.builder<String, Any>()
            .put(
                VideoEventType.ENTER_FULL_SCREEN_NATIVE.typeName(),
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", VideoEventType.ENTER_FULL_SCREEN_NATIVE.typeName()))
            )
            .put(
                VideoEventType.EXIT_FULL_SCREEN_NATIVE.typeName(),
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", VideoEventType.EXIT_FULL_SCREEN_NATIVE.typeName()))
            )
            .put(
                VideoEventType.ON_TIME_CHANGE.typeName(),
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", VideoEventType.ON_TIME_CHANGE.typeName()))
            )
            .put(
                VideoEventType.CREATE_QUESTION.typeName(),
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", VideoEventType.CREATE_QUESTION.typeName()))
            )
            .build()
    }

    /**
     *设置视频POI名称
     */
    @ReactProp(name = "poiName")
    fun setPoiName(view: VideoViewLayout, poiName: String?) {
        view.setPoiName(poiName)
    }

    /**
     *设置视频区域名称
     */
    @ReactProp(name = "areaName")
    fun setAreaName(view: VideoViewLayout, areaName: String?) {
        view.setAreaName(areaName)
    }

    /**
     *设置取证按钮是否显示
     */
    @ReactProp(name = "isShowTakePictureButton")
    fun isShowTakePictureButton(view: VideoViewLayout, isShowTakePictureButton: Boolean) {
        view.setControlsEnabled(isShowTakePictureButton)
    }

    /**
     * 设置视频时间轴中有效片段
     */
    @ReactProp(name = "avaiableVideoTime")
    fun avaiableVideoTime(view: VideoViewLayout, avaiableVideoTime: ReadableArray?) {
        view.setValidTimes(avaiableVideoTime)
    }


    /**
     * 设置视频播放地址
     */
    @ReactProp(name = "videoUrl")
    fun setVideoUrl(view: VideoViewLayout, videoUrl: String?) {
        view.setVideoUrl(videoUrl)
    }

    /**
     * 设置视频设备是否可用
     */
    @ReactProp(name = "videoStatus")
    fun setVideoDeviceStatus(view: VideoViewLayout, videoStatus: Int) {
        // When JS removes an Int or Boolean prop React Native passes the annotation default, 0 or
        // false, while nullable props such as defaultSeconds and the strings arrive as null.
        view.setVideoDeviceStatus(videoStatus)
    }

    /**
     * 设置默认的播放位置 几秒钟
     */
    @ReactProp(name = "defaultSeconds")
    fun setDefaultSeconds(view: VideoViewLayout, defaultSeconds: Int?) {
        view.setDefaultSeconds(defaultSeconds)
    }

    /**
     * 是否开启历史回放模式
     */
    @ReactProp(name = "isPlayback")
    fun isPlayback(view: VideoViewLayout, isPlayback: Boolean) {
        view.setPlaybackMode(isPlayback)
    }

    /**
     * 设置是否是今天的回放
     */
    @ReactProp(name = "isToday")
    fun isToday(view: VideoViewLayout, isToday: Boolean) {
        view.setTodayMode(isToday)
    }

    /**
     * 设置横竖版本
     */
    @ReactProp(name = "isLandscape")
    fun isLandscape(view: VideoViewLayout, isLandscape: Boolean) {
        view.setLandscapeScreen(isLandscape)
    }

}

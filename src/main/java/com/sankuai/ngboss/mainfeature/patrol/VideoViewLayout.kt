/*
 * Implements a native video view for a React Native screen: one player streams a URL into either a
 * portrait or a landscape layout, and both layouts are inflated into this RelativeLayout at once.
 * Setters called from the React side supply the URL, device status, valid time ranges and labels.
 * The player's state callback and the network checks feed setVideoStatus, which keeps the same
 * status overlay in both layouts. A Handler hides controls and the snapshot panel after fixed
 * delays, and each interaction reschedules those messages. Snapshots, time-line seeks and
 * fullscreen taps are reported back to JavaScript as events.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.sankuai.meituan.riverrunplayer.player.IMTRiverRunPlayer
import com.sankuai.meituan.riverrunplayer.player.RiverRunPlayerConfig
import com.sankuai.meituan.riverrunplayer.player.RiverRunPlayerFactory
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import rx.android.schedulers.AndroidSchedulers
import unnamed.ConfigCallback
import unnamed.DateCalculator
import unnamed.DrawableRes3
import unnamed.FeatureConfig
import unnamed.ImageCallback
import unnamed.ImageSaver2
import unnamed.ImageUploadHelper
import unnamed.LiveStatus
import unnamed.LocalDataManager
import unnamed.NetworkMonitor
import unnamed.PlayerEngine
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.TimeCallBack
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import unnamed.VideoEventType
import unnamed.VideoViewLandscapeBinding
import unnamed.VideoViewLayoutPortraitBinding
import unnamed.ViewClicks

/**
 * Switching orientation only toggles visibility and moves the player's output view, so both view
 * trees stay alive and receive every status and time update.
 */
class VideoViewLayout(context: Context) : RelativeLayout(context) {
    private val logTag = "VideoViewLayout"

    /**
     * Both bindings are attached to this layout at construction.
     */
    private val landscapeBinding: VideoViewLandscapeBinding = VideoViewLandscapeBinding.inflate(LayoutInflater.from(context), this, true)
    private val portraitBinding: VideoViewLayoutPortraitBinding = VideoViewLayoutPortraitBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned in the init block below. Kotlin runs property initializers and init blocks in
     * textual order, so the bindings and the handler already exist when init wires the listeners.
     */
    private val player: IMTRiverRunPlayer
    private var videoUrl: String? = null
    private var isLandscape = false
    /**
     * Holds the most recent capture between the capture tap and the upload tap. Each new capture
     * overwrites it.
     */
    private var snapshot: Bitmap? = null
    /**
     * Delay in milliseconds before visible controls auto-hide.
     */
    private val controlsHideDelay: Long = 3000
    /**
     * The four message codes are distinct so each pending hide can be cancelled independently with
     * removeMessages.
     */
    private val MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS = 1
    private val MSG_PLAYER_PORTRAIT_HIDE_CONTROLS = 2
    private val MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS_SNAPSHOT = 3
    private val MSG_PLAYER_PORTRAIT_HIDE_CONTROLS_SNAPSHOT = 4
    private var deviceStatus = PatrolStatus.ONLINE.code
    /**
     * Read by setControlsVisible, so the capture buttons stay hidden while disabled even when the
     * other controls reappear.
     */
    private var controlsEnabled = true
    /**
     * Starts as LOADING, so capture taps are ignored until the player reports a state that maps to
     * NORMAL.
     */
    private var videoStatus = LiveStatus.LOADING.code

    /**
     * Sends ON_TIME_CHANGE with the value under the key "seconds"; a null value sends nothing.
     */
    private fun emitTimeChange(integer: Int?) {
        if(integer!=null){
            val event: WritableMap = Arguments.createMap()
            event.putInt("seconds", integer)
            ELog.debug(logTag,"seconds=$integer")
            sendEventWithData(VideoEventType.ON_TIME_CHANGE.code, event)
        }
    }

    /**
     * setVideoStatus calls this first so that overlays never stack. For example, going from
     * LOADING to LOADING_ERROR leaves only the error view showing.
     */
    private fun hideAllStatusViews() {
        portraitBinding.overlayView.statusContainer.visibility = INVISIBLE
        portraitBinding.overlayView.noDataView.visibility = INVISIBLE
        portraitBinding.overlayView.loadingView.root.visibility = INVISIBLE
        portraitBinding.overlayView.errorView.root.visibility = INVISIBLE
        portraitBinding.overlayView.wifiView.root.visibility = INVISIBLE

        landscapeBinding.includedBinding.statusContainer.visibility = INVISIBLE
        landscapeBinding.includedBinding.noDataView.visibility = INVISIBLE
        landscapeBinding.includedBinding.loadingView.root.visibility = INVISIBLE
        landscapeBinding.includedBinding.errorView.root.visibility = INVISIBLE
        landscapeBinding.includedBinding.wifiView.root.visibility = INVISIBLE
    }

    /**
     * The capture button is shown only when visible is true and controlsEnabled is true. With
     * visible=true and controlsEnabled=false, the other controls appear but the button stays GONE.
     * Hiding never schedules anything.
     */
    private fun setControlsVisible(isLandscape: Boolean, visible: Boolean) {
        val newVisibility = if (visible) VISIBLE else GONE
        val buttonVisibility = if (visible) controlsEnabled else false
        if (isLandscape) {
            landscapeBinding.rootContainer.visibility = newVisibility
            landscapeBinding.playButton.visibility = if (buttonVisibility) VISIBLE else GONE
            //只在显示时自动隐藏
            if (visible) {
                // Removing before sending keeps at most one pending hide, so each show restarts
                // the 3000 ms countdown instead of queuing several.
                handler.removeMessages(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS)
                handler.sendEmptyMessageDelayed(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS, controlsHideDelay)
            }
        } else {
            portraitBinding.playIcon.visibility = if (buttonVisibility) VISIBLE else GONE
            portraitBinding.pauseIcon.visibility = newVisibility
            portraitBinding.fullscreenIcon.visibility = newVisibility
            portraitBinding.timeText.visibility = newVisibility
            //只在显示时自动隐藏
            if (visible) {
                handler.removeMessages(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS)
                handler.sendEmptyMessageDelayed(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS, controlsHideDelay)
            }
        }
    }

    /**
     * Stores the status code, which gates snapshot capture, then shows the matching overlay in
     * both layouts so the status is already right after an orientation switch.
     */
    private fun setVideoStatus(status: LiveStatus) {
        ELog.debug("method=【setVideoStatus】,video=${status.code}-->${status.message}")
        videoStatus = status.code
        hideAllStatusViews()
        when (status) {
            LiveStatus.NORMAL -> {
                // 正常播放，隐藏所有状态覆盖层
                portraitBinding.overlayView.statusContainer.visibility = INVISIBLE
                landscapeBinding.includedBinding.statusContainer.visibility = INVISIBLE
            }

            LiveStatus.LOADING -> {
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.loadingView.root.visibility = VISIBLE
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.loadingView.root.visibility = VISIBLE
            }

            LiveStatus.LOADING_ERROR -> {
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.errorView.root.visibility = VISIBLE
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.errorView.root.visibility = VISIBLE
            }

            LiveStatus.NO_MATCH -> {
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.noDataView.visibility = VISIBLE
                portraitBinding.overlayView.statusText.text = LiveStatus.NO_MATCH.message
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.noDataView.visibility = VISIBLE
                landscapeBinding.includedBinding.statusText.text = LiveStatus.NO_MATCH.message
            }

            LiveStatus.NO_WIFI -> {
                // Hides controls in the current orientation and then, on the second call, in the
                // other one, so no controls sit over the Wi-Fi prompt in either layout.
                setControlsVisible(isLandscape, false)
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.wifiView.root.visibility = VISIBLE
                setControlsVisible(!isLandscape, false)
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.wifiView.root.visibility = VISIBLE
            }

            LiveStatus.UPGRADE -> {
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.noDataView.visibility = VISIBLE
                portraitBinding.overlayView.statusText.text = LiveStatus.UPGRADE.message
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.noDataView.visibility = VISIBLE
                landscapeBinding.includedBinding.statusText.text = LiveStatus.UPGRADE.message
            }

            LiveStatus.OFFLINE -> {
                portraitBinding.overlayView.statusContainer.visibility = VISIBLE
                portraitBinding.overlayView.noDataView.visibility = VISIBLE
                portraitBinding.overlayView.statusText.text = LiveStatus.OFFLINE.message
                landscapeBinding.includedBinding.statusContainer.visibility = VISIBLE
                landscapeBinding.includedBinding.noDataView.visibility = VISIBLE
                landscapeBinding.includedBinding.statusText.text = LiveStatus.OFFLINE.message
            }
        }
    }

    /**
     * Stops before starting so that calling it again for retry or continue restarts the stream. A
     * null URL is ignored.
     */
    private fun playUrl(url: String?) {
        if (url != null) {
            player.stopPlay()
            player.startPlay(url)
        }
    }

    /**
     * Both time labels always get the same formatted text. When isToday is true, both timelines
     * move to the time as well.
     */
    private fun updateTime(time: Long, isToday: Boolean) {
        landscapeBinding.totalTimeView.text = DateCalculator.formatTime(time)
        portraitBinding.timeText.text = DateCalculator.formatTime(time)
        portraitBinding.timeText.visibility = VISIBLE
        if (isToday) {
            portraitBinding.timeLine.setCurrentTime(time)
            landscapeBinding.timeLine.setCurrentTime(time)
        } else {
            if(isLandscape){
                portraitBinding.timeLine.setCurrentTime(time)
            }else{
                landscapeBinding.timeLine.setCurrentTime(time)
            }
        }
    }

    /**
     * Each range is shifted by 28,800,000 ms and wrapped into one day (86,400,000 ms). For
     * example, startTime 1000 becomes 28,801,000, and 57,600,000 becomes 0. A missing key counts
     * as 0, which gives 28,800,000.
     */
    fun setValidTimes(timeArray: ReadableArray?) {
        if(timeArray!=null){
            val array=ArrayList<Map<String, Long>>()
            var startTime: Long
            var endTime: Long
            // React Native hands numbers over as Double, so values are read as Double and
            // truncated with toLong.
            val list = timeArray.toArrayList() as MutableList<MutableMap<String, Double>>
            for (map in list) {
                startTime= (( map.get("startTime")?.toLong() ?: 0) + 28800000) % 86400000
                endTime=(( map.get("endTime")?.toLong() ?: 0) + 28800000) % 86400000
                array.add(linkedMapOf<String, Long>("startTime" to startTime, "endTime" to endTime))
            }
            // An empty list leaves both timelines unchanged.
            if(array.isNotEmpty()){
                portraitBinding.timeLine.setVideoTime(array)
                landscapeBinding.timeLine.setVideoTime(array)
            }
        }else{
            ELog.error("有效时间为空")
        }
    }

    /**
     * Saves the bitmap to a Uri and then uploads it. On a successful upload, a CREATE_QUESTION
     * event carries the returned imageUrl. A save failure is only logged, and a null bitmap does
     * nothing.
     */
    fun uploadBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            ImageSaver2.saveBitmap(bitmap).subscribe({ uri: Uri ->
                val context: Context = context
                ImageUploadHelper.uploadImages(uri, ImageCallback { imageBean ->
                    ELog.debug("图片上传成功，地址是" + imageBean.url)
                    val event: WritableMap = Arguments.createMap()
                    event.putString("imageUrl", imageBean.url)
                    sendEventWithData(VideoEventType.CREATE_QUESTION.code, event)
                }, context)
            }, { throwable: Throwable ->
                ELog.error("图片保存失败：" + throwable.message)
            })
        }
    }

    /**
     * Retry and continue both replay the stored videoUrl. The fullscreen and close buttons only
     * emit events; the layout itself changes only through setLandscapeScreen.
     */
    private fun bindClickListeners() {
        portraitBinding.overlayView.wifiView.continueIcon.setOnClickListener {
            playUrl(videoUrl)
        }
        landscapeBinding.includedBinding.wifiView.continueIcon.setOnClickListener {
            playUrl(videoUrl)
        }
        portraitBinding.fullscreenIcon.setOnClickListener {
            sendEvent(VideoEventType.ENTER_FULL_SCREEN_NATIVE.code)
        }
        landscapeBinding.closeButton.setOnClickListener {
            sendEvent(VideoEventType.EXIT_FULL_SCREEN_NATIVE.code)
        }
        portraitBinding.pauseIcon.setOnClickListener {
            togglePlayPause()
        }
        landscapeBinding.pauseIcon.setOnClickListener {
            togglePlayPause()
        }
        portraitBinding.overlayView.errorView.retryIcon.setOnClickListener {
            playUrl(videoUrl)
        }
        landscapeBinding.includedBinding.errorView.retryIcon.setOnClickListener {
            playUrl(videoUrl)
        }
    }

    /**
     * Capture works only in NORMAL status. A successful capture shows the preview panel and hides
     * it after 5000 ms. Tapping coverImage dismisses the panel. Tapping titleText, or durationView
     * in landscape, uploads the stored snapshot and closes the panel.
     */
    fun bindSnapshotListeners(){
        portraitBinding.playIcon.setOnClickListener {
            if(videoStatus!= LiveStatus.NORMAL.code){
                return@setOnClickListener
            }
            //这里要截图
            snapshot = player.getSnapshot()
            if (snapshot == null) {
                ELog.debug(logTag,"method=【截图】,snapshot is null")
                ToastUtils.error("截图失败，请稍后重试")
                return@setOnClickListener
            }
            portraitBinding.controlBar.visibility = VISIBLE
            portraitBinding.loadingImage.setImageBitmap(snapshot)
            handler.removeMessages(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS_SNAPSHOT)
            handler.sendEmptyMessageDelayed(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS_SNAPSHOT, 5000)
        }
        portraitBinding.coverImage.setOnClickListener {
                portraitBinding.controlBar.visibility = GONE
        }
        portraitBinding.titleText.setOnClickListener {
            uploadBitmap(snapshot)
            portraitBinding.controlBar.visibility = GONE
        }
        landscapeBinding.playButton.setOnClickListener {
            if(videoStatus!= LiveStatus.NORMAL.code){
                return@setOnClickListener
            }
            //这里要截图
            snapshot = player.getSnapshot()
            if (snapshot == null) {
                ELog.debug(logTag,"method=【截图】,snapshot is null")
                ToastUtils.error("截图失败，请稍后重试")
                return@setOnClickListener
            }
            landscapeBinding.controlsLayout.visibility = VISIBLE
            landscapeBinding.thumbnailImage.setImageBitmap(snapshot)
            handler.removeMessages(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS_SNAPSHOT)
            handler.sendEmptyMessageDelayed(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS_SNAPSHOT, 5000)
        }
        landscapeBinding.coverImage.setOnClickListener {
            landscapeBinding.controlsLayout.visibility = GONE
        }
        landscapeBinding.durationView.setOnClickListener {
            uploadBitmap(snapshot)
            landscapeBinding.controlsLayout.visibility = GONE
        }
    }

    /**
     * Builds one endless rotation around the icon's centre (pivot 0.5 of its own size), one turn
     * per 1000 ms, shared by the loading icons of both layouts. A repeat count of -1 means
     * infinite.
     */
    fun initStatusView() {
        ELog.debug("method=【initStatusView】")
        val rotateAnimation = RotateAnimation(
            0f,
            360f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.setDuration(1000)
        rotateAnimation.setRepeatMode(Animation.RESTART)
        rotateAnimation.setRepeatCount(-1)
        portraitBinding.overlayView.loadingView.loadingIcon.setAnimation(rotateAnimation)
        landscapeBinding.includedBinding.loadingView.loadingIcon.setAnimation(rotateAnimation)
        rotateAnimation.start()
        rotateAnimation.start()
    }

    /**
     * Both timelines get the same handling. onFinish restarts the auto-hide countdown for its
     * orientation, onStart updates the labels and notifies JavaScript, and onProgress only updates
     * the labels.
     */
    fun initTimeListeners() {
        landscapeBinding.timeLine.setTimeListener(object : TimeCallBack {
            override fun onFinish() {
                handler.removeMessages(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS)
                handler.sendEmptyMessageDelayed(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS, controlsHideDelay)
            }

            override fun onStart(time: Long) {
                // Times of 0 or less are not reported. Milliseconds are divided by 1000 with
                // truncation, so 65,500 ms is sent as 65 seconds.
                if (time > 0) {
                    updateProgress(time)
                    // 通知RN端时间变更
                    emitTimeChange((time / 1000).toInt());
                }
            }

            override fun onProgress(time: Long) {
                updateProgress(time)
            }
        })
        portraitBinding.timeLine.setTimeListener(object : TimeCallBack {
            override fun onFinish() {
                handler.removeMessages(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS)
                handler.sendEmptyMessageDelayed(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS, controlsHideDelay)
            }

            override fun onStart(time: Long) {
                if (time > 0) {
                    updateProgress(time)
                    // 通知RN端时间变更
                    emitTimeChange((time / 1000).toInt());
                }
            }

            override fun onProgress(time: Long) {
                updateProgress(time)
            }
        })
    }

    /**
     * Each tap on a video surface toggles that orientation's controls. Landscape checks
     * rootContainer, and portrait uses fullscreenIcon's visibility as its shown/hidden flag.
     */
    fun initTouchObservables() {
        ViewClicks.clicks(landscapeBinding.videoView)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { view: Void? ->
                setControlsVisible(
                    true,
                    landscapeBinding.rootContainer.visibility != VISIBLE
                )
            }

        ViewClicks.clicks(portraitBinding.videoView).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { view: Void? ->
                setControlsVisible(
                    false,
                    portraitBinding.fullscreenIcon.visibility != VISIBLE
                )
            }
    }

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the view. Messages 1 and 2 hide the controls; 3 and 4 hide the snapshot panels.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS -> {
                    setControlsVisible(true, false)
                }

                MSG_PLAYER_PORTRAIT_HIDE_CONTROLS -> {
                    setControlsVisible(false, false)
                }
                MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS_SNAPSHOT -> {
                    landscapeBinding.controlsLayout.visibility = GONE
                }
                MSG_PLAYER_PORTRAIT_HIDE_CONTROLS_SNAPSHOT -> {
                    portraitBinding.controlBar.visibility = GONE
                }
            }
        }
    }

    /**
     * initPlayer needs player assigned first, and all the listeners set up here use the player or
     * the handler.
     */
    init{
        player =
            RiverRunPlayerFactory.createRiverRunPlayer(getContext(), 0xecd6)
        initStatusView()
        initPlayer()
        bindClickListeners()
        initTouchObservables()
        bindSnapshotListeners()
        initTimeListeners()
    }

    /**
     * Audio focus handling and floating-window use are turned off, and the screen stays on while
     * playing. Output starts on the portrait surface.
     */
    private fun initPlayer() {
        player.setConfig(
            RiverRunPlayerConfig.Builder()
                .setAutoManageAudioFocusEnabled(false)
                .setUsingInFloatWindowEnabled(false)
                .setScreenOnWhilePlaying(true)
                .build()
        )

        player.setPlayerView(portraitBinding.videoView)
        // Maps player state codes to overlays: -1 to LOADING_ERROR, 0, 1 and 5 to LOADING, and 2,
        // 3 and 4 to NORMAL. State 3 sets the ng_pause drawables; states 4 and 5 set the ng_player
        // drawables. Other codes change nothing.
        player.setPlayStateChangedListener { state ->
            ELog.debug("播放器状态监听=$state")
            when (state) {
                -1 -> {
                    setVideoStatus(  LiveStatus.LOADING_ERROR)
                }

                0 -> {
                    setVideoStatus(  LiveStatus.LOADING)
                }

                1 -> {
                    setVideoStatus(  LiveStatus.LOADING)
                }

                2 -> {
                    setVideoStatus(  LiveStatus.NORMAL)
                }

                3 -> {
                    setVideoStatus(  LiveStatus.NORMAL)
                    portraitBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(
                        DrawableRes3.ng_pause_portrait))
                    landscapeBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableRes3.ng_pause_landscape))

                }

                4 -> {
                    setVideoStatus( LiveStatus.NORMAL)
                    portraitBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableRes3.ng_player_portrait))
                    landscapeBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(DrawableRes3.ng_player_landscape))
                }

                5 -> {
                    setVideoStatus(  LiveStatus.LOADING)
                    portraitBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(
                        DrawableRes3.ng_player_portrait))
                    landscapeBinding.pauseIcon.setImageDrawable(ResourceUtils.getDrawable(
                        DrawableRes3.ng_player_landscape))
                }
            }
        }

        // Initialises the shared engine with its feature flag off; DeviceInfoProvider supplies the
        // city, app id, device UUID and user id.
        PlayerEngine.getInstance().init(
            getContext(), FeatureConfig.Builder()
                .setEnabled(false)
                .setCallback(DeviceInfoProvider())
                .build()
        )
    }

    fun setPlaybackMode(isPlayback: Boolean) {
        ELog.debug("method=【isPlayback】")
    }

    /**
     * Sets the flag first so that later setControlsVisible calls respect it. Disabled buttons
     * become INVISIBLE here, and they become GONE when setControlsVisible hides them.
     */
    fun setControlsEnabled(isControlsEnabled: Boolean) {
        controlsEnabled = isControlsEnabled
        if (isControlsEnabled) {
            landscapeBinding.playButton.visibility = VISIBLE
            portraitBinding.playIcon.visibility = VISIBLE
        } else {
            landscapeBinding.playButton.visibility = INVISIBLE
            portraitBinding.playIcon.visibility = INVISIBLE
        }
    }

    /**
     * Also restarts the portrait auto-hide countdown.
     */
    fun setTodayMode(isToday: Boolean) {
        portraitBinding.timeLine.setToday(isToday)
        landscapeBinding.timeLine.setToday(isToday)
        handler.removeMessages(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS)
        handler.sendEmptyMessageDelayed(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS, controlsHideDelay)
    }

    /**
     * 播放和暂停
     */
    fun togglePlayPause() {
        // Chooses pause or resume from the player's current isPlaying state.
        if (player.isPlaying()) {
            player.pause()
        } else {
            player.resume()
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        // Does nothing when the player is not playing.
        if (player.isPlaying()) {
            player.pause()
        }
    }

    /**
     * Requires the view's context to be a ReactContext, or the cast throws. Events are addressed
     * by this view's id, and sendEvent passes null data.
     */
    fun sendEventWithData(eventName: String, data: WritableMap?) {
        (getContext() as ReactContext).getJSModule(RCTEventEmitter::class.java)
            .receiveEvent(getId(), eventName, data)
    }

    /**
     * Returning early on an unchanged value avoids moving the player surface and resetting the
     * timers without need.
     */
    fun setLandscapeScreen(isLandscape: Boolean) {
        if (this.isLandscape == isLandscape) {
            return
        }
        this.isLandscape = isLandscape
        landscapeBinding.progressLayout.setVisibility(if (this.isLandscape) VISIBLE else GONE)
        portraitBinding.root.visibility = if (this.isLandscape) GONE else VISIBLE
        player.setPlayerView(if (this.isLandscape) landscapeBinding.videoView else portraitBinding.videoView)

        // setControlsVisible has already scheduled a hide for the new orientation. Removing both
        // codes and sending one again leaves only the new orientation's hide pending and cancels
        // any hide for the old one.
        setControlsVisible(this.isLandscape, true)
        handler.removeMessages(MSG_PLAYER_PORTRAIT_HIDE_CONTROLS)
        handler.removeMessages(MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS)
        handler.sendEmptyMessageDelayed(
            if (this.isLandscape) MSG_PLAYER_LANDSCAPE_HIDE_CONTROLS else MSG_PLAYER_PORTRAIT_HIDE_CONTROLS,
            controlsHideDelay
        )
    }

    /**
     * The label always updates. Only the OFF_LINE, UP_GRADE and ONLINE codes change the overlay;
     * any other code leaves the current video status as it is.
     */
    fun setVideoDeviceStatus(status: Int) {
        ELog.debug("method=【setVideoDeviceStatus】")
        this.deviceStatus = status
        landscapeBinding.deviceStatusView.text = PatrolStatus.labelOf(status)
        if (status == PatrolStatus.OFF_LINE.code) {
            setVideoStatus(  LiveStatus.OFFLINE)
        } else if (status == PatrolStatus.UP_GRADE.code) {
             setVideoStatus(LiveStatus.UPGRADE)
        } else if (status == PatrolStatus.ONLINE.code) {
            setVideoStatus(LiveStatus.NORMAL)
        }
    }

    /**
     * The URL is stored before the checks so that retry and continue can replay it later. With no
     * network, the error overlay and a toast appear. Off Wi-Fi, the Wi-Fi prompt appears and
     * playback waits for continue. On Wi-Fi with a null URL, nothing happens.
     */
    fun setVideoUrl(url: String?) {
        this.videoUrl = url
        ELog.debug("method=【setVideoUrl】，url=$url")
        if (!NetworkMonitor.isNetworkAvailable()) {
            setVideoStatus(  LiveStatus.LOADING_ERROR)
            ToastUtils.error("网络异常，请检查网络设置")
            return
        }
        if (!NetworkMonitor.isWifi()) {
            setVideoStatus(  LiveStatus.NO_WIFI)
            return
        } else if (url != null) {
           playUrl(url)
        }
    }

    fun getBindingLandscape(): VideoViewLandscapeBinding {
        return landscapeBinding
    }

    fun getBindingPortrait(): VideoViewLayoutPortraitBinding {
        return portraitBinding
    }

    fun sendEvent(eventName: String) {
        sendEventWithData(eventName, null)
    }

    /**
     * A null name leaves the current text.
     */
    fun setAreaName(areaName: String?) {
        if(areaName!=null){
            landscapeBinding.titleView.text = areaName
        }
    }

    /**
     * Takes seconds from JavaScript and treats null as 0; for example, 90 becomes 90,000 ms. It is
     * applied in today mode, so both timelines move.
     */
    fun setDefaultSeconds(seconds: Int?) {
        updateTime((seconds ?: 0).toLong() * 1000, true)
    }

    /**
     * A null value leaves the current text.
     */
    fun setPoiName(poiName: String?) {
        if(poiName!=null){
            landscapeBinding.currentTimeView.text = poiName
        }
    }

    fun stopPlayback() {
        player.stopPlay()
    }

    /**
     * Supplies device and user values to the engine on request. The app id constant is returned as
     * is.
     */
    private class DeviceInfoProvider : ConfigCallback {
        override fun getCityName(): String {
            return LocalDataManager.getInstance().getCityName()
        }

        override fun getAppId(): Int {
            return 0x108
        }

        override fun getUUID(): String {
            return RuntimeEnv.getInstance().deviceUuid
        }

        override fun getUserId(): String {
            return RuntimeEnv.getInstance().userId.toString()
        }
    }

    /**
     * Timeline progress always passes isToday=false to updateTime.
     */
    private fun updateProgress(progress: Long) {
        updateTime(progress, false)
    }
}

/*
 * Collects picker options into a PickerConfig and then opens the picker screen with them. Each
 * setter replaces the stored config with a changed copy and returns the builder, so calls can be
 * chained before start. start reads the config once, normalizes it, creates a MediaPickerSession
 * and registers it in SessionRegistry. It then launches ImagePickerActivity with the session id.
 * When the session's events deliver a result, the session is closed and unregistered. Setters
 * called after start only affect later starts.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker

import android.app.Activity
import android.content.Intent
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSourceFactory
import com.sankuai.ng.rms.common.kmp.mediapicker.loader.ImageLoader
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession
import com.sankuai.ng.rms.common.kmp.mediapicker.session.PickerConfig
import com.sankuai.ng.rms.common.kmp.mediapicker.session.SessionRegistry
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.ImagePickerActivity

/**
 * 媒体选择器构建器
 * 用于配置和初始化媒体选择UI
 */
class MediaPickerBuilder {

    /**
     * 选择器配置
     * 包含所有可配置选项
     */
    private var config: PickerConfig = PickerConfig()

    /**
     * 设置场景标识
     */
    fun setSceneToken(sceneToken: String): MediaPickerBuilder {
        // Copying leaves every other option as it was set, so setters can be called in any order
        // and the last call for an option wins.
        config = config.copy(sceneToken = sceneToken)
        return this
    }

    /**
     * 设置是否显示相机选项
     */
    fun setCameraEnabled(enabled: Boolean): MediaPickerBuilder {
        config = config.copy(isShowCamera = enabled)
        return this
    }

    /**
     * 设置是否显示视频选项
     */
    fun setVideoEnabled(enabled: Boolean): MediaPickerBuilder {
        config = config.copy(isShowVideo = enabled)
        return this
    }

    /**
     * 设置允许的媒体类型列表
     */
    fun setMimeTypes(mimeTypes: List<String>?): MediaPickerBuilder {
        config = config.copy(includeMimeType = mimeTypes)
        return this
    }

    /**
     * 设置最大选择数量
     */
    fun setMaxCount(maxCount: Int): MediaPickerBuilder {
        config = config.copy(maxCount = maxCount)
        return this
    }

    /**
     * 设置最大文件大小
     */
    fun setMaxFileSize(maxFileSize: Long?): MediaPickerBuilder {
        // PickerConfig has no file-size field; its only limit of this kind is maxDuration, and the one
        // caller passes a duration here, so the value goes there (this build's choice).
        config = config.copy(maxDuration = maxFileSize)
        return this
    }

    /**
     * 设置图片加载器
     */
    fun setImageLoader(imageLoader: ImageLoader): MediaPickerBuilder {
        config = config.copy(imageLoader = imageLoader)
        return this
    }

    /**
     * 设置选择器标题
     */
    fun setTitle(title: String?): MediaPickerBuilder {
        config = config.copy(submitButtonText = title)
        return this
    }

    /**
     * 设置结果处理器
     */
    fun setResultHandler(resultHandler: MediaPickerResult.ResultListener?): MediaPickerBuilder {
        config = config.copy(resultHandler = resultHandler)
        return this
    }

    /**
     * 设置媒体选择监听器
     */
    fun setSelectionListener(listener: MediaSelectionListener?): MediaPickerBuilder {
        config = config.copy(customAction = listener)
        return this
    }

    /**
     * 设置媒体源
     * 用于提供自定义媒体源
     */
    fun setDataSourceFactory(dataSourceFactory: DataSourceFactory): MediaPickerBuilder {
        config = config.copy(dataSourceFactory = dataSourceFactory)
        return this
    }

    /**
     * 启动媒体选择UI
     * 会创建新的选择器会话并启动相应的UI组件
     *
     * @param activity 启动UI的上下文
     */
    fun start(activity: Activity) {
        // This local normalized config hides the field for the rest of start. The field itself is
        // not reassigned.
        val config = config.normalize()
        com.sankuai.ng.common.log.LogHelper.info(TAG, "config: $config")

        // The session receives the application, not the activity passed in.
        val session = MediaPickerSession(activity.application, config)
        // The session is registered before the activity starts, because the intent carries only
        // the session id.
        SessionRegistry.register(session)
        // Any result emitted on events closes and unregisters this session. The value returned by
        // subscribe is not kept.
        session.events.subscribe { result -> closeSession(session, result)}
        val intent = Intent(activity, ImagePickerActivity::class.java).apply {
            // The activity side must read the id under the same SESSION_ID key.
            putExtra("SESSION_ID", session.sessionId)
        }
        activity.startActivity(intent)
    }

    /**
     * 关闭会话并清理资源
     */
    private fun closeSession(session: MediaPickerSession, result: MediaPickerResult) {
        // The result is not used here. The session is closed first and then removed from the
        // registry.
        session.close()
        SessionRegistry.unregister(session)
    }

    companion object {
        private const val TAG = "MediaPicker"
    }
}
